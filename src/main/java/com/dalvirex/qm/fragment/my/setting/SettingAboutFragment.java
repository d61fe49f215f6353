/*
 * Shows the about page inside MineActivity; on each resume it sets the activity title and calls
 * setGoBack, and it loads no data and sets up no views.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.app.Activity;
import android.view.View;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.fragment.my.MineActivity;

public class SettingAboutFragment extends ZhongtfccFragment{
    public MineActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be MineActivity and throws ClassCastException otherwise.
        this.activity = (MineActivity) activity;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setCommonTitle("关于我们");
        activity.setGoBack();
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_setting_about;
    }
}
