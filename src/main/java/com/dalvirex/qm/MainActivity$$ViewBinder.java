/*
 * Wires MainActivity's thirteen view fields to the inflated layout and clears them again. bind
 * looks up each view by resource id in the given source through ButterKnife's Finder, casts it to
 * the field's declared type and assigns it to the target. unbind sets the same fields back to
 * null. The quoted field names only label error messages, so a renamed field must be changed both
 * in the string and in the assignment.
 */
package com.dalvirex.qm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every one of these views must exist in the
    // layout. castView then checks the view against the field's type, for example ImageView for
    // main_ImgHome and TextView for mainTxtHome.
    view = finder.findRequiredView(source, R.id.main_relative_home, "field 'mainRelativeHome'");
    target.mainRelativeHome = finder.castView(view, R.id.main_relative_home, "field 'mainRelativeHome'");
    view = finder.findRequiredView(source, R.id.main_message_redPoint, "field 'mainMessageRedPoint'");
    target.mainMessageRedPoint = finder.castView(view, R.id.main_message_redPoint, "field 'mainMessageRedPoint'");
    view = finder.findRequiredView(source, R.id.main_message, "field 'mainMessage'");
    target.mainMessage = finder.castView(view, R.id.main_message, "field 'mainMessage'");
    view = finder.findRequiredView(source, R.id.main_relative_message, "field 'mainRelativeMessage'");
    target.mainRelativeMessage = finder.castView(view, R.id.main_relative_message, "field 'mainRelativeMessage'");
    view = finder.findRequiredView(source, R.id.main_relative_mine, "field 'mainRelativeMine'");
    target.mainRelativeMine = finder.castView(view, R.id.main_relative_mine, "field 'mainRelativeMine'");
    // The field name and the id differ here: mainRadioGroup takes the view with id
    // main_linearLayout, which must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.main_linearLayout, "field 'mainRadioGroup'");
    target.mainRadioGroup = finder.castView(view, R.id.main_linearLayout, "field 'mainRadioGroup'");
    view = finder.findRequiredView(source, R.id.main_linear_container, "field 'mainLinearContainer'");
    target.mainLinearContainer = finder.castView(view, R.id.main_linear_container, "field 'mainLinearContainer'");
    view = finder.findRequiredView(source, R.id.main_img_home, "field 'main_ImgHome'");
    target.main_ImgHome = finder.castView(view, R.id.main_img_home, "field 'main_ImgHome'");
    view = finder.findRequiredView(source, R.id.main_txt_home, "field 'mainTxtHome'");
    target.mainTxtHome = finder.castView(view, R.id.main_txt_home, "field 'mainTxtHome'");
    view = finder.findRequiredView(source, R.id.main_img_message, "field 'mainImgMessage'");
    target.mainImgMessage = finder.castView(view, R.id.main_img_message, "field 'mainImgMessage'");
    view = finder.findRequiredView(source, R.id.main_txt_message, "field 'mainTxtMessage'");
    target.mainTxtMessage = finder.castView(view, R.id.main_txt_message, "field 'mainTxtMessage'");
    view = finder.findRequiredView(source, R.id.main_img_mine, "field 'main_ImgMine'");
    target.main_ImgMine = finder.castView(view, R.id.main_img_mine, "field 'main_ImgMine'");
    view = finder.findRequiredView(source, R.id.main_txt_mine, "field 'mainTxtMine'");
    target.mainTxtMine = finder.castView(view, R.id.main_txt_mine, "field 'mainTxtMine'");
  }

  @Override public void unbind(T target) {
    // Releases all thirteen references that bind set, so the activity holds no views after
    // unbinding; any code reading these fields afterwards sees null.
    target.mainRelativeHome = null;
    target.mainMessageRedPoint = null;
    target.mainMessage = null;
    target.mainRelativeMessage = null;
    target.mainRelativeMine = null;
    target.mainRadioGroup = null;
    target.mainLinearContainer = null;
    target.main_ImgHome = null;
    target.mainTxtHome = null;
    target.mainImgMessage = null;
    target.mainTxtMessage = null;
    target.main_ImgMine = null;
    target.mainTxtMine = null;
  }
}
