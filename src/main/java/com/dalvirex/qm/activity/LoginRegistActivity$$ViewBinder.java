/*
 * Binds the activity's four title-bar views to its fields by id, and clears them again on unbind;
 * the activity's title-bar methods need bind to have run.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class LoginRegistActivity$$ViewBinder<T extends com.dalvirex.qm.activity.LoginRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when source lacks the id, so no field is
    // ever left null without notice.
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
  }

  /**
   * After this, any title-bar method on the activity would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
  }
}
