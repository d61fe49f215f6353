/*
 * Keeps one shared instance, created lazily on the first getInstance call. getUpdate builds an
 * anonymous PreUserInfoActivity whose success override reads the BeanVersion reply and calls
 * exactly one listener method. onFaild is left empty, so a failed or cancelled request reaches no
 * listener method.
 */
package com.dalvirex.myupdate;

import android.content.Context;

import com.dalvirex.qm.bean.BeanVersion;
import com.dalvirex.qm.pre.PreUserInfoActivity;

/**
 * Asks the version server whether an update is offered and tells the listener.
 */
public class UpdateUtils {
    private static UpdateUtils instance;

    public static UpdateUtils getInstance() {
        if (instance == null) {
            instance = new UpdateUtils();
        }
        return instance;
    }

    public void getUpdate(Context context, final OnUpdateListener listener) {
        new PreUserInfoActivity(null) {
            @Override
            public void success(Object obj, int requestCode) {
                BeanVersion bean = (BeanVersion) obj;
                // A failed reply, a missing result or a missing update type all count as no
                // update. Checking in this order keeps the later getResult calls from running on
                // null.
                if (!bean.isSuccess() || bean.getResult() == null || bean.getResult().getUpdateType() == null) {
                    listener.noNeedUpdate();
                    return;
                }
                String type = bean.getResult().getUpdateType();
                UpdateBean update = new UpdateBean(type, bean.getResult().getAppInfo() == null ? null
                        : bean.getResult().getAppInfo().getDownloadUrl());
                // The type string picks the branch. "forceUpdate" calls needForceUpdate,
                // "ignoreUpdate" calls needUpdate, and any other value, such as an empty string,
                // calls noNeedUpdate.
                if ("forceUpdate".equals(type)) {
                    listener.needForceUpdate(update);
                } else if ("ignoreUpdate".equals(type)) {
                    listener.needUpdate(update);
                } else {
                    listener.noNeedUpdate();
                }
            }

            @Override
            public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
            }
        }.getVersion();
    }
}
