/*
 * Copies fourteen views from the inflated layout into the activity's fields and routes clicks on
 * six of them to the activity's single onClick method. unbind clears the same fourteen fields.
 * Every lookup is a required one, so bind must run after the activity's layout has been set. After
 * unbind, the activity no longer holds references to these views.
 */
package com.dalvirex.qm.fragment.my.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;
import com.dalvirex.qm.myview.CircleImageView;

/**
 * T is the activity or a subclass of it. The fields are assigned directly, so they must not be
 * private in the activity.
 */
public class MineUserInfoActivity$$ViewBinder<T extends com.dalvirex.qm.fragment.my.userinfo.MineUserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // This single local is reused for every lookup. Each castView and setOnClickListener call
        // therefore acts on the view fetched just before it.
        View view;
        // findRequiredView fails with an error when the id is not found in the source. The quoted
        // text names the field and the method in that error message.
        view = (View) finder.findRequiredView(source, R.id.userInfo_linear_name, "field 'userInfoLinearName' and method 'onClick'");
        // castView checks the view's type against LinearLayout. On a mismatch it fails with an
        // error that names the field, instead of throwing a bare ClassCastException later.
        target.userInfoLinearName = (LinearLayout) finder.castView(view, R.id.userInfo_linear_name, "field 'userInfoLinearName'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one. This keeps a fast double tap from, for example, opening the name editor
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five rows and the avatar image call the same target.onClick method. That
                // method tells them apart only by the clicked view's id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.userInfo_linear_avatar, "field 'userInfoLinearAvatar' and method 'onClick'");
        target.userInfoLinearAvatar = (LinearLayout) finder.castView(view, R.id.userInfo_linear_avatar, "field 'userInfoLinearAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.userInfo_linear_gender, "field 'userInfoLinearGender' and method 'onClick'");
        target.userInfoLinearGender = (LinearLayout) finder.castView(view, R.id.userInfo_linear_gender, "field 'userInfoLinearGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.userInfo_linear_birthdaydate, "field 'userInfoLinearBirthdaydate' and method 'onClick'");
        target.userInfoLinearBirthdaydate = (LinearLayout) finder.castView(view, R.id.userInfo_linear_birthdaydate, "field 'userInfoLinearBirthdaydate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.userInfo_linear_address, "field 'userInfoLinearAddress' and method 'onClick'");
        target.userInfoLinearAddress = (LinearLayout) finder.castView(view, R.id.userInfo_linear_address, "field 'userInfoLinearAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four header views are bound without click listeners. The activity sets the back
        // arrow's listener itself in initView.
        view = (View) finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
        target.commonImgBack = (ImageView) finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
        view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = (TextView) finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = (View) finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
        target.commonTxtRight = (TextView) finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
        view = (View) finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
        target.commonImgRight = (ImageView) finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
        // The value TextViews are bound only as fields. They are display targets, and the activity
        // writes to them after server replies.
        view = (View) finder.findRequiredView(source, R.id.userInfo_txt_name, "field 'userInfoTxtName'");
        target.userInfoTxtName = (TextView) finder.castView(view, R.id.userInfo_txt_name, "field 'userInfoTxtName'");
        view = (View) finder.findRequiredView(source, R.id.userInfo_txt_gender, "field 'userInfoTxtGender'");
        target.userInfoTxtGender = (TextView) finder.castView(view, R.id.userInfo_txt_gender, "field 'userInfoTxtGender'");
        view = (View) finder.findRequiredView(source, R.id.userInfo_txt_birthdaydate, "field 'userInfoTxtBirthdaydate'");
        target.userInfoTxtBirthdaydate = (TextView) finder.castView(view, R.id.userInfo_txt_birthdaydate, "field 'userInfoTxtBirthdaydate'");
        view = (View) finder.findRequiredView(source, R.id.userInfo_txt_address, "field 'userInfoTxtAddress'");
        target.userInfoTxtAddress = (TextView) finder.castView(view, R.id.userInfo_txt_address, "field 'userInfoTxtAddress'");
        // The avatar image has its own binding and listener, separate from the avatar row. A tap
        // on the image goes to the large-image branch, while a tap elsewhere on the row goes to
        // the photo-source popup.
        view = (View) finder.findRequiredView(source, R.id.userInfo_img_avatar, "field 'userInfoImgAvatar' and method 'onClick'");
        target.userInfoImgAvatar = (CircleImageView) finder.castView(view, R.id.userInfo_img_avatar, "field 'userInfoImgAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay attached to the
        // views themselves.
        target.userInfoLinearName = null;
        target.userInfoLinearAvatar = null;
        target.userInfoLinearGender = null;
        target.userInfoLinearBirthdaydate = null;
        target.userInfoLinearAddress = null;
        target.commonImgBack = null;
        target.commonTitle = null;
        target.commonTxtRight = null;
        target.commonImgRight = null;
        target.userInfoTxtName = null;
        target.userInfoTxtGender = null;
        target.userInfoTxtBirthdaydate = null;
        target.userInfoTxtAddress = null;
        target.userInfoImgAvatar = null;

    }
}
