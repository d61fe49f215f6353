/*
 * Connects an order detail fragment to its inflated layout. bind looks up each view by resource id
 * in the given source, casts it to the type of the matching target field and stores it there. It
 * also hooks the pay, main action and chat views to the target's single onClick handler. unbind
 * clears every field bind set, so bind must run after the layout exists and unbind when those
 * views go away. Each lookup passes a description string that appears only in the error raised
 * when a view is missing or has the wrong type.
 */
package com.dalvirex.qm.fragment.my.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * T is bounded by OrderDetailFragment so this code can write that fragment's package-visible view
 * fields directly; those fields must stay non-private and keep these names for the assignments
 * below to compile.
 */
public class OrderDetailFragment$$ViewBinder<T extends OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides how views are found in source, so one binder works whether source is a root View
   * or an Activity; target receives the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener below must be attached before
    // view is reassigned to the next lookup.
    View view;
    // findRequiredView fails at once instead of returning null, so a layout lacking this id breaks
    // binding here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.order_detail_state, "field 'orderDetailState'");
    // castView checks the found view against the field's declared type and fails with the
    // description if the layout uses an incompatible widget.
    target.orderDetailState = finder.castView(view, R.id.order_detail_state, "field 'orderDetailState'");
    view = finder.findRequiredView(source, R.id.order_detail_driver_avatar, "field 'orderDetailDriverAvatar'");
    target.orderDetailDriverAvatar = finder.castView(view, R.id.order_detail_driver_avatar, "field 'orderDetailDriverAvatar'");
    view = finder.findRequiredView(source, R.id.order_detail_driver_name, "field 'orderDetailDriverName'");
    target.orderDetailDriverName = finder.castView(view, R.id.order_detail_driver_name, "field 'orderDetailDriverName'");
    view = finder.findRequiredView(source, R.id.order_detail_car_palteNumber, "field 'orderDetailCarPalteNumber'");
    target.orderDetailCarPalteNumber = finder.castView(view, R.id.order_detail_car_palteNumber, "field 'orderDetailCarPalteNumber'");
    view = finder.findRequiredView(source, R.id.order_detail_driver_phoneNumber, "field 'orderDetailDriverPhoneNumber'");
    target.orderDetailDriverPhoneNumber = finder.castView(view, R.id.order_detail_driver_phoneNumber, "field 'orderDetailDriverPhoneNumber'");
    view = finder.findRequiredView(source, R.id.order_detail_car_color, "field 'orderDetailCarColor'");
    target.orderDetailCarColor = finder.castView(view, R.id.order_detail_car_color, "field 'orderDetailCarColor'");
    view = finder.findRequiredView(source, R.id.order_detail_startaddress, "field 'orderDetailStartaddress'");
    target.orderDetailStartaddress = finder.castView(view, R.id.order_detail_startaddress, "field 'orderDetailStartaddress'");
    view = finder.findRequiredView(source, R.id.order_detail_endaddress, "field 'orderDetailEndaddress'");
    target.orderDetailEndaddress = finder.castView(view, R.id.order_detail_endaddress, "field 'orderDetailEndaddress'");
    view = finder.findRequiredView(source, R.id.order_detail_money, "field 'orderDetailMoney'");
    target.orderDetailMoney = finder.castView(view, R.id.order_detail_money, "field 'orderDetailMoney'");
    view = finder.findRequiredView(source, R.id.order_detail_order_createTime, "field 'orderDetailOrderCreateTime'");
    target.orderDetailOrderCreateTime = finder.castView(view, R.id.order_detail_order_createTime, "field 'orderDetailOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.order_detail_order_appointTime, "field 'orderDetailOrderAppointTime'");
    target.orderDetailOrderAppointTime = finder.castView(view, R.id.order_detail_order_appointTime, "field 'orderDetailOrderAppointTime'");
    view = finder.findRequiredView(source, R.id.order_detail_order_aboardTime, "field 'orderDetailOrderAboardTime'");
    target.orderDetailOrderAboardTime = finder.castView(view, R.id.order_detail_order_aboardTime, "field 'orderDetailOrderAboardTime'");
    view = finder.findRequiredView(source, R.id.order_detail_linear_aboard, "field 'orderDetailLinearAboard'");
    target.orderDetailLinearAboard = finder.castView(view, R.id.order_detail_linear_aboard, "field 'orderDetailLinearAboard'");
    view = finder.findRequiredView(source, R.id.order_detail_order_debusTime, "field 'orderDetailOrderDebusTime'");
    target.orderDetailOrderDebusTime = finder.castView(view, R.id.order_detail_order_debusTime, "field 'orderDetailOrderDebusTime'");
    view = finder.findRequiredView(source, R.id.order_detail_linear_debus, "field 'orderDetailLinearDebus'");
    target.orderDetailLinearDebus = finder.castView(view, R.id.order_detail_linear_debus, "field 'orderDetailLinearDebus'");
    // The description names both the field and the click method because this one view serves both,
    // so an error for a missing id covers either use.
    view = finder.findRequiredView(source, R.id.order_detail_txt_btn, "field 'orderDetailTxtBtn' and method 'onClick'");
    target.orderDetailTxtBtn = finder.castView(view, R.id.order_detail_txt_btn, "field 'orderDetailTxtBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the action button does
    // not open two cancel dialogs or start two activities.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All three click views forward to the same onClick, which tells them apart by the
          // clicked view's id, so the ids here and the cases there must match.
          target.onClick(p0);
        }
      });
    // The id here is order_detail_pay while the field is orderDetailTxtBtnPay; the handler
    // switches on the id, not the field name.
    view = finder.findRequiredView(source, R.id.order_detail_pay, "field 'orderDetailTxtBtnPay' and method 'onClick'");
    target.orderDetailTxtBtnPay = finder.castView(view, R.id.order_detail_pay, "field 'orderDetailTxtBtnPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_txt_btn_chat, "field 'orderDetailTxtBtnChat' and method 'onClick'");
    target.orderDetailTxtBtnChat = finder.castView(view, R.id.order_detail_txt_btn_chat, "field 'orderDetailTxtBtnChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining views are display only and get no listener; the fragment changes their text
    // and visibility from the loaded order.
    view = finder.findRequiredView(source, R.id.order_detail_linear_state, "field 'orderDetailLinearState'");
    target.orderDetailLinearState = finder.castView(view, R.id.order_detail_linear_state, "field 'orderDetailLinearState'");
    view = finder.findRequiredView(source, R.id.order_detail_ratingBar, "field 'orderDetailRatingBar'");
    target.orderDetailRatingBar = finder.castView(view, R.id.order_detail_ratingBar, "field 'orderDetailRatingBar'");
    view = finder.findRequiredView(source, R.id.order_detail_linear_ratingBar, "field 'orderDetailLinearRatingBar'");
    target.orderDetailLinearRatingBar = finder.castView(view, R.id.order_detail_linear_ratingBar, "field 'orderDetailLinearRatingBar'");
    view = finder.findRequiredView(source, R.id.order_detail_comment, "field 'orderDetailComment'");
    target.orderDetailComment = finder.castView(view, R.id.order_detail_comment, "field 'orderDetailComment'");
    view = finder.findRequiredView(source, R.id.order_detail_linear_comment, "field 'orderDetailLinearComment'");
    target.orderDetailLinearComment = finder.castView(view, R.id.order_detail_linear_comment, "field 'orderDetailLinearComment'");
  }

  /**
   * Nulling every bound field releases the old view tree after it is destroyed. Code that touches
   * these fields after unbind sees null, which is why the fragment's background avatar update
   * checks the avatar view before use.
   */
  @Override public void unbind(T target) {
    target.orderDetailState = null;
    target.orderDetailDriverAvatar = null;
    target.orderDetailDriverName = null;
    target.orderDetailCarPalteNumber = null;
    target.orderDetailDriverPhoneNumber = null;
    target.orderDetailCarColor = null;
    target.orderDetailStartaddress = null;
    target.orderDetailEndaddress = null;
    target.orderDetailMoney = null;
    target.orderDetailOrderCreateTime = null;
    target.orderDetailOrderAppointTime = null;
    target.orderDetailOrderAboardTime = null;
    target.orderDetailLinearAboard = null;
    target.orderDetailOrderDebusTime = null;
    target.orderDetailLinearDebus = null;
    target.orderDetailTxtBtn = null;
    target.orderDetailTxtBtnPay = null;
    target.orderDetailTxtBtnChat = null;
    target.orderDetailLinearState = null;
    target.orderDetailRatingBar = null;
    target.orderDetailLinearRatingBar = null;
    target.orderDetailComment = null;
    target.orderDetailLinearComment = null;
  }
}
