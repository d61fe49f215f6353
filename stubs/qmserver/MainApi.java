// Part of the stand-in server: the main screen's chat token. api/common/refreshToken gives the logged-in member
// (by access_id) a new RongCloud token, kept on the member row as "rongCloudToken" (the field login returns).
package qmserver;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

class MainApi {

    static void register(Server server) {
        // BeanRefreshRongCloudToken reads result.token.
        server.onMember("api/common/refreshToken", (request, member) -> {
            String token = "rc-" + UUID.randomUUID();
            member.put("rongCloudToken", token);
            JSONObject result = new JSONObject();
            result.put("token", token);
            return Server.ok(result);
        });
    }
}
