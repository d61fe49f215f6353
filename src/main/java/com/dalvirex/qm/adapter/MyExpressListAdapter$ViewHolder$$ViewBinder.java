/*
 * Connects the seven views of an express order row to the holder fields that MyExpressListAdapter
 * fills. bind looks up each view by id in the row, casts it to the field's declared type (six
 * TextViews and one ImageView) and assigns it. A missing id stops the bind with an error that
 * names the field. unbind sets the same seven fields back to null.
 */
package com.dalvirex.qm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

public class MyExpressListAdapter$ViewHolder$$ViewBinder<T extends com.dalvirex.qm.adapter.MyExpressListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id is used only in the error raised when that id is
    // absent.
    view = finder.findRequiredView(source, R.id.item_express_orderId, "field 'itemExpressOrderId'");
    target.itemExpressOrderId = finder.castView(view, R.id.item_express_orderId, "field 'itemExpressOrderId'");
    view = finder.findRequiredView(source, R.id.item_express_state, "field 'itemExpressState'");
    target.itemExpressState = finder.castView(view, R.id.item_express_state, "field 'itemExpressState'");
    view = finder.findRequiredView(source, R.id.item_express_expressName, "field 'itemExpressExpressName'");
    target.itemExpressExpressName = finder.castView(view, R.id.item_express_expressName, "field 'itemExpressExpressName'");
    view = finder.findRequiredView(source, R.id.item_express_expressAmount, "field 'itemExpressExpressAmount'");
    target.itemExpressExpressAmount = finder.castView(view, R.id.item_express_expressAmount, "field 'itemExpressExpressAmount'");
    view = finder.findRequiredView(source, R.id.item_express_startaddress, "field 'itemExpressStartaddress'");
    target.itemExpressStartaddress = finder.castView(view, R.id.item_express_startaddress, "field 'itemExpressStartaddress'");
    view = finder.findRequiredView(source, R.id.item_express_endaddress, "field 'itemExpressEndaddress'");
    target.itemExpressEndaddress = finder.castView(view, R.id.item_express_endaddress, "field 'itemExpressEndaddress'");
    // The pay-method id must point to an ImageView in the row layout, because the found view is
    // assigned to an ImageView field.
    view = finder.findRequiredView(source, R.id.item_express_img_payMethod, "field 'itemExpressImgPayMethod'");
    target.itemExpressImgPayMethod = finder.castView(view, R.id.item_express_img_payMethod, "field 'itemExpressImgPayMethod'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.itemExpressOrderId = null;
    target.itemExpressState = null;
    target.itemExpressExpressName = null;
    target.itemExpressExpressAmount = null;
    target.itemExpressStartaddress = null;
    target.itemExpressEndaddress = null;
    target.itemExpressImgPayMethod = null;
  }
}
