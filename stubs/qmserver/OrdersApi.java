// Part of the stand-in server: the member's ride orders (table "order", saved by MapApi) listed by state,
// their detail, cancel (with an order message, MessagesApi) and delete; trips; the WeChat prepay order (table
// "payment"); coupons (table "coupon": the templates of seed-orders.json are given to each member once, one
// more after sharing a paid ride); invoices (table "bill"); commissions (table "commission") and cash requests
// (table "cashRecord"). No payment is made or notified here: only tests mark an order paid (payState 1) in
// the store, and the next refresh of the member's debt (inDebt/unPayUid) finds it.
package qmserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OrdersApi {

    static final String ORDER = "order";
    static final String COUPON = "coupon";
    static final String PAYMENT = "payment";
    static final String BILL = "bill";
    static final String COMMISSION = "commission";
    static final String CASH = "cashRecord";

    private static final long DAY = 24L * 60 * 60 * 1000;

    static void register(Server server) {
        Store store = server.store;

        // ---- ride orders ----

        // The member's ride orders, newest first; orderState "" (or absent) means all states.
        server.onMember("api/member/order/getMyOrderList", (request, member) -> {
            refreshDebt(store, member);
            String state = request.param("orderState");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : rides(store, member)) {
                if (state == null || state.trim().isEmpty() || state.trim().equals(order.getString("orderState"))) {
                    rows.add(order);
                }
            }
            return Server.ok(new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
        });

        server.onMember("api/member/order/getOrderDetail", (request, member) -> {
            JSONObject order = ride(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            refreshDebt(store, member);
            return Server.ok(order);
        });

        // Only an order waiting for boarding (state 1) can be cancelled.
        server.onMember("api/member/order/cancelOrder", (request, member) -> {
            JSONObject order = ride(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            if (order.getIntValue("orderState") != 1) {
                return Server.fail("订单当前状态不能取消");
            }
            order.put("orderState", -1);
            order.put("cancelTime", System.currentTimeMillis());
            MessagesApi.addOrderMessage(store, member.getString("userUid"), order);
            refreshDebt(store, member);
            return Server.ok("取消订单成功");
        });

        // My trips: the rides that were boarded (state 2) or finished (state 5), newest first.
        server.onMember("api/member/order/getMyTravelList", (request, member) -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject order : rides(store, member)) {
                int state = order.getIntValue("orderState");
                if (state == 2 || state == 5) {
                    rows.add(order);
                }
            }
            return Server.ok(new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
        });

        // Removes a finished or cancelled order from the member's lists; an unpaid finished ride stays.
        server.onMember("api/member/order/deleteOrder", (request, member) -> {
            JSONObject order = ride(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            int state = order.getIntValue("orderState");
            if (state != 5 && state != -1) {
                return Server.fail("行程未结束，不能删除");
            }
            if (state == 5 && order.getIntValue("payState") != 1) {
                return Server.fail("订单未支付，不能删除");
            }
            order.put("deleted", 1);
            return Server.ok("删除成功");
        });

        // ---- paying ----

        // WeChat: a prepay order for a ride (orderUid) or goods order (orderSn) at the amount after the
        // coupon. The payment itself is made in WeChat.
        server.on("api/weixinPay/weixinPay", request -> {
            JSONObject order = request.param("orderSn") != null
                    ? bySn(store, request.param("orderSn")) : anyOrder(store, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            String problem = payProblem(store, order, request.param("couponUid"), request.param("realAmount"));
            if (problem != null) {
                return Server.fail(problem);
            }
            JSONObject payment = new JSONObject(true);
            // The prepay_id is made up locally, and the sign is an upper-case MD5 of only
            // prepay_id and total_fee. With WeChat Pay, the prepay_id comes from WeChat's
            // unified-order call, and the sign covers the app's payment fields plus the merchant
            // key. So a real WeChat client would not accept these params.
            String prepayId = "wx" + System.currentTimeMillis() + store.nextId();
            payment.put("prepay_id", prepayId);
            payment.put("orderSn", order.getString("orderSn"));
            payment.put("amount", round2(request.doubleParam("realAmount", 0)));
            payment.put("couponUid", request.param("couponUid"));
            payment.put("state", "prepay");
            store.table(PAYMENT).add(payment);

            JSONObject params = new JSONObject(true);
            params.put("prepay_id", prepayId);
            params.put("sign", md5("prepay_id=" + prepayId + "&total_fee=" + payment.get("amount")).toUpperCase());
            JSONObject result = new JSONObject(true);
            result.put("return_msg", "OK");
            result.put("params", params);
            return Server.ok(result);
        });

        // ---- coupons ----

        // The member's coupons, newest first; type 1 only cash coupons, type 2 only discount coupons.
        server.onMember("api/member/coupon/getMyCoupons", (request, member) -> {
            int type = request.intParam("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : coupons(store, member)) {
                if (coupon.getIntValue("used") == 0 && (type <= 0
                        || (type == 1 && coupon.get("amount") != null) || (type == 2 && coupon.get("rebat") != null))) {
                    rows.add(coupon);
                }
            }
            return Server.ok(new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
        });

        // The coupons usable to pay one of the member's unpaid orders: unused and not expired.
        server.onMember("api/member/coupon/getCoupon", (request, member) -> {
            JSONObject order = anyOrder(store, request.param("orderUid"));
            if (order == null || !owns(member, order)) {
                return Server.fail("订单不存在");
            }
            if (order.getIntValue("payState") == 1) {
                return Server.fail("订单已支付");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject coupon : coupons(store, member)) {
                if (usable(coupon)) {
                    rows.add(coupon);
                }
            }
            return Server.ok(rows);
        });

        server.onMember("api/member/coupon/deleteCoupon", (request, member) -> {
            String couponUid = request.param("couponUid");
            for (Iterator<JSONObject> it = store.table(COUPON).iterator(); it.hasNext(); ) {
                JSONObject coupon = it.next();
                if (String.valueOf(coupon.get("uid")).equals(couponUid) && owns(member, coupon)) {
                    it.remove();
                    return Server.ok("删除优惠券成功");
                }
            }
            return Server.fail("优惠券不存在");
        });

        // The coupon for sharing a paid ride: one per order.
        server.onMember("api/member/coupon/makeCoupon", (request, member) -> {
            JSONObject order = ride(store, member, request.param("orderUid"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            if (order.getIntValue("payState") != 1) {
                return Server.fail("订单未支付");
            }
            if (order.getIntValue("shareCoupon") == 1) {
                return Server.fail("该订单已领取过优惠券");
            }
            coupons(store, member);
            store.table(COUPON).add(0, newCoupon(store, member, store.seed.getJSONObject("shareCoupon")));
            order.put("shareCoupon", 1);
            return Server.ok("领取成功");
        });

        // ---- invoices ----

        server.onMember("api/bill/getBillAmount", (request, member) -> {
            return Server.ok(billAmount(store, member));
        });

        server.onMember("api/bill/applyBill", (request, member) -> {
            String[][] required = {{"head", "请输入发票抬头~"}, {"address", "请输入邮寄地址~"},
                    {"content", "请输入发票内容~"}, {"amount", "请输入金额~"}};
            for (String[] field : required) {
                String value = request.param(field[0]);
                if (value == null || value.trim().isEmpty()) {
                    return Server.fail(field[1]);
                }
            }
            double amount;
            try {
                amount = round2(Double.parseDouble(request.param("amount").trim()));
            } catch (NumberFormatException e) {
                return Server.fail("发票金额有误");
            }
            if (amount <= 0) {
                return Server.fail("发票金额有误");
            }
            if (amount > billAmount(store, member) + 0.001) {
                return Server.fail("发票金额不能大于最大申请金额~");
            }
            JSONObject bill = new JSONObject(true);
            bill.put("uid", store.nextId());
            bill.put("memberUid", member.get("userUid"));
            bill.put("amount", amount);
            bill.put("head", request.param("head").trim());
            bill.put("address", request.param("address").trim());
            bill.put("content", request.param("content").trim());
            bill.put("state", 0);
            bill.put("addTime", System.currentTimeMillis());
            store.table(BILL).add(bill);
            return Server.ok("发票申请成功");
        });

        // ---- commissions and cash ----

        // The members recommended by this member (level 1) or by those (level 2), with the commission
        // each brought: count and amount are totals of the level, list one page of members.
        server.onMember("api/commission/getMyCommission", (request, member) -> {
            int level = request.intParam("level", 1);
            if (level != 1 && level != 2) {
                return Server.fail("参数错误");
            }
            List<JSONObject> invited = level == 1 ? recommendedBy(store, member)
                    : new ArrayList<JSONObject>();
            if (level == 2) {
                for (JSONObject first : recommendedBy(store, member)) {
                    invited.addAll(recommendedBy(store, first));
                }
            }
            double total = 0;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject other : invited) {
                double amount = 0;
                for (JSONObject commission : store.table(COMMISSION)) {
                    if (same(member.get("userUid"), commission.get("memberUid"))
                            && same(other.get("userUid"), commission.get("fromUid"))) {
                        amount += commission.getDoubleValue("amount");
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("memberName", other.getString("memberName"));
                row.put("phone", maskPhone(other.getString("phone")));
                row.put("addTime", registerTime(other));
                row.put("amount", round2(amount));
                rows.add(row);
                total += amount;
            }
            JSONObject result = new JSONObject(true);
            result.put("count", invited.size());
            result.put("amount", round2(total));
            result.put("list", new ArrayList<>(Store.page(rows, request.intParam("pageNumber", 1),
                    request.intParam("pageSize", 10))));
            return Server.ok(result);
        });

        // A withdrawal to Alipay or a bank card: at most the member's balance, which it lowers.
        server.onMember("api/cashRecord/applyCash", (request, member) -> {
            String cashType = request.param("cashType");
            if (!"alipay".equals(cashType) && !"bank".equals(cashType)) {
                return Server.fail("请选择提现方式");
            }
            String account = request.param("memberAccount");
            if (account == null || account.trim().isEmpty()) {
                return Server.fail("请输入收款人账户");
            }
            String userName = request.param("userName");
            if (userName == null || userName.trim().isEmpty()) {
                return Server.fail("请输入收款人姓名");
            }
            double amount;
            try {
                amount = round2(request.doubleParam("amount", 0));
            } catch (NumberFormatException e) {
                return Server.fail("提现金额有误");
            }
            if (amount <= 0) {
                return Server.fail("提现金额有误");
            }
            double money = member.getDoubleValue("money");
            if (amount > money + 0.001) {
                return Server.fail("提现金额不能大于账户余额");
            }
            member.put("money", round2(money - amount));
            JSONObject cash = new JSONObject(true);
            cash.put("uid", store.nextId());
            cash.put("memberUid", member.get("userUid"));
            cash.put("amount", amount);
            cash.put("cashType", cashType);
            cash.put("userName", userName.trim());
            cash.put("memberAccount", account.trim());
            cash.put("state", 0);
            cash.put("addTime", System.currentTimeMillis());
            store.table(CASH).add(cash);
            return Server.ok("提现申请成功");
        });
    }

    // ---- orders ----

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    static boolean owns(JSONObject member, JSONObject row) {
        return same(member.get("userUid"), row.get("memberUid"));
    }

    /** The member's ride orders not deleted, newest first (MapApi adds new orders at the top). */
    static List<JSONObject> rides(Store store, JSONObject member) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table(ORDER)) {
            if (owns(member, order) && order.getIntValue("deleted") != 1) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** The member's ride order with this uid, or null. */
    static JSONObject ride(Store store, JSONObject member, String orderUid) {
        JSONObject order = store.find(ORDER, "uid", orderUid == null ? null : orderUid.trim());
        return order != null && owns(member, order) && order.getIntValue("deleted") != 1 ? order : null;
    }

    /** A ride or goods order by uid. */
    static JSONObject anyOrder(Store store, String orderUid) {
        String uid = orderUid == null ? null : orderUid.trim();
        JSONObject order = store.find(ORDER, "uid", uid);
        return order != null ? order : store.find(GoodsApi.TABLE, "uid", uid);
    }

    /** A ride or goods order by order number. */
    static JSONObject bySn(Store store, String orderSn) {
        String sn = orderSn == null ? null : orderSn.trim();
        JSONObject order = store.find(ORDER, "orderSn", sn);
        return order != null ? order : store.find(GoodsApi.TABLE, "orderSn", sn);
    }

    /**
     * Sets inDebt 1 and unPayUid while one of the member's rides is finished (state 5) and unpaid; once
     * none is left a ride debt ends, and a goods debt is looked for.
     */
    static void refreshDebt(Store store, JSONObject member) {
        JSONObject unpaid = null;
        for (JSONObject order : store.table(ORDER)) {
            if (owns(member, order) && order.getIntValue("orderState") == 5 && order.getIntValue("payState") != 1) {
                unpaid = order;
            }
        }
        if (unpaid != null) {
            member.put("inDebt", 1);
            member.put("unPayUid", unpaid.getIntValue("uid"));
        } else if (member.getIntValue("inDebt") == 1) {
            member.put("inDebt", 0);
            member.remove("unPayUid");
        }
        GoodsApi.refreshDebt(store, member);
    }

    /** Why the order can't be paid with this coupon at this amount, or null when it can. */
    static String payProblem(Store store, JSONObject order, String couponUid, String realAmount) {
        if (order.getIntValue("payState") == 1) {
            return "订单已支付";
        }
        if (order.getIntValue("orderState") == -1) {
            return "订单已取消";
        }
        double due = order.getDoubleValue("orderAmount");
        if (couponUid != null && !couponUid.trim().isEmpty()) {
            JSONObject coupon = store.find(COUPON, "uid", couponUid.trim());
            if (coupon == null || !same(coupon.get("memberUid"), order.get("memberUid")) || !usable(coupon)) {
                return "优惠券不可用";
            }
            due = afterCoupon(due, coupon);
        }
        double amount;
        try {
            amount = realAmount == null ? -1 : Double.parseDouble(realAmount.trim());
        } catch (NumberFormatException e) {
            return "支付金额有误";
        }
        return Math.abs(amount - due) > 0.011 ? "支付金额有误" : null;
    }

    /** The amount to pay with a coupon: cash off the amount (not below 0), or the amount times the discount. */
    static double afterCoupon(double amount, JSONObject coupon) {
        if (coupon.get("amount") != null) {
            return Math.max(round2(amount) - coupon.getIntValue("amount"), 0);
        }
        if (coupon.get("rebat") != null) {
            return round2(round2(amount) * coupon.getDoubleValue("rebat"));
        }
        return amount;
    }

    // ---- coupons ----

    /** The member's coupons, newest first; the first call gives the member the seeded welcome coupons. */
    static List<JSONObject> coupons(Store store, JSONObject member) {
        if (member.getIntValue("couponsGiven") != 1) {
            member.put("couponsGiven", 1);
            JSONArray templates = store.seedList("couponTemplates");
            for (int i = 0; templates != null && i < templates.size(); i++) {
                store.table(COUPON).add(0, newCoupon(store, member, templates.getJSONObject(i)));
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject coupon : store.table(COUPON)) {
            if (owns(member, coupon)) {
                rows.add(coupon);
            }
        }
        return rows;
    }

    static JSONObject newCoupon(Store store, JSONObject member, JSONObject template) {
        JSONObject coupon = new JSONObject(true);
        coupon.put("uid", store.nextId());
        coupon.put("memberUid", member.get("userUid"));
        coupon.put("content", template.getString("content"));
        coupon.put("amount", template.getInteger("amount"));
        coupon.put("rebat", template.getDouble("rebat"));
        coupon.put("end_time", System.currentTimeMillis() + template.getIntValue("days") * DAY);
        coupon.put("used", 0);
        return coupon;
    }

    static boolean usable(JSONObject coupon) {
        return coupon.getIntValue("used") == 0 && coupon.getLongValue("end_time") > System.currentTimeMillis();
    }

    // ---- invoices, commissions ----

    /** What the member's paid orders allow for invoices, less the invoices already applied for. */
    static double billAmount(Store store, JSONObject member) {
        double total = 0;
        for (String table : new String[]{ORDER, GoodsApi.TABLE}) {
            for (JSONObject order : store.table(table)) {
                if (owns(member, order) && order.getIntValue("payState") == 1) {
                    total += order.containsKey("realAmount") ? order.getDoubleValue("realAmount")
                            : order.getDoubleValue("orderAmount");
                }
            }
        }
        for (JSONObject bill : store.table(BILL)) {
            if (owns(member, bill)) {
                total -= bill.getDoubleValue("amount");
            }
        }
        return Math.max(round2(total), 0);
    }

    static List<JSONObject> recommendedBy(Store store, JSONObject member) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject other : store.table("member")) {
            if (same(member.get("userUid"), other.get("recommenderUid"))) {
                rows.add(other);
            }
        }
        return rows;
    }

    static long registerTime(JSONObject member) {
        String time = member.getString("registerTime");
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
