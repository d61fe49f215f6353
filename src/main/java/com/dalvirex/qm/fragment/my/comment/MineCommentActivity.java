/*
 * Shows the user's comments in two tabs, backed by two MineCommentFragment instances that
 * ChangeFragmentHelper swaps into one container. initView builds the helper, one shared Bundle and
 * both fragments, shows the car-list fragment first, and only then registers the radio group
 * listener. onCheckedChanged picks the fragment and "type" value for the checked button, changes
 * the group's background, and runs the swap again. The back image closes the screen.
 */
package com.dalvirex.qm.fragment.my.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.inter.App;

public class MineCommentActivity extends ZhongtfccActivity implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.commentList_img_back)
    ImageView commentListImgBack;
    @Bind(R.id.commentList_radioBtn_first)
    RadioButton commentListRadioBtnFirst;
    @Bind(R.id.commentList_radioBtn_second)
    RadioButton commentListRadioBtnSecond;
    @Bind(R.id.commentList_radioGroup)
    RadioGroup commentListRadioGroup;
    @Bind(R.id.commentList_linear_container)
    LinearLayout commenListLinearContainer;
    /**
     * Both tabs use the same fragment class; only the "type" string handed over with the bundle
     * tells them which comments to load and which detail screen to open.
     */
    private MineCommentFragment bookCarFragment;
    private MineCommentFragment goodsFragment;
    private ChangeFragmentHelper helper;
    private FragmentManager manager;
    /**
     * One Bundle serves both tabs, and its "type" entry is overwritten before every swap, so it
     * always holds the value for the fragment being shown.
     */
    private Bundle bundle;

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    public void initView() {
        super.initView();
        commentListImgBack.setVisibility(View.VISIBLE);
        helper = new ChangeFragmentHelper();
        bundle = new Bundle();
        manager = getSupportFragmentManager();
        bookCarFragment = new MineCommentFragment();
        goodsFragment = new MineCommentFragment();
        bundle.putString("type",App.Type_CommentList_Car);
        helper.setBundle(bundle);
        helper.setTargetFragment(bookCarFragment);
        // The first tab is displayed directly here, before the listener is attached, so this
        // initial swap does not go through onCheckedChanged.
        ChangeFragmentHelper.changeFragment(helper,manager,R.id.commentList_linear_container);
        aboutRadioGroup();
    }

    private void aboutRadioGroup() {
        commentListRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }
    @OnClick(R.id.commentList_img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = null;
        switch (checkedId){
            case R.id.commentList_radioBtn_first:
                // The group's background image is replaced to show which of the two tabs is
                // selected.
                commentListRadioGroup.setBackground(getResources().getDrawable(R.mipmap.invitedetail_radiogroup_first));
                fragment = bookCarFragment;
                bundle.putString("type",App.Type_CommentList_Car);
                break;
            case R.id.commentList_radioBtn_second:
                commentListRadioGroup.setBackground(getResources().getDrawable(R.mipmap.invitedetail_radiogroup_second));
                fragment = goodsFragment;
                bundle.putString("type",App.Type_CommentList_Delivery);
                break;
        }

        // The helper is given both the target fragment and the updated bundle on every change,
        // then the same static swap used in initView runs.
        helper.setTargetFragment(fragment);
        helper.setBundle(bundle);
        ChangeFragmentHelper.changeFragment(helper,manager,R.id.commentList_linear_container);
    }
}
