/*
 * Wires InviteDetailActivity's views: the back image, two radio buttons, their group and the
 * fragment container are found in source, cast and stored on the target, each lookup failing if
 * its id is absent. Only the back image gets a listener here, a debouncing one that calls the
 * no-argument target.onClick; the group's selection changes are not hooked up by this binder.
 * unbind clears all five fields.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class InviteDetailActivity$$ViewBinder<T extends InviteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inviteDetail_img_back, "field 'inviteDetailImgBack' and method 'onClick'");
    target.inviteDetailImgBack = finder.castView(view, R.id.inviteDetail_img_back, "field 'inviteDetailImgBack'");
    // The tapped view p0 is dropped because the activity's onClick takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.inviteDetail_radioBtn_first, "field 'inviteDetailRadioBtnFirst'");
    target.inviteDetailRadioBtnFirst = finder.castView(view, R.id.inviteDetail_radioBtn_first, "field 'inviteDetailRadioBtnFirst'");
    view = finder.findRequiredView(source, R.id.inviteDetail_radioBtn_second, "field 'inviteDetailRadioBtnSecond'");
    target.inviteDetailRadioBtnSecond = finder.castView(view, R.id.inviteDetail_radioBtn_second, "field 'inviteDetailRadioBtnSecond'");
    // The group is bound as a field only; the activity registers its own OnCheckedChangeListener
    // on it in addListener.
    view = finder.findRequiredView(source, R.id.inviteDetail_radioGroup, "field 'inviteDetailRadioGroup'");
    target.inviteDetailRadioGroup = finder.castView(view, R.id.inviteDetail_radioGroup, "field 'inviteDetailRadioGroup'");
    view = finder.findRequiredView(source, R.id.invitedetail_linear_container, "field 'invitedetailLinearContainer'");
    target.invitedetailLinearContainer = finder.castView(view, R.id.invitedetail_linear_container, "field 'invitedetailLinearContainer'");
  }

  @Override public void unbind(T target) {
    target.inviteDetailImgBack = null;
    target.inviteDetailRadioBtnFirst = null;
    target.inviteDetailRadioBtnSecond = null;
    target.inviteDetailRadioGroup = null;
    target.invitedetailLinearContainer = null;
  }
}
