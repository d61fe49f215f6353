/*
 * Looks up each of MainNewActivity's bound views by id, casts it into the matching field, and
 * attaches click handlers. The locate icon calls onClick(), both address rows call onAddressClick
 * with the tapped view, the title back button calls toBack and the message area calls toMessage;
 * unbind clears the fields again.
 */
package com.dalvirex.qm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class MainNewActivity$$ViewBinder<T extends com.dalvirex.qm.MainNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes bind
   * fail; the quoted description names the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_img_locate, "field 'homeImgLocate' and method 'onClick'");
    target.homeImgLocate = finder.castView(view, R.id.home_img_locate, "field 'homeImgLocate'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on the locate icon recentres the map once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_txt_startAddress, "field 'homeTxtStartAddress'");
    target.homeTxtStartAddress = finder.castView(view, R.id.home_txt_startAddress, "field 'homeTxtStartAddress'");
    // Start and end rows both call onAddressClick with the tapped view, and onAddressClick switches on its id.
    view = finder.findRequiredView(source, R.id.home_linear_startAddress, "field 'homeLinearStartAddress' and method 'onAddressClick'");
    target.homeLinearStartAddress = finder.castView(view, R.id.home_linear_startAddress, "field 'homeLinearStartAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddressClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_txt_endAddress, "field 'homeTxtEndAddress'");
    target.homeTxtEndAddress = finder.castView(view, R.id.home_txt_endAddress, "field 'homeTxtEndAddress'");
    view = finder.findRequiredView(source, R.id.home_linear_endAddress, "field 'homeLinearEndAddress' and method 'onAddressClick'");
    target.homeLinearEndAddress = finder.castView(view, R.id.home_linear_endAddress, "field 'homeLinearEndAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onAddressClick(p0);
      }
    });
    // The three radio buttons get only field assignments here; their checked-change listener is
    // attached later in MainNewActivity.addListener, which therefore must run after this bind.
    view = finder.findRequiredView(source, R.id.bookcar_radiobtn_sameCity, "field 'bookcarRadiobtnSameCity'");
    target.bookcarRadiobtnSameCity = finder.castView(view, R.id.bookcar_radiobtn_sameCity, "field 'bookcarRadiobtnSameCity'");
    view = finder.findRequiredView(source, R.id.bookcar_radiobtn_fanCheng, "field 'bookcar_radiobtn_fanCheng'");
    target.bookcar_radiobtn_fanCheng = finder.castView(view, R.id.bookcar_radiobtn_fanCheng, "field 'bookcar_radiobtn_fanCheng'");
    view = finder.findRequiredView(source, R.id.bookcar_radiobtn_siRenDingZhi, "field 'bookcar_radiobtn_siRenDingZhi'");
    target.bookcar_radiobtn_siRenDingZhi = finder.castView(view, R.id.bookcar_radiobtn_siRenDingZhi, "field 'bookcar_radiobtn_siRenDingZhi'");
    view = finder.findRequiredView(source, R.id.bookcar_radioGroup, "field 'bookcarRadioGroup'");
    target.bookcarRadioGroup = finder.castView(view, R.id.bookcar_radioGroup, "field 'bookcarRadioGroup'");
    // title_back and rl_message are bound only for their clicks, with no field behind them, which
    // is why unbind has nothing to clear for these two views.
    view = finder.findRequiredView(source, R.id.title_back, "method 'toBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_message, "method 'toMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toMessage();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views and still hold
   * the target they captured.
   */
  @Override public void unbind(T target) {
    target.homeImgLocate = null;
    target.homeTxtStartAddress = null;
    target.homeLinearStartAddress = null;
    target.homeTxtEndAddress = null;
    target.homeLinearEndAddress = null;
    target.bookcarRadiobtnSameCity = null;
    target.bookcar_radiobtn_fanCheng = null;
    target.bookcar_radiobtn_siRenDingZhi = null;
    target.bookcarRadioGroup = null;
  }
}
