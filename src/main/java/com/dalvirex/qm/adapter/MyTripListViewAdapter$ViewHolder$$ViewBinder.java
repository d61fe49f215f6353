/*
 * Connects each view field of the trip row holder to its widget in a row view and clears those
 * fields again. bind looks up every id under the source view through the ButterKnife finder, casts
 * the view to the field's declared type and stores it on the target; unbind sets the same eight
 * fields back to null. ButterKnife.bind in the holder's constructor drives bind, so it runs once
 * for each newly inflated row.
 */
package com.dalvirex.qm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class MyTripListViewAdapter$ViewHolder$$ViewBinder<T extends MyTripListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing under the source, findRequiredView fails and
    // the quoted text names the field in that error. castView likewise fails when the view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.item_trip_createTime, "field 'itemTripCreateTime'");
    target.itemTripCreateTime = finder.castView(view, R.id.item_trip_createTime, "field 'itemTripCreateTime'");
    view = finder.findRequiredView(source, R.id.item_trip_ratingBar, "field 'itemTripRatingBar'");
    target.itemTripRatingBar = finder.castView(view, R.id.item_trip_ratingBar, "field 'itemTripRatingBar'");
    view = finder.findRequiredView(source, R.id.item_trip_goodsName, "field 'itemTripGoodsName'");
    target.itemTripGoodsName = finder.castView(view, R.id.item_trip_goodsName, "field 'itemTripGoodsName'");
    view = finder.findRequiredView(source, R.id.item_trip_goodsAmount, "field 'itemTripGoodsAmount'");
    target.itemTripGoodsAmount = finder.castView(view, R.id.item_trip_goodsAmount, "field 'itemTripGoodsAmount'");
    view = finder.findRequiredView(source, R.id.item_trip_linear_goods, "field 'itemTripLinearGoods'");
    target.itemTripLinearGoods = finder.castView(view, R.id.item_trip_linear_goods, "field 'itemTripLinearGoods'");
    view = finder.findRequiredView(source, R.id.item_trip_startaddress, "field 'itemTripStartaddress'");
    target.itemTripStartaddress = finder.castView(view, R.id.item_trip_startaddress, "field 'itemTripStartaddress'");
    view = finder.findRequiredView(source, R.id.item_trip_endaddress, "field 'itemTripEndaddress'");
    target.itemTripEndaddress = finder.castView(view, R.id.item_trip_endaddress, "field 'itemTripEndaddress'");
    view = finder.findRequiredView(source, R.id.item_trip_comment, "field 'itemTripComment'");
    target.itemTripComment = finder.castView(view, R.id.item_trip_comment, "field 'itemTripComment'");
  }

  /**
   * Clears every reference that bind set, so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.itemTripCreateTime = null;
    target.itemTripRatingBar = null;
    target.itemTripGoodsName = null;
    target.itemTripGoodsAmount = null;
    target.itemTripLinearGoods = null;
    target.itemTripStartaddress = null;
    target.itemTripEndaddress = null;
    target.itemTripComment = null;
  }
}
