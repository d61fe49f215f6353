/*
 * Base fragment that serves as the network callback. It shows a short toast, using the application
 * context, on any request failure and does nothing on start, finish, success or result unless a
 * subclass overrides them.
 */
package com.dalvirex.qm.base;

import android.widget.Toast;

import com.dalvirex.baseproject.BaseFragment;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.MyApp;

public abstract class ZhongtfccFragment extends BaseFragment implements GActivityCallback {
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        Toast.makeText(MyApp.getApplication(), "网络不稳定", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object obj, int requestCode) {


    }

    @Override
    public void onResult(int resultCode, Object... obj) {

    }

    @Override
    public void onNetStart() {

    }

    @Override
    public void onNetFinish() {

    }
}
