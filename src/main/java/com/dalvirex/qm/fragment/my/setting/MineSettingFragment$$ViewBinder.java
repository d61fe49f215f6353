/*
 * Binds MineSettingFragment's annotated views. bind finds each view by id in source and stores it
 * in the matching field of target. For five of the six views it also adds a click listener that
 * forwards to target.onClick. unbind sets all six fields back to null, so the fields hold views
 * only from bind until unbind.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class MineSettingFragment$$ViewBinder<T extends MineSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error message.
    view = finder.findRequiredView(source, R.id.setting_linear_about, "field 'settingLinearAbout' and method 'onClick'");
    target.settingLinearAbout = finder.castView(view, R.id.setting_linear_about, "field 'settingLinearAbout'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_linear_gongyue, "field 'settingLinearGongyue' and method 'onClick'");
    target.settingLinearGongyue = finder.castView(view, R.id.setting_linear_gongyue, "field 'settingLinearGongyue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_linear_fankui, "field 'settingLinearFankui' and method 'onClick'");
    target.settingLinearFankui = finder.castView(view, R.id.setting_linear_fankui, "field 'settingLinearFankui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The cache-size label is bound as a field only, with no click listener.
    view = finder.findRequiredView(source, R.id.setting_txt_clearCache, "field 'settingTxtClearCache'");
    target.settingTxtClearCache = finder.castView(view, R.id.setting_txt_clearCache, "field 'settingTxtClearCache'");
    view = finder.findRequiredView(source, R.id.setting_linear_clearCache, "field 'settingLinearClearCache' and method 'onClick'");
    target.settingLinearClearCache = finder.castView(view, R.id.setting_linear_clearCache, "field 'settingLinearClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_txt_logout, "field 'settingTxtLogout' and method 'onClick'");
    target.settingTxtLogout = finder.castView(view, R.id.setting_txt_logout, "field 'settingTxtLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views of the old layout.
    target.settingLinearAbout = null;
    target.settingLinearGongyue = null;
    target.settingLinearFankui = null;
    target.settingTxtClearCache = null;
    target.settingLinearClearCache = null;
    target.settingTxtLogout = null;
  }
}
