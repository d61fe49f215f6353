/*
 * ButterKnife view binder for SettingGongYueFragment. bind finds the WebView with id
 * setting_gongYue_webView in source, casts it, and stores it on the fragment. unbind clears that
 * reference.
 */
package com.dalvirex.qm.fragment.my.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class SettingGongYueFragment$$ViewBinder<T extends com.dalvirex.qm.fragment.my.setting.SettingGongYueFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with an error naming this field, when the view is missing instead
    // of returning null.
    view = finder.findRequiredView(source, R.id.setting_gongYue_webView, "field 'settingGongYueWebView'");
    target.settingGongYueWebView = (WebView) finder.castView(view, R.id.setting_gongYue_webView, "field 'settingGongYueWebView'");
  }

  @Override
  public void unbind(T target) {
    target.settingGongYueWebView = null;
  }
}
