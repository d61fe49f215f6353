/*
 * Binds the pay screen's views to a PayActivity instance and routes three of them to its onClick.
 * bind runs once per screen: for each of 17 ids it looks up the view, casts it to the field's
 * declared type and assigns the field. The back image, the confirm button and the coupon row also
 * get click listeners that forward to target.onClick, where the activity switches on the view id.
 * unbind clears the same 17 fields so the activity no longer holds references to its views.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class PayActivity$$ViewBinder<T extends com.dalvirex.qm.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Writes straight into the target's fields, so every bound field in PayActivity must be visible
   * from this package; the method assumes the layout named by the activity's layout id is already
   * inflated into source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description if the id is absent, so a
    // layout missing any of these ids stops the screen at bind time, not at first use.
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // DebouncingOnClickListener drops extra taps that arrive before the first one is handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'");
    target.payPrice = finder.castView(view, R.id.pay_price, "field 'payPrice'");
    view = finder.findRequiredView(source, R.id.pay_distance, "field 'payDistance'");
    target.payDistance = finder.castView(view, R.id.pay_distance, "field 'payDistance'");
    view = finder.findRequiredView(source, R.id.pay_passengerCounts, "field 'payPassengerCounts'");
    target.payPassengerCounts = finder.castView(view, R.id.pay_passengerCounts, "field 'payPassengerCounts'");
    view = finder.findRequiredView(source, R.id.pay_totalPrice, "field 'payTotalPrice'");
    target.payTotalPrice = finder.castView(view, R.id.pay_totalPrice, "field 'payTotalPrice'");
    view = finder.findRequiredView(source, R.id.pay_realPrce, "field 'payReallPrice'");
    target.payReallPrice = finder.castView(view, R.id.pay_realPrce, "field 'payReallPrice'");
    view = finder.findRequiredView(source, R.id.pay_coupon, "field 'payCoupon'");
    target.payCoupon = finder.castView(view, R.id.pay_coupon, "field 'payCoupon'");
    view = finder.findRequiredView(source, R.id.pay_radiobtn_aliPay, "field 'payRadiobtnAliPay'");
    target.payRadiobtnAliPay = finder.castView(view, R.id.pay_radiobtn_aliPay, "field 'payRadiobtnAliPay'");
    view = finder.findRequiredView(source, R.id.pay_radiobtn_wXin, "field 'payRadiobtnWXin'");
    target.payRadiobtnWXin = finder.castView(view, R.id.pay_radiobtn_wXin, "field 'payRadiobtnWXin'");
    // The confirm button and the coupon row below share target.onClick with the back image;
    // PayActivity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.pay_txt_btn_confirm, "field 'payTxtBtnConfirm' and method 'onClick'");
    target.payTxtBtnConfirm = finder.castView(view, R.id.pay_txt_btn_confirm, "field 'payTxtBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_linear_coupon, "field 'payLinearCoupon' and method 'onClick'");
    target.payLinearCoupon = finder.castView(view, R.id.pay_linear_coupon, "field 'payLinearCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_linear_carOrder, "field 'payLinearCarOrder'");
    target.payLinearCarOrder = finder.castView(view, R.id.pay_linear_carOrder, "field 'payLinearCarOrder'");
    view = finder.findRequiredView(source, R.id.pay_goodsOrder_totalPrice, "field 'payGoodsOrderTotalPrice'");
    target.payGoodsOrderTotalPrice = finder.castView(view, R.id.pay_goodsOrder_totalPrice, "field 'payGoodsOrderTotalPrice'");
    view = finder.findRequiredView(source, R.id.pay_linear_goodsOrder, "field 'payLinearGoodsOrder'");
    target.payLinearGoodsOrder = finder.castView(view, R.id.pay_linear_goodsOrder, "field 'payLinearGoodsOrder'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.payPrice = null;
    target.payDistance = null;
    target.payPassengerCounts = null;
    target.payTotalPrice = null;
    target.payReallPrice = null;
    target.payCoupon = null;
    target.payRadiobtnAliPay = null;
    target.payRadiobtnWXin = null;
    target.payTxtBtnConfirm = null;
    target.payLinearCoupon = null;
    target.payLinearCarOrder = null;
    target.payGoodsOrderTotalPrice = null;
    target.payLinearGoodsOrder = null;
  }
}
