// Part of the stand-in server: accounts. SMS verification codes (no SMS is sent: the code is printed as
// "[qmserver] sms code <phone> <code>"), register, log in (authorize), reset password, log out, the push
// channel id, and feedback (opinions). Members live in the table "member"; the seeded ones come from
// seed-account.json ("members").
package qmserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class AccountApi {

    /** How long an SMS code may be used. */
    private static final long CODE_VALID_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Server server) {
        Store store = server.store;
        JSONArray seeded = store.seedList("members");
        if (seeded != null) {
            for (int i = 0; i < seeded.size(); i++) {
                store.table("member").add((JSONObject) seeded.getJSONObject(i).clone());
            }
        }

        // A new code for the phone; "register" needs an unknown phone, "forget" a registered one.
        server.on("api/member/getIdentifyingCode", request -> {
            String phone = request.param("phone");
            String type = request.param("type");
            if (!isPhone(phone)) {
                return Server.fail("请输入正确的手机号");
            }
            boolean known = store.find("member", "phone", phone) != null;
            if ("register".equals(type)) {
                if (known) {
                    return Server.fail("该手机号已注册");
                }
            } else if ("forget".equals(type)) {
                if (!known) {
                    return Server.fail("该手机号未注册");
                }
            } else {
                return Server.fail("验证码类型有误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.table("smsCode").remove(store.find("smsCode", "phone", phone));
            JSONObject row = new JSONObject();
            row.put("phone", phone);
            row.put("type", type);
            row.put("code", code);
            row.put("time", System.currentTimeMillis());
            row.put("verified", false);
            store.table("smsCode").add(row);
            System.out.println("[qmserver] sms code " + phone + " " + code);
            return message(Server.ok(null), "验证码已发送");
        });

        // The code the phone was sent; once checked, the phone may register or reset its password.
        server.on("api/member/checkCode", request -> {
            JSONObject row = store.find("smsCode", "phone", request.param("phone"));
            String code = request.param("code");
            if (row == null || code == null || !code.equals(row.getString("code"))) {
                return Server.fail("验证码错误");
            }
            if (System.currentTimeMillis() - row.getLongValue("time") > CODE_VALID_MS) {
                return Server.fail("验证码已过期，请重新获取");
            }
            row.put("verified", true);
            return message(Server.ok(null), "验证成功");
        });

        // A new member: unique phone, a checked code, an optional invite code of an existing member.
        server.on("api/member/register", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            String recommendCode = request.param("recommendCode");
            if (!isPhone(phone)) {
                return Server.fail("请输入正确的手机号");
            }
            if (password == null || password.isEmpty()) {
                return Server.fail("请输入密码");
            }
            if (store.find("member", "phone", phone) != null) {
                return Server.fail("该手机号已注册");
            }
            JSONObject code = verifiedCode(store, phone, "register");
            if (code == null) {
                return Server.fail("请先验证手机号");
            }
            JSONObject recommender = null;
            if (recommendCode != null && !recommendCode.isEmpty()) {
                recommender = store.find("member", "recommendCode", recommendCode.trim().toUpperCase());
                if (recommender == null) {
                    return Server.fail("邀请码不存在");
                }
            }
            store.table("smsCode").remove(code);
            JSONObject member = new JSONObject();
            member.put("userUid", String.valueOf(store.nextId()));
            member.put("phone", phone);
            member.put("password", password);
            member.put("memberName", "");
            member.put("headImage", "");
            member.put("realName", "");
            member.put("idCard", "");
            member.put("inDebt", 0);
            member.put("money", 0.0);
            member.put("sex", "");
            member.put("birthday", "");
            member.put("recommendCode", newRecommendCode(store));
            member.put("recommenderUid", recommender == null ? null : recommender.getString("userUid"));
            member.put("rongCloudToken", "rc-" + UUID.randomUUID());
            member.put("registerTime", now());
            store.table("member").add(member);
            return message(Server.ok(null), "注册成功");
        });

        // Log in with phone and password: a new access (access_id, access_token) and a chat token for it.
        server.on("api/member/authorize", request -> {
            String phone = request.param("username");
            String password = request.param("password");
            JSONObject member = store.find("member", "phone", phone);
            if (member == null) {
                return Server.fail("该手机号未注册");
            }
            if (password == null || !password.equals(member.getString("password"))) {
                return Server.fail("密码错误");
            }
            member.put("access_id", UUID.randomUUID().toString().replace("-", ""));
            member.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            member.put("deviceId", request.param("device_id"));
            member.put("rongCloudToken", MainApi.rongCloudToken(member));
            JSONObject result = MemberApi.view(member);
            result.put("role", "member");
            return message(Server.ok(result), "登录成功");
        });

        // A new password for a registered phone whose "forget" code was checked.
        server.on("api/member/resetPwd", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            JSONObject member = store.find("member", "phone", phone);
            if (member == null) {
                return Server.fail("该手机号未注册");
            }
            if (password == null || password.isEmpty()) {
                return Server.fail("请输入密码");
            }
            JSONObject code = verifiedCode(store, phone, "forget");
            if (code == null) {
                return Server.fail("请先验证手机号");
            }
            store.table("smsCode").remove(code);
            member.put("password", password);
            return message(Server.ok(null), "密码重置成功");
        });

        // The push channel of the member's device.
        server.onMember("api/common/refreshChannelId", (request, member) -> {
            member.put("channelId", request.param("channel_id"));
            return Server.ok(null);
        });

        // Ends the access: the access_id is no longer valid.
        server.onMember("api/common/logout", (request, member) -> {
            String token = request.param("access_token");
            if (token != null && !token.isEmpty() && !token.equals(member.getString("access_token"))) {
                return Server.fail("登录信息有误");
            }
            member.remove("access_id");
            member.remove("access_token");
            member.remove("channelId");
            return message(Server.ok(null), "退出成功");
        });

        // Feedback: content and a contact, an optional image (kept like uploaded head images).
        server.onMember("api/member/saveOpinion", (request, member) -> {
            String content = request.param("content");
            String telephone = request.param("telephone");
            if (content == null || content.trim().isEmpty()) {
                return Server.fail("请输入反馈内容");
            }
            if (telephone == null || telephone.trim().isEmpty()) {
                return Server.fail("请留下您的联系方式");
            }
            JSONObject opinion = new JSONObject();
            opinion.put("uid", store.nextId());
            opinion.put("memberUid", member.getString("userUid"));
            opinion.put("content", content);
            opinion.put("telephone", telephone);
            byte[] image = request.files.get("uploadFile");
            opinion.put("image", image == null || image.length == 0 ? null : MemberApi.storeUpload(server, image));
            opinion.put("addTime", now());
            store.table("opinion").add(opinion);
            return message(Server.ok(null), "反馈成功");
        });
    }

    private static JSONObject message(JSONObject reply, String msg) {
        reply.put("msg", msg);
        return reply;
    }

    /** The phone's checked, unexpired code of that type, or null. */
    private static JSONObject verifiedCode(Store store, String phone, String type) {
        JSONObject row = store.find("smsCode", "phone", phone);
        if (row == null || !type.equals(row.getString("type")) || !row.getBooleanValue("verified")
                || System.currentTimeMillis() - row.getLongValue("time") > CODE_VALID_MS) {
            return null;
        }
        return row;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Six letters and digits that no member has yet. */
    private static String newRecommendCode(Store store) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(RANDOM.nextInt(chars.length())));
            }
            if (store.find("member", "recommendCode", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
