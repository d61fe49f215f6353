/*
 * Builds delivery-order records for member uid "1" and adds them straight to the server's
 * "deliveryOrder" table, with the fields a courier would have set by the given order state. The
 * express tests keep the returned object and either change it to steer the server or read it back
 * to see what the server did. The class also has a small helper that reads a TextView's text.
 */
package com.dalvirex.qm.fragment.my.express;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;


import qmserver.Server;

/** Goods orders of the seed member put straight into the store, in the state a courier left them. */
public final class GoodsOrders {

    private GoodsOrders() {
    }

    /**
     * The new store id is used as both uid and orderUid, and is appended to a fixed prefix to make
     * orderSn. The record is added to the table and then returned, so the caller holds the same
     * object the table holds.
     */
    public static JSONObject add(Server server, int state, String goodsName) {
        int uid = server.store.nextId();
        JSONObject o = new JSONObject(true);
        o.put("uid", uid);
        o.put("orderUid", uid);
        o.put("orderSn", "D20170101" + uid);
        o.put("memberUid", "1");
        o.put("startAddress", "王府井");
        o.put("endAddress", "东单站");
        o.put("getGoodsTime", 1483254000000L);
        o.put("getGoodsAddress", "王府井大街1号");
        o.put("goodsType", 3);
        o.put("goodsTypeName", "日用品");
        o.put("goodsName", goodsName);
        o.put("goodsNum", 3);
        o.put("goodsWeight", 2.5);
        // From state 2 on, the order counts as picked up: real weight 3.2 and amount 21.0. Below
        // 2, including the cancelled state -1, it gets 0.0 and 19.0. For example, state 0 gives
        // 19.0 with no times, and state 3 gives 21.0 with both times below.
        o.put("realWeight", state >= 2 ? 3.2 : 0.0);
        o.put("orderAmount", state >= 2 ? 21.0 : 19.0);
        o.put("arriveAddress", "东单北大街2号");
        o.put("contact", "李四");
        o.put("contactPhone", "13900139000");
        o.put("payUser", 1);
        o.put("payState", 0);
        o.put("orderState", state);
        o.put("isComment", 0);
        o.put("serviceStar", 0);
        o.put("addTime", "2017-01-01 08:00");
        // Times are added cumulatively: the pick-up time from state 2 on, and the courier's
        // confirm time from state 3 on.
        if (state >= 2) {
            o.put("pickUpTime", "2017-01-01 15:10");
        }
        if (state >= 3) {
            o.put("deliveryManConfirmTime", "2017-01-01 16:20");
        }
        server.store.table("deliveryOrder").add(o);
        return o;
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
