/*
 * Connects a HomeFragment to its inflated layout for ButterKnife. bind looks up each view id in
 * source through the finder and casts it into the matching fragment field. For clickable views it
 * also installs a debouncing listener that forwards clicks to the fragment's click handlers.
 * unbind clears the same ten fields so the fragment holds no views after its layout is gone. bind
 * must run before any of those fields are read.
 */
package com.dalvirex.qm.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * Typed on T so subclasses of HomeFragment can be bound through the same field and method access.
 * The bound fields and onClick methods must therefore be visible to this package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source, so each listed id must exist in the layout. castView likewise reports that name if the
   * view is of another type than the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_img_locate, "field 'homeImgLocate' and method 'onClick'");
    target.homeImgLocate = finder.castView(view, R.id.home_img_locate, "field 'homeImgLocate'");
    // Only the locate image goes to the no-argument onClick, which recentres the map. Every other
    // clickable view goes to onClick(View) with the clicked view, so the fragment can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.home_img_sendGoods, "field 'homeImgSendGoods' and method 'onClick'");
    target.homeImgSendGoods = finder.castView(view, R.id.home_img_sendGoods, "field 'homeImgSendGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title text and the two address texts are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.home_title_txt_left, "field 'homeTitleTxtLeft'");
    target.homeTitleTxtLeft = finder.castView(view, R.id.home_title_txt_left, "field 'homeTitleTxtLeft'");
    view = finder.findRequiredView(source, R.id.home_linear_left, "field 'homeLinearLeft' and method 'onClick'");
    target.homeLinearLeft = finder.castView(view, R.id.home_linear_left, "field 'homeLinearLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_linear_search, "field 'homeLinearSearch' and method 'onClick'");
    target.homeLinearSearch = finder.castView(view, R.id.home_linear_search, "field 'homeLinearSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_linear_right, "field 'homeLinearRight' and method 'onClick'");
    target.homeLinearRight = finder.castView(view, R.id.home_linear_right, "field 'homeLinearRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_txt_startAddress, "field 'homeTxtStartAddress'");
    target.homeTxtStartAddress = finder.castView(view, R.id.home_txt_startAddress, "field 'homeTxtStartAddress'");
    view = finder.findRequiredView(source, R.id.home_linear_startAddress, "field 'homeLinearStartAddress' and method 'onClick'");
    target.homeLinearStartAddress = finder.castView(view, R.id.home_linear_startAddress, "field 'homeLinearStartAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_txt_endAddress, "field 'homeTxtEndAddress'");
    target.homeTxtEndAddress = finder.castView(view, R.id.home_txt_endAddress, "field 'homeTxtEndAddress'");
    view = finder.findRequiredView(source, R.id.home_linear_endAddress, "field 'homeLinearEndAddress' and method 'onClick'");
    target.homeLinearEndAddress = finder.castView(view, R.id.home_linear_endAddress, "field 'homeLinearEndAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields only; the click listeners set in bind stay on the views and still point at
   * the target.
   */
  @Override public void unbind(T target) {
    target.homeImgLocate = null;
    target.homeImgSendGoods = null;
    target.homeTitleTxtLeft = null;
    target.homeLinearLeft = null;
    target.homeLinearSearch = null;
    target.homeLinearRight = null;
    target.homeTxtStartAddress = null;
    target.homeLinearStartAddress = null;
    target.homeTxtEndAddress = null;
    target.homeLinearEndAddress = null;
  }
}
