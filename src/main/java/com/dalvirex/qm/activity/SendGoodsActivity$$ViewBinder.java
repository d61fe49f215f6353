/*
 * Connects SendGoodsActivity's view fields and its click handler to the inflated layout. bind
 * walks a fixed list of ids: for each one it finds the view in source, casts it to the field's
 * type and stores it on target. Eight of those views also get a listener that forwards the click
 * to target.onClick, which then switches on the view id. unbind sets the same 26 fields back to
 * null so the activity no longer holds the views. bind must run after the layout exists and before
 * any field is read.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * Typed on T so any subclass of SendGoodsActivity can reuse these bindings. The fields are written
 * directly, so they must stay non-private in the activity.
 */
public class SendGoodsActivity$$ViewBinder<T extends SendGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder does the lookups in source. One local view is reused for every lookup, so each listener
   * block applies to the view found just above it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description text when the id is absent.
    // A layout missing any of these ids therefore breaks bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageView, and
    // reports the same field name if the layout uses another widget.
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // The debouncing wrapper lets only the first of several rapid clicks through. target is final
    // so the anonymous listener can call back into the same activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the two right-hand header views are bound without listeners. In the header,
    // only the back image is clickable.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    // The start address text and its row both forward to onClick, which handles the two ids as one
    // case, so tapping either opens the same picker.
    view = finder.findRequiredView(source, R.id.sendGoods_txt_startAddress, "field 'sendGoodsTxtStartAddress' and method 'onClick'");
    target.sendGoodsTxtStartAddress = finder.castView(view, R.id.sendGoods_txt_startAddress, "field 'sendGoodsTxtStartAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGoods_linear_startAddress, "field 'sendGoodsLinearStartAddress' and method 'onClick'");
    target.sendGoodsLinearStartAddress = finder.castView(view, R.id.sendGoods_linear_startAddress, "field 'sendGoodsLinearStartAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGoods_txt_endAddress, "field 'sendGoodsTxtEndAddress' and method 'onClick'");
    target.sendGoodsTxtEndAddress = finder.castView(view, R.id.sendGoods_txt_endAddress, "field 'sendGoodsTxtEndAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGoods_linear_endAddress, "field 'sendGoodsLinearEndAddress' and method 'onClick'");
    target.sendGoodsLinearEndAddress = finder.castView(view, R.id.sendGoods_linear_endAddress, "field 'sendGoodsLinearEndAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGoods_txt_sendDate, "field 'sendGoodsTxtSendDate' and method 'onClick'");
    target.sendGoodsTxtSendDate = finder.castView(view, R.id.sendGoods_txt_sendDate, "field 'sendGoodsTxtSendDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Edit fields are bound only so their text can be read. The listener on the weight field is
    // added by the activity itself, not here.
    view = finder.findRequiredView(source, R.id.sendGoods_edit_sendAddress, "field 'sendGoodsEditSendAddress'");
    target.sendGoodsEditSendAddress = finder.castView(view, R.id.sendGoods_edit_sendAddress, "field 'sendGoodsEditSendAddress'");
    view = finder.findRequiredView(source, R.id.sendGoods_txt_sendGoodsType, "field 'sendGoodsTxtSendGoodsType' and method 'onClick'");
    target.sendGoodsTxtSendGoodsType = finder.castView(view, R.id.sendGoods_txt_sendGoodsType, "field 'sendGoodsTxtSendGoodsType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sendGoods_edit_sendName, "field 'sendGoodsEditSendName'");
    target.sendGoodsEditSendName = finder.castView(view, R.id.sendGoods_edit_sendName, "field 'sendGoodsEditSendName'");
    view = finder.findRequiredView(source, R.id.sendGoods_edit_sendAmount, "field 'sendGoodsEditSendAmount'");
    target.sendGoodsEditSendAmount = finder.castView(view, R.id.sendGoods_edit_sendAmount, "field 'sendGoodsEditSendAmount'");
    view = finder.findRequiredView(source, R.id.sendGoods_edit_sendWeight, "field 'sendGoodsEditSendWeight'");
    target.sendGoodsEditSendWeight = finder.castView(view, R.id.sendGoods_edit_sendWeight, "field 'sendGoodsEditSendWeight'");
    view = finder.findRequiredView(source, R.id.sendGoods_edit_receiveAddress, "field 'sendGoodsEditReceiveAddress'");
    target.sendGoodsEditReceiveAddress = finder.castView(view, R.id.sendGoods_edit_receiveAddress, "field 'sendGoodsEditReceiveAddress'");
    view = finder.findRequiredView(source, R.id.sendGoods_edit_receivePerson, "field 'sendGoodsEditReceivePerson'");
    target.sendGoodsEditReceivePerson = finder.castView(view, R.id.sendGoods_edit_receivePerson, "field 'sendGoodsEditReceivePerson'");
    view = finder.findRequiredView(source, R.id.sendGoods_edit_receivePhone, "field 'sendGoodsEditReceivePhone'");
    target.sendGoodsEditReceivePhone = finder.castView(view, R.id.sendGoods_edit_receivePhone, "field 'sendGoodsEditReceivePhone'");
    view = finder.findRequiredView(source, R.id.sendGoods_txt_money, "field 'sendGoodsTxtMoney'");
    target.sendGoodsTxtMoney = finder.castView(view, R.id.sendGoods_txt_money, "field 'sendGoodsTxtMoney'");
    view = finder.findRequiredView(source, R.id.sendGoods_linear_money, "field 'sendGoodsLinearMoney'");
    target.sendGoodsLinearMoney = finder.castView(view, R.id.sendGoods_linear_money, "field 'sendGoodsLinearMoney'");
    // The confirm view is the last clickable binding. Its click runs the activity's form checks
    // and the order submit.
    view = finder.findRequiredView(source, R.id.sendGoods_txt_confrim, "field 'sendGoodsTxtConfrim' and method 'onClick'");
    target.sendGoodsTxtConfrim = finder.castView(view, R.id.sendGoods_txt_confrim, "field 'sendGoodsTxtConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box and its row, the convention text and its row, and the money row carry no
    // listeners here.
    view = finder.findRequiredView(source, R.id.sendGoods_check, "field 'sendGoodsCheck'");
    target.sendGoodsCheck = finder.castView(view, R.id.sendGoods_check, "field 'sendGoodsCheck'");
    view = finder.findRequiredView(source, R.id.sendGoods_linear_check, "field 'sendGoodsLinearCheck'");
    target.sendGoodsLinearCheck = finder.castView(view, R.id.sendGoods_linear_check, "field 'sendGoodsLinearCheck'");
    view = finder.findRequiredView(source, R.id.sendGoods_txt_convention, "field 'sendGoodsTxtConvention'");
    target.sendGoodsTxtConvention = finder.castView(view, R.id.sendGoods_txt_convention, "field 'sendGoodsTxtConvention'");
    view = finder.findRequiredView(source, R.id.sendGoods_linear_convention, "field 'sendGoodsLinearConvention'");
    target.sendGoodsLinearConvention = finder.castView(view, R.id.sendGoods_linear_convention, "field 'sendGoodsLinearConvention'");
    // The two pay-method radio buttons are bound plainly. The activity registers its own check
    // listener on them to keep only one checked.
    view = finder.findRequiredView(source, R.id.sendGoods_radioBtnPayMethod_sendPay, "field 'sendGoodsRadioBtnPayMethodSendPay'");
    target.sendGoodsRadioBtnPayMethodSendPay = finder.castView(view, R.id.sendGoods_radioBtnPayMethod_sendPay, "field 'sendGoodsRadioBtnPayMethodSendPay'");
    view = finder.findRequiredView(source, R.id.sendGoods_radioBtnPayMethod_receivePay, "field 'sendGoodsRadioBtnPayMethodReceivePay'");
    target.sendGoodsRadioBtnPayMethodReceivePay = finder.castView(view, R.id.sendGoods_radioBtnPayMethod_receivePay, "field 'sendGoodsRadioBtnPayMethodReceivePay'");
  }

  /**
   * Clears every field that bind set, in the same order. Reading any of these fields after unbind
   * gives null, so code that runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.sendGoodsTxtStartAddress = null;
    target.sendGoodsLinearStartAddress = null;
    target.sendGoodsTxtEndAddress = null;
    target.sendGoodsLinearEndAddress = null;
    target.sendGoodsTxtSendDate = null;
    target.sendGoodsEditSendAddress = null;
    target.sendGoodsTxtSendGoodsType = null;
    target.sendGoodsEditSendName = null;
    target.sendGoodsEditSendAmount = null;
    target.sendGoodsEditSendWeight = null;
    target.sendGoodsEditReceiveAddress = null;
    target.sendGoodsEditReceivePerson = null;
    target.sendGoodsEditReceivePhone = null;
    target.sendGoodsTxtMoney = null;
    target.sendGoodsLinearMoney = null;
    target.sendGoodsTxtConfrim = null;
    target.sendGoodsCheck = null;
    target.sendGoodsLinearCheck = null;
    target.sendGoodsTxtConvention = null;
    target.sendGoodsLinearConvention = null;
    target.sendGoodsRadioBtnPayMethodSendPay = null;
    target.sendGoodsRadioBtnPayMethodReceivePay = null;
  }
}
