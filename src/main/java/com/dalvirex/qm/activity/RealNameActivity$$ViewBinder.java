/*
 * Binds the real-name screen's seven views, including the two EditTexts for name and ID number,
 * into the activity's fields. The back image and the confirm button both get a debounced listener
 * that calls the activity's onClick(View) with the clicked view, and the activity then tells them
 * apart by id. Each view is looked up as required and cast to its field type. unbind clears the
 * fields again.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

public class RealNameActivity$$ViewBinder<T extends RealNameActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // The lookup fails with this description if the layout lacks the id, naming the field and the
    // method.
    View view = (View)finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
    target.commonImgBack = ((ImageView)finder.castView(view, R.id.common_img_back, "field 'commonImgBack'"));
    // Passing the clicked view lets the shared onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = ((TextView)finder.castView(view, R.id.common_title, "field 'commonTitle'"));
    view = (View)finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
    target.commonTxtRight = ((TextView)finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'"));
    view = (View)finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
    target.commonImgRight = ((ImageView)finder.castView(view, R.id.common_img_right, "field 'commonImgRight'"));
    // These fields are cast to EditText because the activity reads their text when the form is
    // submitted.
    view = (View)finder.findRequiredView(source, R.id.realName_edit_name, "field 'realNameEditName'");
    target.realNameEditName = ((EditText)finder.castView(view, R.id.realName_edit_name, "field 'realNameEditName'"));
    view = (View)finder.findRequiredView(source, R.id.realName_edit_idcard, "field 'realNameEditIdcard'");
    target.realNameEditIdcard = ((EditText)finder.castView(view, R.id.realName_edit_idcard, "field 'realNameEditIdcard'"));
    view = (View)finder.findRequiredView(source, R.id.realName_btn_confrim, "field 'realNameBtnConfrim' and method 'onClick'");
    target.realNameBtnConfrim = ((TextView)finder.castView(view, R.id.realName_btn_confrim, "field 'realNameBtnConfrim'"));
    // The confirm button uses the same debounced routing, so rapid taps do not reach onClick
    // repeatedly.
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
   * Nulls every bound field; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target)
  {
    target.commonImgBack = null;
    target.commonTitle = null;
    target.commonTxtRight = null;
    target.commonImgRight = null;
    target.realNameEditName = null;
    target.realNameEditIdcard = null;
    target.realNameBtnConfrim = null;
  }
}
