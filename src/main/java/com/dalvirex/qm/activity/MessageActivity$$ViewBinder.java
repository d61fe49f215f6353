/*
 * Connects fourteen view fields of MessageActivity to the views in its layout, and later
 * disconnects them. bind looks up each view by resource id in the source object through the
 * ButterKnife Finder, casts it to the field's declared type and assigns it to the target. unbind
 * sets the same fields back to null. bind must run after the layout exists and before the activity
 * reads these fields, and after unbind they are null again.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvirex.qm.R;

/**
 * The type parameter lets one binder serve MessageActivity or any subclass, since it only writes
 * fields declared on MessageActivity.
 */
public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for an id that is not in the layout instead of returning null,
        // and the quoted text names the field in that failure. castView then fits the view to the
        // field's type, so a different widget class at this id also fails here.
        view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack'");
        target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
        target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
        view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
        target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
        view = finder.findRequiredView(source, R.id.item_message_avatar1, "field 'itemMessageAvatar1'");
        target.itemMessageAvatar1 = finder.castView(view, R.id.item_message_avatar1, "field 'itemMessageAvatar1'");
        view = finder.findRequiredView(source, R.id.item_message_name1, "field 'itemMessageName1'");
        target.itemMessageName1 = finder.castView(view, R.id.item_message_name1, "field 'itemMessageName1'");
        view = finder.findRequiredView(source, R.id.item_message_info1, "field 'itemMessageInfo1'");
        target.itemMessageInfo1 = finder.castView(view, R.id.item_message_info1, "field 'itemMessageInfo1'");
        view = finder.findRequiredView(source, R.id.item_message_date1, "field 'itemMessageDate1'");
        target.itemMessageDate1 = finder.castView(view, R.id.item_message_date1, "field 'itemMessageDate1'");
        // The two LinearLayout containers are bound the same way as the widgets, and each id must
        // be present or binding stops at that step.
        view = finder.findRequiredView(source, R.id.message_linear_system, "field 'messageLinearSystem'");
        target.messageLinearSystem = finder.castView(view, R.id.message_linear_system, "field 'messageLinearSystem'");
        view = finder.findRequiredView(source, R.id.item_message_avatar, "field 'itemMessageAvatar'");
        target.itemMessageAvatar = finder.castView(view, R.id.item_message_avatar, "field 'itemMessageAvatar'");
        view = finder.findRequiredView(source, R.id.item_message_name, "field 'itemMessageName'");
        target.itemMessageName = finder.castView(view, R.id.item_message_name, "field 'itemMessageName'");
        view = finder.findRequiredView(source, R.id.item_message_info, "field 'itemMessageInfo'");
        target.itemMessageInfo = finder.castView(view, R.id.item_message_info, "field 'itemMessageInfo'");
        view = finder.findRequiredView(source, R.id.item_message_date, "field 'itemMessageDate'");
        target.itemMessageDate = finder.castView(view, R.id.item_message_date, "field 'itemMessageDate'");
        view = finder.findRequiredView(source, R.id.message_linear_order, "field 'messageLinearOrder'");
        target.messageLinearOrder = finder.castView(view, R.id.message_linear_order, "field 'messageLinearOrder'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set in bind so the activity no longer holds the views; any field
        // added to bind needs a matching line here.
        target.commonImgBack = null;
        target.commonTitle = null;
        target.commonTxtRight = null;
        target.commonImgRight = null;
        target.itemMessageAvatar1 = null;
        target.itemMessageName1 = null;
        target.itemMessageInfo1 = null;
        target.itemMessageDate1 = null;
        target.messageLinearSystem = null;
        target.itemMessageAvatar = null;
        target.itemMessageName = null;
        target.itemMessageInfo = null;
        target.itemMessageDate = null;
        target.messageLinearOrder = null;
    }
}
