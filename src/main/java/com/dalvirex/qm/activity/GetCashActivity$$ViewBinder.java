/*
 * Connects the withdrawal screen's layout to GetCashActivity: bind looks up each required view by
 * ID, casts it into the matching field, and gives the back and next buttons a debounced click
 * listener that forwards to the activity's onClick. unbind clears the same nine fields so the
 * activity no longer holds those views.
 */
package com.dalvirex.qm.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class GetCashActivity$$ViewBinder<T extends GetCashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so the layout must contain all nine IDs. The quoted
   * description only labels the error raised when one is missing or has the wrong widget type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // The debounced listener drops a second tap that arrives before the first has been handled, so
    // one press does not run onClick twice.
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
    view = finder.findRequiredView(source, R.id.getCash_totalYuE, "field 'getCashTotalYuE'");
    target.getCashTotalYuE = finder.castView(view, R.id.getCash_totalYuE, "field 'getCashTotalYuE'");
    view = finder.findRequiredView(source, R.id.getCash_radioBtn_aliPay, "field 'getCashRadioBtnAliPay'");
    target.getCashRadioBtnAliPay = finder.castView(view, R.id.getCash_radioBtn_aliPay, "field 'getCashRadioBtnAliPay'");
    view = finder.findRequiredView(source, R.id.getCash_radioBtn_union, "field 'getCashRadioBtnUnion'");
    target.getCashRadioBtnUnion = finder.castView(view, R.id.getCash_radioBtn_union, "field 'getCashRadioBtnUnion'");
    // The next button is the only other clickable view here. The radio buttons and the amount
    // field get their listeners in the activity's addListener instead.
    view = finder.findRequiredView(source, R.id.getCash_txt_next, "field 'getCashTxtNext' and method 'onClick'");
    target.getCashTxtNext = finder.castView(view, R.id.getCash_txt_next, "field 'getCashTxtNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.getCash_edit_money, "field 'getCashEditMoney'");
    target.getCashEditMoney = finder.castView(view, R.id.getCash_edit_money, "field 'getCashEditMoney'");
  }

  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.getCashTotalYuE = null;
    target.getCashRadioBtnAliPay = null;
    target.getCashRadioBtnUnion = null;
    target.getCashTxtNext = null;
    target.getCashEditMoney = null;
  }
}
