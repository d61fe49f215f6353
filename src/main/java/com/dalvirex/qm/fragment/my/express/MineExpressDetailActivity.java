/*
 * Shows one express delivery order and lets the user pay for it, cancel it, confirm receipt or
 * rate it. initView reads the order uid from the launching intent and asks PreMineExpress for the
 * detail. The reply arrives in success, where getOrderDetailSuccess fills the text views and
 * setView picks the action button's label and visibility from the order state. aboutConfirm later
 * reads that label back to choose which request to send. Each successful cancel, confirm, payment
 * or comment triggers a fresh detail load so setView can redraw the new state.
 */
package com.dalvirex.qm.fragment.my.express;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.CommentExpressActivity;
import com.dalvirex.qm.activity.PayActivity;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanExpressOrderDetail;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineExpress;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

/**
 * 我的订单详情(快递订单)
 */
public class MineExpressDetailActivity extends ZhongtfccActivity {

        /**
         * Views assigned by the binder for this activity. They are package-private so the binder
         * can write them, and they are null before binding and again after unbinding.
         */
        @Bind(R.id.common_img_back)
        ImageView commonImgBack;
        @Bind(R.id.common_title)
        TextView commonTitle;
        @Bind(R.id.common_txt_right)
        TextView commonTxtRight;
        @Bind(R.id.common_img_right)
        ImageView commonImgRight;
        @Bind(R.id.express_detail_state)
        TextView expressDetailState;
        @Bind(R.id.express_detail_pay)
        TextView expressDetailPay;
        @Bind(R.id.order_detail_linear_state)
        LinearLayout orderDetailLinearState;
        @Bind(R.id.express_detail_ratingBar)
        RatingBar expressDetailRatingBar;
        @Bind(R.id.express_detail_linear_ratingBar)
        LinearLayout expressDetailLinearRatingBar;
        @Bind(R.id.item_orderList_txt_contact)
        TextView itemOrderListTxtContact;
        @Bind(R.id.item_orderList_txt_phone)
        TextView itemOrderListTxtPhone;
        @Bind(R.id.item_orderList_txt_address)
        TextView itemOrderListTxtAddress;
        @Bind(R.id.express_detail_startAddress)
        TextView expressDetailStartAddress;
        @Bind(R.id.express_detail_endAddress)
        TextView expressDetailEndAddress;
        @Bind(R.id.express_detail_money)
        TextView expressDetailMoney;
        @Bind(R.id.express_detail_comment)
        TextView expressDetailComment;
        @Bind(R.id.express_detail_linear_comment)
        LinearLayout expressDetailLinearComment;
        @Bind(R.id.express_detail_order_takeTime)
        TextView expressDetailOrderTakeTime;
        @Bind(R.id.express_detail_linear_takeTime)
        LinearLayout expressDetailLinearTakeTime;
        @Bind(R.id.express_detail_txt_goodsType)
        TextView expressDetailTxtGoodsType;
        @Bind(R.id.express_detail_txt_goodsName)
        TextView expressDetailTxtGoodsName;
        @Bind(R.id.express_detail_txt_goodsAmount)
        TextView expressDetailTxtGoodsAmount;
        @Bind(R.id.express_detail_txt_goodsWeight)
        TextView expressDetailTxtGoodsWeight;
        @Bind(R.id.express_detail_order_createTime)
        TextView expressDetailOrderCreateTime;
        @Bind(R.id.express_detail_order_takeTimeReal)
        TextView expressDetailOrderTakeTimeReal;
        @Bind(R.id.express_detail_linear_takeTimeReal)
        LinearLayout expressDetailLinearTakeTimeReal;
        @Bind(R.id.express_detail_order_haveSendTime)
        TextView expressDetailOrderHaveSendTime;
        @Bind(R.id.express_detail_linear_haveSend)
        LinearLayout expressDetailLinearHaveSend;
        @Bind(R.id.express_detail_order_receiveTime)
        TextView expressDetailOrderReceiveTime;
        @Bind(R.id.express_detail_linear_receiveTime)
        LinearLayout expressDetailLinearReceiveTime;
        @Bind(R.id.express_detail_txt_btn)
        TextView expressDetailTxtBtn;
        @Bind(R.id.express_detail_order_cancelTime)
        TextView expressDetailOrderCancelTime;
        @Bind(R.id.express_detail_txt_payMethod)
        TextView expressDetailTxtPayMethod;
        @Bind(R.id.express_detail_linear_cancelTime)
        LinearLayout expressDetailLinearCancelTime;
        @Bind(R.id.express_detail_img_startAddress)
        ImageView expressDetailImgStartAddress;
        @Bind(R.id.express_detail_img_endAddress)
        ImageView expressDetailImgEndAddress;

