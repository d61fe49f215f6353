// Part of the stand-in server: goods orders (send goods, my shipments). Goods types come from
// seed-goods.json; orders live in table "deliveryOrder". The courier's side of an order (taken 1,
// picked up 2 with realWeight/pickUpTime, delivered 3 with deliveryManConfirmTime) belongs to the
// courier app and is not served here: tests move orderState in the store, and the list and detail
// paths refresh the member's debt (inDebt/unPayUid) from the states they find.
package qmserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class GoodsApi {

    /** Table of goods orders. */
    static final String TABLE = "deliveryOrder";

    static void register(Server server) {
        Store store = server.store;

        server.on("api/member/deliveryOrder/getGoodsType", request -> Server.ok(store.seedList("goodsTypes")));

        server.onMember("api/member/deliveryOrder/saveDeliveryOrder", (request, member) -> {
            String[][] required = {{"startAddress", "请选择出发地"}, {"startLongi", "请选择出发地"},
                    {"startLati", "请选择出发地"}, {"endAddress", "请选择目的地"}, {"endLongi", "请选择目的地"},
                    {"endLati", "请选择目的地"}, {"getGoodsTime", "请选择取货时间"},
                    {"getGoodsAddress", "请输入详细取货地址"}, {"goodsType", "请选择货物类型"},
                    {"goodsName", "请输入货物名称"}, {"goodsNum", "请输入货物数量"},
                    {"goodsWeight", "请输入货物重量"}, {"arriveAddress", "请输入收货地址"},
                    {"contact", "请输入收货人姓名"}, {"contactPhone", "请输入收货人常用电话"},
                    {"payUser", "请选择付款方式"}};
            for (String[] field : required) {
                String value = request.param(field[0]);
                if (value == null || value.trim().isEmpty()) {
                    return Server.fail(field[1]);
                }
            }
            double startLongi;
            double startLati;
            double endLongi;
            double endLati;
            long getGoodsTime;
            int goodsTypeUid;
            int goodsNum;
            double goodsWeight;
            int payUser;
            try {
                startLongi = request.doubleParam("startLongi", 0);
                startLati = request.doubleParam("startLati", 0);
                endLongi = request.doubleParam("endLongi", 0);
                endLati = request.doubleParam("endLati", 0);
                getGoodsTime = Long.parseLong(request.param("getGoodsTime").trim());
                goodsTypeUid = request.intParam("goodsType", 0);
                goodsNum = request.intParam("goodsNum", 0);
                goodsWeight = request.doubleParam("goodsWeight", 0);
                payUser = request.intParam("payUser", 0);
            } catch (NumberFormatException e) {
                return Server.fail("参数格式错误");
            }
            JSONObject goodsType = null;
            for (Object type : store.seedList("goodsTypes")) {
                if (((JSONObject) type).getIntValue("uid") == goodsTypeUid) {
                    goodsType = (JSONObject) type;
                }
            }
            if (goodsType == null) {
                return Server.fail("请选择货物类型");
            }
            if (goodsNum <= 0) {
                return Server.fail("请输入货物数量");
            }
            if (goodsWeight <= 0) {
                return Server.fail("请输入货物重量");
            }
            if (payUser != 1 && payUser != 2) {
                return Server.fail("请选择付款方式");
            }

            int uid = store.nextId();
            JSONObject order = new JSONObject(true);
            order.put("uid", uid);
            order.put("orderUid", uid);
            order.put("orderSn", "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + uid);
            order.put("memberUid", member.get("userUid"));
            order.put("memberName", member.getString("memberName"));
            order.put("memberPhone", member.getString("phone"));
            order.put("memberImage", member.getString("headImage"));
            order.put("startAddress", request.param("startAddress"));
            order.put("startLongi", startLongi);
            order.put("startLati", startLati);
            order.put("endAddress", request.param("endAddress"));
            order.put("endLongi", endLongi);
            order.put("endLati", endLati);
            order.put("getGoodsTime", getGoodsTime);
            order.put("getGoodsAddress", request.param("getGoodsAddress"));
            order.put("goodsType", goodsTypeUid);
            order.put("goodsTypeName", goodsType.getString("name"));
            order.put("goodsName", request.param("goodsName"));
            order.put("goodsNum", goodsNum);
            order.put("goodsWeight", goodsWeight);
            order.put("realWeight", 0.0);
            order.put("arriveAddress", request.param("arriveAddress"));
            order.put("contact", request.param("contact"));
            order.put("contactPhone", request.param("contactPhone"));
            order.put("payUser", payUser);
            order.put("payState", 0);
            order.put("orderState", 0);
            order.put("orderAmount", fee(goodsWeight));
            order.put("isComment", 0);
            order.put("serviceStar", 0);
            order.put("addTime", now());
            store.table(TABLE).add(order);
            return Server.ok(null);
        });

        // The member's goods orders, newest first; orderState "" (or absent) means all states, 1 (待取货)
        // lists states 0 and 1, 3 (已完成) lists states 3 and 4.
        server.onMember("api/member/deliveryOrder/getMyOrderList", (request, member) -> {
            OrdersApi.refreshDebt(store, member);
            String state = request.param("orderState");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : mine(store, member)) {
                int own = order.getIntValue("orderState");
                if (state == null || state.isEmpty() || state.equals(String.valueOf(own == 0 ? 1 : own == 4 ? 3 : own))) {
                    rows.add(0, order);
                }
            }
            return Server.ok(new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
        });

        server.onMember("api/member/deliveryOrder/getOrderDetail", (request, member) -> {
            JSONObject order = own(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            OrdersApi.refreshDebt(store, member);
            return Server.ok(order);
        });

        server.onMember("api/member/deliveryOrder/cancelOrder", (request, member) -> {
            JSONObject order = own(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            if (order.getIntValue("orderState") != 0) {
                return Server.fail(order.getIntValue("orderState") == -1 ? "订单已取消" : "配送员已接单，不能取消订单");
            }
            order.put("orderState", -1);
            order.put("cancelTime", now());
            refreshDebt(store, member);
            return Server.ok(null);
        });

        server.onMember("api/member/deliveryOrder/confirmOrder", (request, member) -> {
            JSONObject order = own(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            int state = order.getIntValue("orderState");
            if (state != 2 && state != 3) {
                return Server.fail(state == 4 ? "订单已确认收货" : "货物尚未取件，不能确认收货");
            }
            String now = now();
            if (order.getString("deliveryManConfirmTime") == null) {
                order.put("deliveryManConfirmTime", now);
            }
            order.put("confirmTime", now);
            order.put("orderState", 4);
            refreshDebt(store, member);
            return Server.ok(null);
        });
    }

    /**
     * Sets the member's inDebt to 2 and unPayUid to the order while one of the member's goods
     * orders is delivered (state 3 or 4), paid by the sender (payUser 1) and not paid; clears a
     * goods debt when none is left. A ride debt (inDebt 1) is left as it is.
     */
    static void refreshDebt(Store store, JSONObject member) {
        if (member.getIntValue("inDebt") == 1) {
            return;
        }
        JSONObject unpaid = null;
        for (JSONObject order : mine(store, member)) {
            int state = order.getIntValue("orderState");
            if ((state == 3 || state == 4) && order.getIntValue("payUser") == 1 && order.getIntValue("payState") != 1) {
                unpaid = order;
                break;
            }
        }
        if (unpaid != null) {
            member.put("inDebt", 2);
            member.put("unPayUid", unpaid.getIntValue("uid"));
        } else if (member.getIntValue("inDebt") == 2) {
            member.put("inDebt", 0);
            member.remove("unPayUid");
        }
    }

    /** The member's goods orders, oldest first. */
    static List<JSONObject> mine(Store store, JSONObject member) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table(TABLE)) {
            if (String.valueOf(member.get("userUid")).equals(String.valueOf(order.get("memberUid")))) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** The member's goods order with this uid, or null. */
    static JSONObject own(Store store, JSONObject member, String orderUid) {
        JSONObject order = store.find(TABLE, "uid", orderUid == null ? null : orderUid.trim());
        if (order == null || !String.valueOf(member.get("userUid")).equals(String.valueOf(order.get("memberUid")))) {
            return null;
        }
        return order;
    }

    /** The fee rule of AppUtils.getFee: 15 up to 1 kg, then 2 for each started kg above it. */
    static double fee(double weight) {
        double total = 0;
        if (!(weight <= 0)) {
            if (weight <= 1) {
                total = 15;
            } else if (weight % 1 != 0) {
                total = 15 + Math.round(weight - 1 + 0.5) * 2;
            } else {
                total = 15 + (weight - 1) * 2;
            }
        }
        return (double) Math.round(total * 100) / 100;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
