// Stand-in for Umeng Social's ShareAction (no share apps or share board): open() reports to the listener on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * open() stands for showing the share board and the user picking the first listed platform. No platform app
 * exists here, so the share is cancelled (onCancel); WEIXIN without PlatformConfig.setWeixin, or an empty
 * display list, gives onError.
 */
public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        final UMShareListener l = listener;
        if (l == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        final Throwable error;
        if (platform == null) {
            error = new IllegalStateException("no platform to share to");
        } else if (platform == SHARE_MEDIA.WEIXIN && !PlatformConfig.isWeixinConfigured()) {
            error = new IllegalStateException("WeChat app id not set (PlatformConfig.setWeixin)");
        } else if (text == null && title == null && targetUrl == null && media == null) {
            error = new IllegalStateException("nothing to share");
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(platform, error);
                } else {
                    l.onCancel(platform);
                }
            }
        });
    }
}
