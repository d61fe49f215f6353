/*
 * Connects GongYueActivity's layout views to its fields and wires the back arrow's click to the
 * activity's onClick method. bind looks up each id in source, casts the view to the field's type
 * and assigns it, and unbind clears the same five fields.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class GongYueActivity$$ViewBinder<T extends GongYueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not of the field's type. The quoted strings only name the field or method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    // The debouncing listener ignores further taps until the main thread runs again, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view = finder.findRequiredView(source, R.id.gongyue_webview, "field 'tuwenWebView'");
    target.tuwenWebView = finder.castView(view, R.id.gongyue_webview, "field 'tuwenWebView'");
  }

  /**
   * Once this runs, every bound field on the target is null, so any later use of them throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.tuwenWebView = null;
  }
}
