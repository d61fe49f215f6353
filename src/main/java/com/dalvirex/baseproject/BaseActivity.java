/*
 * Gives each screen one start-up sequence. onCreate sets the content view, using setLayoutView's
 * view when it returns one and setLayoutId's layout otherwise, binds the ButterKnife fields, then
 * calls initView, initData and addListener in that order. Subclasses fill in those hooks instead
 * of overriding onCreate. The screen also owns one loading dialog, made on first use, that the
 * show and dismiss methods share and onDestroy closes.
 */
package com.dalvirex.baseproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base screen: sets its layout, binds its views, then runs initView, initData and addListener.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Created on the first showLoadingDialog call and reused after that, so repeated calls show
     * the same window.
     */
    private LoadingDialog loadingDialog;

    public abstract int setLayoutId();

    /** A view to show instead of setLayoutId()'s layout; null uses the layout. */
    public View setLayoutView() {
        return null;
    }

    public void initView() {
    }

    public void initData() {
    }

    protected void addListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = setLayoutView();
        if (view != null) {
            setContentView(view);
        } else {
            setContentView(setLayoutId());
        }
        // Binding has to come after setContentView because it looks views up in the content just
        // set. It comes before initView so the bound fields are ready for the hooks.
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    public void showLoadingDialog(String msg) {
        // A finishing screen is skipped, so no dialog window opens for an activity that is
        // closing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity it belongs to.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
