/*
 * Connects the payout-details layout to GetCashNextActivity: bind looks up ten required views by
 * ID, stores each in its field, and gives the back and confirm buttons a debounced listener that
 * calls the activity's onClick. unbind sets those ten fields back to null.
 */
package com.dalvirex.qm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class GetCashNextActivity$$ViewBinder<T extends GetCashNextActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the layout lacks any of these IDs, and castView fails if a view is
   * not of the field's declared type. The quoted text names the field or method in that error.
   * Changing a widget type in the layout therefore also requires changing the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // Debouncing keeps a quick double tap from sending two clicks to onClick. This matters most
    // for the confirm button, since it submits the withdrawal request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view = finder.findRequiredView(source, R.id.getCashNext_totalMoney, "field 'getCashNextTotalMoney'");
    target.getCashNextTotalMoney = finder.castView(view, R.id.getCashNext_totalMoney, "field 'getCashNextTotalMoney'");
    view = finder.findRequiredView(source, R.id.getCashNext_txt_account, "field 'getCashNextTxtAccount'");
    target.getCashNextTxtAccount = finder.castView(view, R.id.getCashNext_txt_account, "field 'getCashNextTxtAccount'");
    view = finder.findRequiredView(source, R.id.getCashNext_edit_account, "field 'getCashNextEditAccount'");
    target.getCashNextEditAccount = finder.castView(view, R.id.getCashNext_edit_account, "field 'getCashNextEditAccount'");
    view = finder.findRequiredView(source, R.id.getCashNext_txt_name, "field 'getCashNextTxtName'");
    target.getCashNextTxtName = finder.castView(view, R.id.getCashNext_txt_name, "field 'getCashNextTxtName'");
    view = finder.findRequiredView(source, R.id.getCashNext_edit_name, "field 'getCashNextEditName'");
    target.getCashNextEditName = finder.castView(view, R.id.getCashNext_edit_name, "field 'getCashNextEditName'");
    view = finder.findRequiredView(source, R.id.getCashNext_txt_confirm, "field 'getCashNextTxtConfirm' and method 'onClick'");
    target.getCashNextTxtConfirm = finder.castView(view, R.id.getCashNext_txt_confirm, "field 'getCashNextTxtConfirm'");
    // Confirm is wired like the back button. The two edit fields get no listener here and are only
    // read when confirm is handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field set in bind, so the activity must not use these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.getCashNextTotalMoney = null;
    target.getCashNextTxtAccount = null;
    target.getCashNextEditAccount = null;
    target.getCashNextTxtName = null;
    target.getCashNextEditName = null;
    target.getCashNextTxtConfirm = null;
  }
}
