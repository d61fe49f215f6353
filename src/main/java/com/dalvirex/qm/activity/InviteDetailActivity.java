/*
 * Shows invite details in two tabs that reuse one fragment class. initView builds a
 * ChangeFragmentHelper with the first fragment and a Bundle whose "type" is "1" and shows it in
 * the container. After addListener registers the activity on the radio group, each selection
 * change swaps the group's background and passes the matching fragment and type "1" or "2" to the
 * helper. The fragments, helper, manager and bundle are fields so both steps share them.
 */
package com.dalvirex.qm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.my.invitedetail.InviteDetailFragment;

/**
 * 邀请详情
 */
public class InviteDetailActivity extends ZhongtfccActivity implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.inviteDetail_img_back)
    ImageView inviteDetailImgBack;
    @Bind(R.id.inviteDetail_radioBtn_first)
    RadioButton inviteDetailRadioBtnFirst;
    @Bind(R.id.inviteDetail_radioBtn_second)
    RadioButton inviteDetailRadioBtnSecond;
    @Bind(R.id.inviteDetail_radioGroup)
    RadioGroup inviteDetailRadioGroup;
    @Bind(R.id.invitedetail_linear_container)
    LinearLayout invitedetailLinearContainer;
    private InviteDetailFragment firstFragment;
    private InviteDetailFragment secondFragment;
    private ChangeFragmentHelper helper;
    private FragmentManager manager;
    /**
     * One Bundle serves both tabs; each switch overwrites "type" in it instead of making a new
     * one.
     */
    private Bundle bundle;

    @Override
    public int setLayoutId() {
        return R.layout.activity_invite_detail;
    }

    @Override
    public void initView() {
        super.initView();
        initFragment();
    }

    private void initFragment() {
        helper = new ChangeFragmentHelper();
        bundle = new Bundle();
        manager = getSupportFragmentManager();
        firstFragment = new InviteDetailFragment();
        // Two separate instances let each tab keep its own fragment even though both come from the
        // same class.
        secondFragment = new InviteDetailFragment();
        bundle.putString("type", "1");
        helper.setBundle(bundle);
        helper.setTargetFragment(firstFragment);
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.invitedetail_linear_container);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void addListener() {
        inviteDetailRadioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.inviteDetail_img_back)
    public void onClick() {
        finish();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = null;
        // An id outside the two cases leaves fragment null, and the helper is still called with
        // it.
        switch (checkedId) {
            case R.id.inviteDetail_radioBtn_first:
                inviteDetailRadioGroup.setBackground(getResources().getDrawable(R.mipmap.invitedetail_radiogroup_first));
                fragment = firstFragment;
                bundle.putString("type", "1");
                break;
            case R.id.inviteDetail_radioBtn_second:
                inviteDetailRadioGroup.setBackground(getResources().getDrawable(R.mipmap.invitedetail_radiogroup_second));
                fragment = secondFragment;
                bundle.putString("type", "2");
                break;
        }
        helper.setTargetFragment(fragment);
        helper.setBundle(bundle);
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.invitedetail_linear_container);
    }
}
