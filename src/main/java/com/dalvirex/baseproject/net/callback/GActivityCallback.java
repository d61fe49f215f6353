package com.dalvirex.baseproject.net.callback;

/**
 * What a screen hears back from its Pre classes.
 */
public interface GActivityCallback {
    void success(Object obj, int requestCode);

    void onFaild(int requestCode, boolean isCancell, Throwable ex);

    void onNetStart();

    void onNetFinish();

    void onResult(int resultCode, Object... obj);
}
