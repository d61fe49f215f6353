/*
 * Connects MineExpressDetailActivity to its layout. bind looks up thirty-six views by resource id,
 * casts each one to the type of the matching activity field and stores it there. It also attaches
 * a debounced click listener to three of those views, and each listener forwards to the activity's
 * single onClick. unbind reverses the field assignments by setting every one of those fields back
 * to null. bind has to run after the activity's content view exists, because each lookup searches
 * the source for an id. The fields are only usable between a bind call and the next unbind call.
 */
package com.dalvirex.qm.fragment.my.express;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.qm.R;

/**
 * Typed on the activity class so the field writes below compile against its package-private
 * fields, which means this class has to stay in the same package as the activity.
 */
public class MineExpressDetailActivity$$ViewBinder<T extends com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each id the finder first locates the view and fails with the quoted field description if
     * the id is missing from the layout. castView then converts the view to the field's declared
     * type, again failing with that description on a type mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each listener captures target rather than
        // view, so reassigning view afterwards does not change the listeners already attached.
        View view;
        // The description names both the field and onClick because this id is used twice: once as
        // a stored field and once as a click target.
        view = finder.findRequiredView(source, R.id.common_img_back, "field 'commonImgBack' and method 'onClick'");
        target.commonImgBack = finder.castView(view, R.id.common_img_back, "field 'commonImgBack'");
        // DebouncingOnClickListener drops a tap that arrives before the previous tap's re-enable
        // has run on the main thread, so a fast double tap on back calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards the clicked view itself, so the activity can tell the three buttons
                // apart by getId() inside its one onClick method.
                target.onClick(p0);
            }
        });
        // The title and the two right-side header views are only stored; no listener is attached
        // to them here.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.common_txt_right, "field 'commonTxtRight'");
        target.commonTxtRight = finder.castView(view, R.id.common_txt_right, "field 'commonTxtRight'");
        view = finder.findRequiredView(source, R.id.common_img_right, "field 'commonImgRight'");
        target.commonImgRight = finder.castView(view, R.id.common_img_right, "field 'commonImgRight'");
        view = finder.findRequiredView(source, R.id.express_detail_state, "field 'expressDetailState'");
        target.expressDetailState = finder.castView(view, R.id.express_detail_state, "field 'expressDetailState'");
        // Second of the three click targets; the activity uses it to open the payment screen.
        view = finder.findRequiredView(source, R.id.express_detail_pay, "field 'expressDetailPay' and method 'onClick'");
        target.expressDetailPay = finder.castView(view, R.id.express_detail_pay, "field 'expressDetailPay'");
        // Same forwarding as the back button. The debounce state is shared across these listeners,
        // so a tap on one view right after a tap on another can also be ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Container rows are bound as LinearLayout so the activity can hide or show a whole
        // labeled row with one visibility call instead of toggling each child.
        view = finder.findRequiredView(source, R.id.order_detail_linear_state, "field 'orderDetailLinearState'");
        target.orderDetailLinearState = finder.castView(view, R.id.order_detail_linear_state, "field 'orderDetailLinearState'");
        // Cast to RatingBar, so the layout element with this id must be a RatingBar or a subclass;
        // any other widget type fails in castView.
        view = finder.findRequiredView(source, R.id.express_detail_ratingBar, "field 'expressDetailRatingBar'");
        target.expressDetailRatingBar = finder.castView(view, R.id.express_detail_ratingBar, "field 'expressDetailRatingBar'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_ratingBar, "field 'expressDetailLinearRatingBar'");
        target.expressDetailLinearRatingBar = finder.castView(view, R.id.express_detail_linear_ratingBar, "field 'expressDetailLinearRatingBar'");
        // Contact, phone and arrival-address text views, which the activity fills directly from
        // the order detail result.
        view = finder.findRequiredView(source, R.id.item_orderList_txt_contact, "field 'itemOrderListTxtContact'");
        target.itemOrderListTxtContact = finder.castView(view, R.id.item_orderList_txt_contact, "field 'itemOrderListTxtContact'");
        view = finder.findRequiredView(source, R.id.item_orderList_txt_phone, "field 'itemOrderListTxtPhone'");
        target.itemOrderListTxtPhone = finder.castView(view, R.id.item_orderList_txt_phone, "field 'itemOrderListTxtPhone'");
        view = finder.findRequiredView(source, R.id.item_orderList_txt_address, "field 'itemOrderListTxtAddress'");
        target.itemOrderListTxtAddress = finder.castView(view, R.id.item_orderList_txt_address, "field 'itemOrderListTxtAddress'");
        // The start and end address texts pair with the two ImageViews bound at the end of bind,
        // which the activity switches to a cancel icon for cancelled orders.
        view = finder.findRequiredView(source, R.id.express_detail_startAddress, "field 'expressDetailStartAddress'");
        target.expressDetailStartAddress = finder.castView(view, R.id.express_detail_startAddress, "field 'expressDetailStartAddress'");
        view = finder.findRequiredView(source, R.id.express_detail_endAddress, "field 'expressDetailEndAddress'");
        target.expressDetailEndAddress = finder.castView(view, R.id.express_detail_endAddress, "field 'expressDetailEndAddress'");
        // The activity reads this view's text back and parses it as a number before paying, so it
        // is more than a display field.
        view = finder.findRequiredView(source, R.id.express_detail_money, "field 'expressDetailMoney'");
        target.expressDetailMoney = finder.castView(view, R.id.express_detail_money, "field 'expressDetailMoney'");
        view = finder.findRequiredView(source, R.id.express_detail_comment, "field 'expressDetailComment'");
        target.expressDetailComment = finder.castView(view, R.id.express_detail_comment, "field 'expressDetailComment'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_comment, "field 'expressDetailLinearComment'");
        target.expressDetailLinearComment = finder.castView(view, R.id.express_detail_linear_comment, "field 'expressDetailLinearComment'");
        view = finder.findRequiredView(source, R.id.express_detail_order_takeTime, "field 'expressDetailOrderTakeTime'");
        target.expressDetailOrderTakeTime = finder.castView(view, R.id.express_detail_order_takeTime, "field 'expressDetailOrderTakeTime'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_takeTime, "field 'expressDetailLinearTakeTime'");
        target.expressDetailLinearTakeTime = finder.castView(view, R.id.express_detail_linear_takeTime, "field 'expressDetailLinearTakeTime'");
        view = finder.findRequiredView(source, R.id.express_detail_txt_goodsType, "field 'expressDetailTxtGoodsType'");
        target.expressDetailTxtGoodsType = finder.castView(view, R.id.express_detail_txt_goodsType, "field 'expressDetailTxtGoodsType'");
        view = finder.findRequiredView(source, R.id.express_detail_txt_goodsName, "field 'expressDetailTxtGoodsName'");
        target.expressDetailTxtGoodsName = finder.castView(view, R.id.express_detail_txt_goodsName, "field 'expressDetailTxtGoodsName'");
        view = finder.findRequiredView(source, R.id.express_detail_txt_goodsAmount, "field 'expressDetailTxtGoodsAmount'");
        target.expressDetailTxtGoodsAmount = finder.castView(view, R.id.express_detail_txt_goodsAmount, "field 'expressDetailTxtGoodsAmount'");
        view = finder.findRequiredView(source, R.id.express_detail_txt_goodsWeight, "field 'expressDetailTxtGoodsWeight'");
        target.expressDetailTxtGoodsWeight = finder.castView(view, R.id.express_detail_txt_goodsWeight, "field 'expressDetailTxtGoodsWeight'");
        view = finder.findRequiredView(source, R.id.express_detail_order_createTime, "field 'expressDetailOrderCreateTime'");
        target.expressDetailOrderCreateTime = finder.castView(view, R.id.express_detail_order_createTime, "field 'expressDetailOrderCreateTime'");
        view = finder.findRequiredView(source, R.id.express_detail_order_takeTimeReal, "field 'expressDetailOrderTakeTimeReal'");
        target.expressDetailOrderTakeTimeReal = finder.castView(view, R.id.express_detail_order_takeTimeReal, "field 'expressDetailOrderTakeTimeReal'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_takeTimeReal, "field 'expressDetailLinearTakeTimeReal'");
        target.expressDetailLinearTakeTimeReal = finder.castView(view, R.id.express_detail_linear_takeTimeReal, "field 'expressDetailLinearTakeTimeReal'");
        view = finder.findRequiredView(source, R.id.express_detail_order_haveSendTime, "field 'expressDetailOrderHaveSendTime'");
        target.expressDetailOrderHaveSendTime = finder.castView(view, R.id.express_detail_order_haveSendTime, "field 'expressDetailOrderHaveSendTime'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_haveSend, "field 'expressDetailLinearHaveSend'");
        target.expressDetailLinearHaveSend = finder.castView(view, R.id.express_detail_linear_haveSend, "field 'expressDetailLinearHaveSend'");
        view = finder.findRequiredView(source, R.id.express_detail_order_receiveTime, "field 'expressDetailOrderReceiveTime'");
        target.expressDetailOrderReceiveTime = finder.castView(view, R.id.express_detail_order_receiveTime, "field 'expressDetailOrderReceiveTime'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_receiveTime, "field 'expressDetailLinearReceiveTime'");
        target.expressDetailLinearReceiveTime = finder.castView(view, R.id.express_detail_linear_receiveTime, "field 'expressDetailLinearReceiveTime'");
        // Third click target. Its current label decides whether a click cancels the order,
        // confirms receipt or opens the comment screen.
        view = finder.findRequiredView(source, R.id.express_detail_txt_btn, "field 'expressDetailTxtBtn' and method 'onClick'");
        target.expressDetailTxtBtn = finder.castView(view, R.id.express_detail_txt_btn, "field 'expressDetailTxtBtn'");
        // The listener and the stored field refer to the same view object. The activity can
        // therefore block this listener by calling setEnabled(false) on expressDetailTxtBtn, since
        // a disabled view does not deliver clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.express_detail_order_cancelTime, "field 'expressDetailOrderCancelTime'");
        target.expressDetailOrderCancelTime = finder.castView(view, R.id.express_detail_order_cancelTime, "field 'expressDetailOrderCancelTime'");
        view = finder.findRequiredView(source, R.id.express_detail_txt_payMethod, "field 'expressDetailTxtPayMethod'");
        target.expressDetailTxtPayMethod = finder.castView(view, R.id.express_detail_txt_payMethod, "field 'expressDetailTxtPayMethod'");
        view = finder.findRequiredView(source, R.id.express_detail_linear_cancelTime, "field 'expressDetailLinearCancelTime'");
        target.expressDetailLinearCancelTime = finder.castView(view, R.id.express_detail_linear_cancelTime, "field 'expressDetailLinearCancelTime'");
        // These are the last two lookups, for the address icons. Any new @Bind field added to the
        // activity needs a matching find-and-cast pair here and a null assignment in unbind.
        view = finder.findRequiredView(source, R.id.express_detail_img_startAddress, "field 'expressDetailImgStartAddress'");
        target.expressDetailImgStartAddress = finder.castView(view, R.id.express_detail_img_startAddress, "field 'expressDetailImgStartAddress'");
        view = finder.findRequiredView(source, R.id.express_detail_img_endAddress, "field 'expressDetailImgEndAddress'");
        target.expressDetailImgEndAddress = finder.castView(view, R.id.express_detail_img_endAddress, "field 'expressDetailImgEndAddress'");
    }

    /**
     * Clears every reference assigned in bind so the activity no longer holds these views. The
     * click listeners set in bind are not removed; they stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // From here on the activity must not touch bound fields. A callback that arrives later and
        // reads one of them would throw NullPointerException.
        target.commonImgBack = null;
        target.commonTitle = null;
        target.commonTxtRight = null;
        target.commonImgRight = null;
        target.expressDetailState = null;
        target.expressDetailPay = null;
        target.orderDetailLinearState = null;
        target.expressDetailRatingBar = null;
        target.expressDetailLinearRatingBar = null;
        target.itemOrderListTxtContact = null;
        target.itemOrderListTxtPhone = null;
        target.itemOrderListTxtAddress = null;
        target.expressDetailStartAddress = null;
        target.expressDetailEndAddress = null;
        target.expressDetailMoney = null;
        target.expressDetailComment = null;
        target.expressDetailLinearComment = null;
        target.expressDetailOrderTakeTime = null;
        target.expressDetailLinearTakeTime = null;
        target.expressDetailTxtGoodsType = null;
        target.expressDetailTxtGoodsName = null;
        target.expressDetailTxtGoodsAmount = null;
        target.expressDetailTxtGoodsWeight = null;
        target.expressDetailOrderCreateTime = null;
        target.expressDetailOrderTakeTimeReal = null;
        target.expressDetailLinearTakeTimeReal = null;
        target.expressDetailOrderHaveSendTime = null;
        target.expressDetailLinearHaveSend = null;
        target.expressDetailOrderReceiveTime = null;
        target.expressDetailLinearReceiveTime = null;
        target.expressDetailTxtBtn = null;
        target.expressDetailOrderCancelTime = null;
        target.expressDetailTxtPayMethod = null;
        target.expressDetailLinearCancelTime = null;
        target.expressDetailImgStartAddress = null;
        target.expressDetailImgEndAddress = null;
    }
}
