/*
 * Gives each fragment the same start-up sequence that BaseActivity gives screens. onCreateView
 * inflates setLayoutId's layout, binds the ButterKnife fields to it, then runs initView, initData
 * and addListener on the new view before returning it. The fragment also keeps its own reusable
 * loading dialog, which onDestroyView closes.
 */
package com.dalvirex.baseproject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates its layout, binds its views, then runs initView, initData and addListener.
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initData(View view);

    public void addListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        // The fragment's views live in the inflated view rather than in an activity's content, so
        // that view is passed to bind.
        ButterKnife.bind(this, view);
        initView(view);
        initData(view);
        addListener();
        return view;
    }

    public void showLoadingDialog(String msg) {
        // A detached fragment has no activity to host the dialog, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
