package com.dalvirex.baseproject;

import com.alibaba.fastjson.JSON;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.baseproject.utils.LogUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sends a request as a form POST and hands the reply, read into its bean, to success or onFaild.
 */
public class BasePre {

    /** System property that points the app at another server, e.g. http://127.0.0.1:8029 */
    public static final String SERVER_PROPERTY = "qm.server";

    protected GActivityCallback callback;

    public BasePre(GActivityCallback callback) {
        this.callback = callback;
    }

    /** The url with its scheme, host and port taken from the server setting, if one is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (url == null || server == null || "".equals(server)) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+", server);
    }

    protected void post(RequestParams params, final int requestCode, final Class<?> beanClass) {
        params.setUri(serverUrl(params.getUri()));
        if (callback != null) {
            callback.onNetStart();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Object bean;
                try {
                    bean = JSON.parseObject(result, beanClass);
                } catch (RuntimeException e) {
                    onError(e, false);
                    return;
                }
                success(bean, requestCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.e("request " + requestCode + " failed: " + ex);
                onFaild(requestCode, false, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                onFaild(requestCode, true, cex);
            }

            @Override
            public void onFinished() {
                if (callback != null) {
                    callback.onNetFinish();
                }
            }
        });
    }

    public void success(Object obj, int requestCode) {
    }

    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
    }
}
