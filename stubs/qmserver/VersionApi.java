// Part of the stand-in server: the version server's api/app/getAppVersion.
package qmserver;

import com.alibaba.fastjson.JSONObject;

class VersionApi {

    static void register(Server server) {
        // The record: latest version, the oldest version still allowed, where to download.
        server.on("api/app/getAppVersion", request -> {
            JSONObject record = server.store.seed.getJSONObject("version");
            int sent = request.intParam("versionNo", 0);
            JSONObject appInfo = new JSONObject();
            appInfo.put("downloadUrl", record.getString("downloadUrl"));
            appInfo.put("versionNo", record.getInteger("latest"));
            JSONObject result = new JSONObject();
            result.put("appInfo", appInfo);
            if (sent < record.getIntValue("minimum")) {
                result.put("updateType", "forceUpdate");
            } else if (sent < record.getIntValue("latest")) {
                result.put("updateType", "ignoreUpdate");
            }
            return Server.ok(result);
        });
    }
}