        /**
         * Created with this activity in initView; all three request methods below call through it.
         * The activity handles their request codes in success and onFaild.
         */
        private PreMineExpress pre;
        /**
         * Order identifier from the intent. It is required, since the activity finishes at once
         * without it, and it is sent with every request and passed to the pay and comment screens.
         */
        private String orderUid;
        /**
         * When true, a finished and commented order shows its rating and comment text in place of
         * the state row.
         */
        private boolean isShowComment;
        /**
         * Order serial number saved from the latest detail result. It is null until the first
         * detail load succeeds and is passed on to the pay screen.
         */
        private String orderSn;

        /**
         * Layout searched by the binder; it must contain every id bound above, or binding fails.
         */
        @Override
        public int setLayoutId() {
                return R.layout.activity_mine_express_detail;
        }

        /**
         * Uses commonTitle and commonImgBack directly, so the views must already be bound when
         * this runs.
         */
        @Override
        public void initView() {
                super.initView();

                // Must be created before getOrderDetail below, which calls through it.
                pre = new PreMineExpress(this);

                commonTitle.setText("订单详情");
                commonImgBack.setVisibility(View.VISIBLE);


                Intent intent = getIntent();
                orderUid = intent.getStringExtra("orderUid");
                // A missing extra reads as false, which keeps the rating and comment block hidden
                // for commented orders.
                isShowComment = intent.getBooleanExtra("isShowComment", false);

                // Without an order uid there is nothing to load, so a short error toast is shown
                // and the screen closes instead of sending a request.
                if (orderUid != null) {
                        getOrderDetail();
                } else {
                        Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
                        finish();
                }

        }

        /**
         * Shows the loading dialog and requests the detail with the stored access id. The reply,
         * handled in success under Request_Code_Get_ExpressOrderDetail, refills all views. It is
         * also the refresh step after every successful action.
         */
        private void getOrderDetail() {
                showLoadingDialog(null);
                String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
                pre.getMyExpressOrderDetail(access_id, orderUid);
        }

        /**
         * Sends the cancel request. The action button stays disabled from onClick until success or
         * onFaild handles Request_Code_ExpressOrder_Cancel and re-enables it.
         */
        private void expressOrderCancel() {
                showLoadingDialog(null);
                String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
                pre.expressOrderCancel(access_id, orderUid);
        }

        /**
         * Same pattern as cancel, for confirming receipt under Request_Code_ExpressOrder_Confirm.
         */
        private void expressOrderConfirm() {
                showLoadingDialog(null);
                String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
                pre.expressOrderConfirm(access_id, orderUid);
        }

        /**
         * Left empty; all loading starts from initView.
         */
        @Override
        public void initData() {

        }

        /**
         * Single handler for the three views the binder wires to it, told apart by view id.
         */
        @OnClick({R.id.express_detail_pay,R.id.express_detail_txt_btn, R.id.common_img_back})
        public void onClick(View view) {
                switch (view.getId()) {
                        case R.id.common_img_back:
                                finish();
                                break;
                        case R.id.express_detail_pay:
                                //支付
                                aboutPay();
                                break;
                        case R.id.express_detail_txt_btn:
                                //取消订单 以及 确认收货
                                expressDetailTxtBtn.setEnabled(false);
                                // Runs after the button was disabled just above, which blocks a
                                // second cancel or confirm while the first request is still
                                // pending.
                                aboutConfirm();
                                break;
                        default:
                                break;

                }
        }

