// Stand-in for Umeng Social's PlatformConfig: keeps the WeChat app id and secret given at startup.
package com.umeng.socialize;

public final class PlatformConfig {
    private static String weixinAppId;
    private static String weixinAppSecret;

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    static synchronized boolean isWeixinConfigured() {
        return weixinAppId != null && !weixinAppId.isEmpty() && weixinAppSecret != null;
    }
}
