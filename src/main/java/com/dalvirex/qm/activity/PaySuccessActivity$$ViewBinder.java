/*
 * Binds the payment-success screen's views into the activity's fields and sends clicks from the
 * back image and the confirm text to the activity's onClick(View). bind must run against an
 * inflated layout: each required view is looked up by id, cast to its field type and stored.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with this description when the id is absent from the layout, so each
    // id here must exist in the inflated view tree.
    View view = (View)finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = ((ImageView)finder.castView(view, R.id.common_img_back, "field 'commonImgBack'"));
    // The debouncing listener stops rapid repeated taps from reaching onClick more than once in
    // quick succession; the activity tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // The same local view is reused for each lookup; it always holds the view that was looked up
    // last.
    view = (View)finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = ((TextView)finder.castView(view, R.id.common_title, "field 'commonTitle'"));
    view = (View)finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = ((TextView)finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'"));
    view = (View)finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = ((ImageView)finder.castView(view, R.id.common_img_right, "field 'commonImgRight'"));
    view = (View)finder.findRequiredView(source, R.id.pay_success_confirm, "field 'paySuccessConfirm' and method 'onClick'");
    target.paySuccessConfirm = ((TextView)finder.castView(view, R.id.pay_success_confirm, "field 'paySuccessConfirm'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }
  
  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target)
  {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.paySuccessConfirm = null;
  }
}
