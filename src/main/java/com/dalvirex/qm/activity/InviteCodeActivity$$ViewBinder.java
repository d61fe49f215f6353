/*
 * Wires InviteCodeActivity's title bar and code text: five views are found in source, cast and
 * stored on the target, each lookup failing if its id is absent. The back and right images both
 * get debouncing listeners that call the same target.onClick, which tells them apart by view id.
 * unbind clears the five fields.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class InviteCodeActivity$$ViewBinder<T extends InviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // The listener is attached while view still refers to the back image; view is reassigned only
    // after this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.invite_recommendCode, "field 'txt_recommendCode'");
    target.txt_recommendCode = finder.castView(view, R.id.invite_recommendCode, "field 'txt_recommendCode'");
    // The activity uses this image as the share button; its clicks take the share branch of
    // onClick.
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight' and method 'onClick'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.txt_recommendCode = null;
    target.commonImgRight = null;
  }
}