        /**
         * Opens the pay screen with values taken from views filled by getOrderDetailSuccess and
         * setView. The result returns to onActivityResult under request code 222.
         */
        private void aboutPay() {
                Intent intent = new Intent(this,PayActivity.class);
                intent.putExtra("orderUid",orderUid);
                // Parses the displayed money text, so the view must already hold a number. For
                // example "12.5" parses to 12.5 before save2word; text that is not a number makes
                // Double.valueOf throw NumberFormatException.
                intent.putExtra("orderAmount",AppUtils.save2word(Double.valueOf(expressDetailMoney.getText().toString())));
                // The description joins goods name and count; for example name "Books" and amount
                // "3" give "Books-x3".
                intent.putExtra("orderDec",expressDetailTxtGoodsName.getText().toString()+"-x"+expressDetailTxtGoodsAmount.getText().toString());
                intent.putExtra("orderSn",orderSn);
                // 222 must match the case in onActivityResult, otherwise a finished payment would
                // not reload the order.
                startActivityForResult(intent,222);
        }

        /**
         * Chooses the action by comparing the button's current text with the three labels setView
         * writes, so a label changed in one place must be changed in the other. If the text
         * matches none of them, nothing is sent and the button stays disabled.
         */
        private void aboutConfirm() {
                if ("取消订单".equals(expressDetailTxtBtn.getText().toString())) {
                        expressOrderCancel();
                } else if ("确认收货".equals(expressDetailTxtBtn.getText().toString())) {
                        expressOrderConfirm();
                } else if ("评价订单".equals(expressDetailTxtBtn.getText().toString())) {
                        // no request is pending here, so the button is usable again after returning
                        expressDetailTxtBtn.setEnabled(true);
                        // The comment screen reports back under request code 111, handled in
                        // onActivityResult.
                        Intent intent = new Intent(this, CommentExpressActivity.class);
                        intent.putExtra("deliveryOrderUid", orderUid);
                        startActivityForResult(intent,111);
                }
        }

        /**
         * Dismisses the loading dialog for every reply, then routes by request code. Unknown codes
         * are ignored once the dialog is closed.
         */
        @Override
        public void success(Object obj, int requestCode) {
                super.success(obj, requestCode);
                dismissLoadingDialog();
                switch (requestCode) {
                        case CommonData.Request_Code_Get_ExpressOrderDetail:
                                getOrderDetailSuccess(obj);
                                break;
                        case CommonData.Request_Code_ExpressOrder_Cancel:
                                // Re-enabled before the result is handled, so the button is usable
                                // again even when the server rejects the cancel.
                                expressDetailTxtBtn.setEnabled(true);
                                expressOrderCancelSuccess(obj);
                                break;
                        case CommonData.Request_Code_ExpressOrder_Confirm:
                                expressDetailTxtBtn.setEnabled(true);
                                expressOrderConfirmSuccess(obj);
                                break;
                        default:
                                break;
                }

        }

        /**
         * On success the detail is reloaded so setView moves the button to the next state. On
         * rejection the server message is shown and the current views are kept.
         */
        private void expressOrderConfirmSuccess(Object obj) {
                BaseBean bean = (BaseBean) obj;
                if (bean.isSuccess()) {
                        Toast.makeText(this, "确认收货成功", Toast.LENGTH_SHORT).show();
                        getOrderDetail();
                } else {
                        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }

        }

