/*
 * Binds the price-detail screen's nine views into the activity's fields. Only the back image gets
 * a click listener, which calls the activity's no-argument onClick. Each view is found by id as a
 * required view and cast to the type of its field, so a missing or differently typed view fails
 * during binding. unbind nulls all nine fields again.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class PriceDetailActivity$$ViewBinder<T extends PriceDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The description names both the field and the method, so a lookup failure shows which binding
    // broke.
    View view = (View)finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = ((ImageView)finder.castView(view, R.id.common_img_back, "field 'commonImgBack'"));
    // Debouncing stops a burst of taps from running onClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        // The clicked view is dropped because the target's onClick takes no arguments; only one
        // view routes to it.
        target.onClick();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = ((TextView)finder.castView(view, R.id.common_title, "field 'commonTitle'"));
    view = (View)finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = ((TextView)finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'"));
    view = (View)finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = ((ImageView)finder.castView(view, R.id.common_img_right, "field 'commonImgRight'"));
    // The five price-detail TextViews below are only stored as fields; none gets a listener.
    view = (View)finder.findRequiredView(source, R.id.price_detail_totalPrice, "field 'priceDetailTotalPrice'");
    target.priceDetailTotalPrice = ((TextView)finder.castView(view, R.id.price_detail_totalPrice, "field 'priceDetailTotalPrice'"));
    view = (View)finder.findRequiredView(source, R.id.price_detail_price, "field 'priceDetailPrice'");
    target.priceDetailPrice = ((TextView)finder.castView(view, R.id.price_detail_price, "field 'priceDetailPrice'"));
    view = (View)finder.findRequiredView(source, R.id.price_detail_totalDistance, "field 'priceDetailTotalDistance'");
    target.priceDetailTotalDistance = ((TextView)finder.castView(view, R.id.price_detail_totalDistance, "field 'priceDetailTotalDistance'"));
    view = (View)finder.findRequiredView(source, R.id.price_detail_passengerCounts, "field 'priceDetailPassengerCounts'");
    target.priceDetailPassengerCounts = ((TextView)finder.castView(view, R.id.price_detail_passengerCounts, "field 'priceDetailPassengerCounts'"));
    view = (View)finder.findRequiredView(source, R.id.price_detail_perCost, "field 'priceDetailPerCost'");
    target.priceDetailPerCost = ((TextView)finder.castView(view, R.id.price_detail_perCost, "field 'priceDetailPerCost'"));
  }
  
  /**
   * Clears every field set in bind; the back image's listener stays attached to the view.
   */
  @Override
  public void unbind(T target)
  {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.priceDetailTotalPrice = null;
    target.priceDetailPrice = null;
    target.priceDetailTotalDistance = null;
    target.priceDetailPassengerCounts = null;
    target.priceDetailPerCost = null;
  }
}
