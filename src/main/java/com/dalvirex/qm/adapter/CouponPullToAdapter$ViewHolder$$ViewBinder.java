/*
 * Fills the five text fields of a coupon row holder from the row view and clears them again on
 * unbind. Each field is found by id in the row, cast to TextView and stored. A missing id fails
 * the bind with that field's description.
 */
package com.dalvirex.qm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class CouponPullToAdapter$ViewHolder$$ViewBinder<T extends com.dalvirex.qm.adapter.CouponPullToAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in declaration order, so the first missing id stops the bind before any later
    // field is set.
    view = finder.findRequiredView(source, R.id.item_coupon_rmb, "field 'itemCouponRmb'");
    target.itemCouponRmb = finder.castView(view, R.id.item_coupon_rmb, "field 'itemCouponRmb'");
    view = finder.findRequiredView(source, R.id.item_coupon_txt, "field 'itemCouponTxt'");
    target.itemCouponTxt = finder.castView(view, R.id.item_coupon_txt, "field 'itemCouponTxt'");
    view = finder.findRequiredView(source, R.id.item_coupon_discount, "field 'itemCouponDiscount'");
    target.itemCouponDiscount = finder.castView(view, R.id.item_coupon_discount, "field 'itemCouponDiscount'");
    view = finder.findRequiredView(source, R.id.item_coupon_info, "field 'itemCouponInfo'");
    target.itemCouponInfo = finder.castView(view, R.id.item_coupon_info, "field 'itemCouponInfo'");
    view = finder.findRequiredView(source, R.id.item_coupon_date, "field 'itemCouponDate'");
    target.itemCouponDate = finder.castView(view, R.id.item_coupon_date, "field 'itemCouponDate'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the holder keeps no row views afterwards.
   */
  @Override public void unbind(T target) {
    target.itemCouponRmb = null;
    target.itemCouponTxt = null;
    target.itemCouponDiscount = null;
    target.itemCouponInfo = null;
    target.itemCouponDate = null;
  }
}