        /**
         * Mirrors the confirm handler: a successful cancel reloads the detail, which then takes
         * the cancelled branch of setView.
         */
        private void expressOrderCancelSuccess(Object obj) {
                BaseBean bean = (BaseBean) obj;
                if (bean.isSuccess()) {
                        Toast.makeText(this, "取消订单成功", Toast.LENGTH_SHORT).show();
                        getOrderDetail();
                } else {
                        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
        }

        /**
         * Fills the shared fields from the result and calls setView last, so the state-specific
         * values written there replace the ones set here.
         */
        private void getOrderDetailSuccess(Object obj) {
                BeanExpressOrderDetail bean = (BeanExpressOrderDetail) obj;
                if (bean.isSuccess()) {

                        expressDetailState.setText(AppUtils.getExpressStatue(bean.getResult().getOrderState()));
                        itemOrderListTxtContact.setText(bean.getResult().getContact());
                        itemOrderListTxtPhone.setText(bean.getResult().getContactPhone());
                        itemOrderListTxtAddress.setText(bean.getResult().getArriveAddress());
                        expressDetailEndAddress.setText(bean.getResult().getEndAddress());
                        expressDetailStartAddress.setText(bean.getResult().getStartAddress());
                        expressDetailOrderTakeTime.setText(TimeFormatUtils.longToStringYMD_HM(bean.getResult().getGetGoodsTime()));
                        expressDetailTxtGoodsName.setText(bean.getResult().getGoodsName());
                        // Concatenating with an empty string makes sure setText receives text; an
                        // int argument would be taken as a string resource id instead.
                        expressDetailTxtGoodsAmount.setText(bean.getResult().getGoodsNum() + "");
                        expressDetailTxtGoodsType.setText(bean.getResult().getGoodsTypeName());
                        // This amount stays for most states, but setView overwrites it with a fee
                        // computed from the weight in the two waiting states.
                        expressDetailMoney.setText(bean.getResult().getOrderAmount() + "");
                        expressDetailOrderCreateTime.setText(bean.getResult().getAddTime());
                        expressDetailOrderReceiveTime.setText(bean.getResult().getConfirmTime());
                        expressDetailOrderTakeTimeReal.setText(bean.getResult().getPickUpTime());
                        expressDetailOrderHaveSendTime.setText(bean.getResult().getDeliveryManConfirmTime());
                        // Kept in a field because aboutPay needs it and no view shows it.
                        orderSn = bean.getResult().getOrderSn();
                        // A pay state of 1 hides the pay button; every other value shows it.
                        expressDetailPay.setVisibility((bean.getResult().getPayState()==1)?View.GONE:View.VISIBLE);
                        setView(bean);
                } else {
                        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
        }

        /**
         * Only cancel and confirm failures re-enable the action button, because only those paths
         * disable it. A failed detail load just closes the dialog.
         */
        @Override
        public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
                super.onFaild(requestCode, isCancell, ex);
                dismissLoadingDialog();
                switch (requestCode) {
                        case CommonData.Request_Code_ExpressOrder_Cancel:
                                expressDetailTxtBtn.setEnabled(true);
                                break;
                        case CommonData.Request_Code_ExpressOrder_Confirm:
                                expressDetailTxtBtn.setEnabled(true);
                                break;
                        default:
                                break;
                }
        }

        /**
         * Sets only what each state needs and resets nothing. After a reload, a view made visible
         * for an earlier state stays visible unless the new branch changes it.
         */
        private void setView(BeanExpressOrderDetail bean) {

                // Pay method text is set only for the two known payer codes; any other code leaves
                // the text view unchanged.
                switch (bean.getResult().getPayUser()) {
                        case App.PayMethod_SendGoods_SendManPay:
                                //发货人付款
                                expressDetailTxtPayMethod.setText(App.PayMethod_SendGoods_SendManPay_String);
                                break;
                        case App.PayMethod_SendGoods_ReceiveManPay:
                                //收货人付款
                                expressDetailTxtPayMethod.setText(App.PayMethod_SendGoods_ReceiveManPay_String);
                                break;
                        default:
                                break;
                }

                // The cancelled and the two waiting states show getGoodsWeight, while the
                // picked-up and finished states show getRealWeight.
                switch (bean.getResult().getOrderState()) {
                        case App.Order_State_Express_haveCancel:
                                //已取消
                                expressDetailTxtGoodsWeight.setText(bean.getResult().getGoodsWeight() + "Kg");
                                // In the cancelled state no action is offered: the button is
                                // hidden, both address icons switch to the cancel image and the
                                // amount takes the secondary text color.
                                expressDetailTxtBtn.setVisibility(View.GONE);
                                expressDetailImgStartAddress.setImageResource(R.mipmap.address_cancel);
                                expressDetailImgEndAddress.setImageResource(R.mipmap.address_cancel);
                                expressDetailMoney.setTextColor(getResources().getColor(R.color.txt_second));
                                break;
                        case App.getOrder_State_Express_SaveOrder:
                                //待取货

                                double savedWeight =  bean.getResult().getGoodsWeight();
                                // String.valueOf writes the weight as text (for example 2.0
                                // becomes "2.0"), which is the form getFee takes. The result
                                // replaces the amount set in getOrderDetailSuccess.
                                double savedFee = AppUtils.getFee(String.valueOf(savedWeight));

                                expressDetailMoney.setText(AppUtils.save2word(savedFee) +"");
                                // This is the label aboutConfirm compares against to send a cancel
                                // request.
                                expressDetailTxtBtn.setText("取消订单");
                                expressDetailTxtGoodsWeight.setText(bean.getResult().getGoodsWeight() + "Kg");
                                expressDetailTxtBtn.setVisibility(View.VISIBLE);
                                break;
                        case App.Order_State_Express_wait4Receive:

                                double waitingWeight =  bean.getResult().getGoodsWeight();
                                double waitingFee = AppUtils.getFee(String.valueOf(waitingWeight));

                                expressDetailMoney.setText(AppUtils.save2word(waitingFee) +"");
                                expressDetailTxtGoodsWeight.setText(bean.getResult().getGoodsWeight() + "Kg");
                                // The cancel label is still written, but the next line hides the
                                // button, so no cancel can be sent from this state.
                                expressDetailTxtBtn.setText("取消订单");
                                expressDetailTxtBtn.setVisibility(View.GONE);
                                break;
                        case App.Order_State_Express_haveSend:
                                //已取货
                                expressDetailTxtBtn.setText("确认收货");
                                // Makes visible the label set just above, which aboutConfirm
                                // matches to send the confirm-receipt request.
                                expressDetailTxtBtn.setVisibility(View.VISIBLE);
                                expressDetailTxtGoodsWeight.setText(bean.getResult().getRealWeight() + "Kg");
                                expressDetailLinearTakeTimeReal.setVisibility(View.VISIBLE);
                                break;
                        // Both finished states share one branch. They show the three time rows,
                        // then pick the button based on whether the order has been commented.
                        case App.Order_State_Express_haveFinish:
                        case App.Order_State_Express_haveFinish_Confirm:
                                //配送完成 评价订单

                                expressDetailTxtGoodsWeight.setText(bean.getResult().getRealWeight() + "Kg");
                                expressDetailLinearTakeTimeReal.setVisibility(View.VISIBLE);
                                expressDetailLinearHaveSend.setVisibility(View.VISIBLE);
                                expressDetailLinearReceiveTime.setVisibility(View.VISIBLE);

                                // Any isComment value other than 0 or 1 leaves the button as it
                                // was.
                                switch (bean.getResult().getIsComment()) {
                                        case 0:
                                                //未评论
                                                expressDetailTxtBtn.setText("评价订单");
                                                // Shows the label that aboutConfirm matches to open
                                                // the comment screen.
                                                expressDetailTxtBtn.setVisibility(View.VISIBLE);
                                                break;
                                        case 1:
                                                //已评论

                                                if (isShowComment) {
                                                        // With isShowComment set, the state row is hidden
                                                        // and the rating and comment rows are shown with the
                                                        // stored stars and text.
                                                        orderDetailLinearState.setVisibility(View.GONE);
                                                        expressDetailRatingBar.setProgress(bean.getResult().getServiceStar());
                                                        expressDetailLinearRatingBar.setVisibility(View.VISIBLE);
                                                        expressDetailLinearComment.setVisibility(View.VISIBLE);
                                                        expressDetailComment.setText(bean.getResult().getContent());
                                                        expressDetailTxtBtn.setVisibility(View.GONE);
                                                } else {
                                                        // Without isShowComment, the rating and comment rows
                                                        // keep their layout visibility; only the button is
                                                        // hidden.
                                                        expressDetailTxtBtn.setVisibility(View.GONE);
                                                }
                                                break;
                                        default:
                                                break;
                                }

                                break;
                        default:
                                break;
                }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Reloads the order when the pay or comment screen returns an "ok" flag.
                // resultCode is not checked, and a null data intent, such as from a back press
                // that sets no result, is ignored.
                super.onActivityResult(requestCode, resultCode, data);
                if(data!=null){
                        switch (requestCode){

                                case 111:
                                {
                                        // The comment screen's flag key is "success", unlike
                                        // "result" from the pay screen.
                                        String success = data.getStringExtra("success");
                                        if("ok".equals(success)){
                                                getOrderDetail();
                                        }
                                }
                                break;

                                case 222:
                                {
                                        // Pay screen flag; only the exact string "ok" triggers a
                                        // reload.
                                        String result = data.getStringExtra("result");
                                        if("ok".equals(result)){
                                                getOrderDetail();
                                        }
                                }

                                break;

                                default:
                                        break;
                        }


                }

        }
}
