/*
 * Looks up the four title-bar views and the content container of OrderDetailActivity by resource
 * id and casts each into the matching target field. unbind clears all five fields. No click
 * listener is attached here, because OrderDetailActivity registers its own back-button listener in
 * initView. The quoted strings only name the field in the error raised when a required view is
 * missing or has the wrong type.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    // This container is where OrderDetailActivity places the order detail fragment.
    view = finder.findRequiredView(source, R.id.order_detail_linearContainer, "field 'orderDetailLinearContainer'");
    target.orderDetailLinearContainer = finder.castView(view, R.id.order_detail_linearContainer, "field 'orderDetailLinearContainer'");
  }

  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.orderDetailLinearContainer = null;
  }
}
