/*
 * Base screen that, when initView runs, pushes itself onto ActivityStack's screen manager and
 * locks portrait orientation, and on each resume tells MyApp which activity and layout are in
 * front. It also serves as the network callback: it answers any failure with a short toast and
 * ignores the other events unless a subclass overrides them.
 */
package com.dalvirex.qm.base;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

import com.dalvirex.baseproject.BaseActivity;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.utils.ActivityStack;

public abstract class ZhongtfccActivity extends BaseActivity implements GActivityCallback {


    @Override
    public void initView() {
        ActivityStack.getScreenManager().pushActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public View setLayoutView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the application's current activity and layout id follow
        // whichever screen returns to the front.
        MyApp.getApplication().setCurrentActivity(ZhongtfccActivity.this);

        MyApp.getApplication().setMyCurrentLayoutId(setLayoutId());
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {

        Toast.makeText(this, "网络不稳定", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object obj, int requestCode) {
    }

    @Override
    public void onNetStart() {

    }

    @Override
    public void onNetFinish() {

    }

    @Override
    public void onResult(int resultCode, Object... obj) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
