/*
 * Connects the four view fields of MineActivity to their views by resource id, and clears them
 * again. bind looks up each id in the source as a required view and casts it to the field's type.
 * unbind sets the same fields back to null, so the views are usable only between the two calls.
 */
package com.dalvirex.qm.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup and cast happen in the same order as the fields are declared. The quoted field name
   * is used only to describe a failing lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
    target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
    view = finder.findRequiredView(source, R.id.mine_linear_container, "field 'mineLinearContainer'");
    target.mineLinearContainer = finder.castView(view, R.id.mine_linear_container, "field 'mineLinearContainer'");
  }

  @Override public void unbind(T target) {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonImgRight = null;
    target.mineLinearContainer = null;
  }
}
