/*
 * Carries a target fragment, an optional back-stack tag and optional arguments into one static
 * changeFragment call. That call first merges the arguments into the fragment, then swaps the
 * fragment into the given container in a single transaction.
 */
package com.dalvirex.qm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 切换Fragment：把目标Fragment放进容器里，替换掉当前的。
 * 设置了tag的切换会以这个tag加入回退栈，之后可以popBackStack回到上一个Fragment；
 * 没有tag的切换（如底部tab、MineActivity的首个界面）不进回退栈。
 */
public class ChangeFragmentHelper {

    private Fragment targetFragment;
    private String targetFragmentTag;
    private Bundle bundle;

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    public void setTargetFragment(Fragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    public String getTargetFragmentTag() {
        return targetFragmentTag;
    }

    public void setTargetFragmentTag(String targetFragmentTag) {
        this.targetFragmentTag = targetFragmentTag;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * 作为目标Fragment的arguments
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public static void changeFragment(ChangeFragmentHelper helper, FragmentManager fm, int containerId) {
        // Returns without doing anything when there is no helper, no manager or no target
        // fragment, so a half-filled helper fails quietly.
        if (helper == null || fm == null || helper.getTargetFragment() == null) {
            return;
        }
        Fragment fragment = helper.getTargetFragment();
        Bundle bundle = helper.getBundle();
        // With no Bundle set, whatever arguments the fragment already had are left as they are.
        if (bundle != null) {
            if (fragment.getArguments() != null) {
                // 同一个Fragment再次切换时，换掉原有的参数（已添加过的Fragment不能再setArguments）
                fragment.getArguments().clear();
                fragment.getArguments().putAll(bundle);
            } else {
                // 复制一份，调用方之后再改它的Bundle不会影响这个Fragment
                fragment.setArguments(new Bundle(bundle));
            }
        }
        String tag = helper.getTargetFragmentTag();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace takes out the fragments currently in the container before adding this one; the
        // tag, even when null, also names the fragment for findFragmentByTag.
        transaction.replace(containerId, fragment, tag);
        if (tag != null) {
            transaction.addToBackStack(tag);
        }
        // commit is asynchronous, so the swap has not run yet when this method returns, and
        // committing after the activity has saved its state throws IllegalStateException.
        transaction.commit();
    }
}
