// Part of the stand-in server: comments on rides and goods orders. Labels come from
// seed-goods.json; comments live in table "comment" and are also written onto the rated order
// (table "order" for rides, "deliveryOrder" for goods): isComment, serviceStar, content.
package qmserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CommentApi {

    static final String TABLE = "comment";

    static void register(Server server) {
        Store store = server.store;

        server.on("api/common/getCommentLabel", request -> Server.ok(store.seedList("commentLabels")));

        server.onMember("api/member/comment/saveOrderComment", (request, member) -> {
            int serviceStar;
            try {
                serviceStar = request.intParam("serviceStar", 0);
            } catch (NumberFormatException e) {
                return Server.fail("请评价星级");
            }
            if (serviceStar < 1 || serviceStar > 5) {
                return Server.fail("请评价星级");
            }
            String content = request.param("content");
            if (content == null || content.isEmpty()) {
                return Server.fail("请输入评价内容");
            }

            JSONObject comment = new JSONObject(true);
            String deliveryOrderUid = request.param("deliveryOrderUid");
            JSONObject order;
            if (deliveryOrderUid != null && !deliveryOrderUid.isEmpty()) {
                order = GoodsApi.own(store, member, deliveryOrderUid);
                if (order == null) {
                    return Server.fail("订单不存在");
                }
                int state = order.getIntValue("orderState");
                if (state != 3 && state != 4) {
                    return Server.fail("订单未完成，暂不能评价");
                }
                comment.put("orderType", "delivery");
                comment.put("goodsName", order.getString("goodsName"));
                comment.put("goodsNum", order.getIntValue("goodsNum"));
                comment.put("travelTime", String.valueOf(order.getLongValue("getGoodsTime")));
            } else {
                String orderUid = request.param("orderUid");
                order = store.find("order", "orderUid", orderUid);
                if (order == null) {
                    order = store.find("order", "uid", orderUid);
                }
                if (order == null || (order.containsKey("memberUid")
                        && !String.valueOf(member.get("userUid")).equals(String.valueOf(order.get("memberUid"))))) {
                    return Server.fail("订单不存在");
                }
                String driverUid = request.param("driverUid");
                if (order.get("driverUid") != null && !String.valueOf(order.get("driverUid")).equals(driverUid)) {
                    return Server.fail("司机信息有误");
                }
                if (order.containsKey("orderState") && order.getIntValue("orderState") != 5) {
                    return Server.fail("订单未完成，暂不能评价");
                }
                comment.put("orderType", "car");
                comment.put("driverUid", driverUid);
                Object travelTime = order.get("travelTime");
                comment.put("travelTime", travelTime == null ? null : String.valueOf(travelTime));
            }
            if (order.getIntValue("isComment") == 1) {
                return Server.fail("该订单已评价");
            }
            order.put("isComment", 1);
            order.put("serviceStar", serviceStar);
            order.put("content", content);

            int orderUid = order.containsKey("orderUid") ? order.getIntValue("orderUid") : order.getIntValue("uid");
            comment.put("commentUid", store.nextId());
            comment.put("uid", orderUid);
            comment.put("memberUid", member.get("userUid"));
            comment.put("serviceStar", serviceStar);
            comment.put("content", content);
            comment.put("commentTime", GoodsApi.now());
            comment.put("startAddress", order.getString("startAddress"));
            comment.put("endAddress", order.getString("endAddress"));
            store.table(TABLE).add(comment);
            return Server.ok("评价成功");
        });

        server.onMember("api/member/comment/getMyCommentList", (request, member) -> {
            String orderType = request.param("orderType");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.table(TABLE)) {
                if (String.valueOf(member.get("userUid")).equals(String.valueOf(comment.get("memberUid")))
                        && (orderType == null || orderType.isEmpty() || orderType.equals(comment.getString("orderType")))) {
                    rows.add(0, comment);
                }
            }
            return Server.ok(new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
        });

        server.onMember("api/member/comment/deleteComment", (request, member) -> {
            String commentUid = request.param("commentUid");
            for (Iterator<JSONObject> it = store.table(TABLE).iterator(); it.hasNext(); ) {
                JSONObject comment = it.next();
                if (String.valueOf(comment.get("commentUid")).equals(commentUid)
                        && String.valueOf(member.get("userUid")).equals(String.valueOf(comment.get("memberUid")))) {
                    it.remove();
                    return Server.ok("删除成功");
                }
            }
            return Server.fail("评论不存在");
        });
    }
}
