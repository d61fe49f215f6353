// Part of the stand-in server: the main screen's chat token. api/common/refreshToken gives the logged-in member
// (by access_id) a new RongCloud token for that access_id, kept on the member row as "rongCloudToken" (the field login returns).
package qmserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class MainApi {

    static void register(Server server) {
        // BeanRefreshRongCloudToken reads result.token.
        server.onMember("api/common/refreshToken", (request, member) -> {
            String token = rongCloudToken(member);
            member.put("rongCloudToken", token);
            JSONObject result = new JSONObject();
            result.put("token", token);
            return Server.ok(result);
        });
    }

    /** A new RongCloud token for the member's current access_id, the user id the IM stand-in connects it as. */
    static String rongCloudToken(JSONObject member) {
        return "rc-" + UUID.randomUUID() + "@" + member.getString("access_id");
    }
}
