// Stand-in for RongCloud IMKit's RongUserInfoManager: an in-process user cache that falls back to the app's UserInfoProvider.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private RongIM.UserInfoProvider provider;
    private boolean cacheProvided;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Returns the cached user, else asks the provider (caching its answer if so configured), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider p;
        synchronized (this) {
            UserInfo cached = cache.get(userId);
            if (cached != null) {
                return cached;
            }
            p = provider;
        }
        if (p == null) {
            return null;
        }
        UserInfo info = p.getUserInfo(userId);
        if (info != null) {
            synchronized (this) {
                if (cacheProvided) {
                    cache.put(userId, info);
                }
            }
        }
        return info;
    }

    /** Puts or replaces a user in the cache (used by RongIM.refreshUserInfoCache). */
    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            cache.put(info.getUserId(), info);
        }
    }

    /** Sets the app's provider (used by RongIM.setUserInfoProvider). */
    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheProvided) {
        this.provider = provider;
        this.cacheProvided = cacheProvided;
    }

    /** Test hook (called by RongIM.resetForTest): empties the cache and drops the provider. */
    public synchronized void resetForTest() {
        cache.clear();
        provider = null;
        cacheProvided = false;
    }
}
