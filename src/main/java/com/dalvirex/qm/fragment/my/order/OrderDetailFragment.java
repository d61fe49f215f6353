/*
 * Shows one order's details and lets the user pay, rate, cancel or chat with the driver, depending
 * on the order's state. initView reads the order uid and a flag for showing an existing rating
 * from the arguments, and it also builds the presenter and image options. Every onResume then asks
 * the presenter for the detail, and the presenter reports back through success or onFaild with a
 * request code. The response is stored in order_detail, which the click handlers and cancel
 * callbacks read. Cancelling runs from the dialog to cancelOrder, then the presenter, then
 * cancelOrderSuccess, which removes the driver chat and leaves the page.
 */
package com.dalvirex.qm.fragment.my.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.CommentActivity;
import com.dalvirex.qm.activity.PayActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanOrderDetail;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.myview.CircleImageView;
import com.dalvirex.qm.pre.PreMineOrderFragment;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;
import com.dalvirex.qm.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 用户的订单详情页
 */
public class OrderDetailFragment extends ZhongtfccFragment {

    /**
     * Stays null when the host is not a MineActivity; each use for the title, back stack or
     * UI-thread posting checks it first.
     */
    public MineActivity activity;
    /**
     * Last successful detail result; null until the first one arrives, and replaced on every
     * reload.
     */
    private BeanOrderDetail.ResultBean order_detail;
    /**
     * Issues the detail and cancel requests and calls back success or onFaild on this fragment.
     */
    private PreMineOrderFragment pre;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With any other host the fragment still works, just without title and back-stack
        // handling.
        if (activity instanceof MineActivity) {
            this.activity = (MineActivity) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            activity.setCommonTitle("订单详情");
            activity.setGoBack();
        }
        // Refetching on every resume means returning from the pay or comment screen reloads the
        // order and redraws the buttons for its new state. Only an empty uid skips the request; a
        // null uid, left when no arguments were passed, still passes this check.
        if (!"".equals(orderUid)) {
            getOrderDetail();
        }
    }

    //使用universalImageLoader加载图片
    private ImageLoader imageLoader;
    /**
     * The default avatar stands in while loading, for an empty URL and on failure, and images are
     * cached in memory and on disk.
     */
    private DisplayImageOptions options;

    /**
     * Set in initView, which runs before onResume reads it.
     */
    private String orderUid;
    /**
     * When true, an order that is already rated shows its stars and comment text instead of the
     * state row.
     */
    private boolean isShowComment = false;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView(View mView) {
        // Created here and used from onResume, so the request path depends on initView having run
        // first.
        pre = new PreMineOrderFragment(this);
        //universalImageLoader加载图片初始化
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showStubImage(R.mipmap.mine_avatar_default)
                .showImageForEmptyUri(R.mipmap.mine_avatar_default)
                .showImageOnFail(R.mipmap.mine_avatar_default)
                .cacheInMemory(true).cacheOnDisc(true).build();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The empty default means a bundle without orderUid leads to no request in onResume.
            orderUid = bundle.getString("orderUid", "");
            isShowComment = bundle.getBoolean("isShowComment");
        }
    }

    @Override
    public void initData(View mView) {
    }

    //获得订单详情
    private void getOrderDetail() {
        // With no stored access id there is no request and no loading dialog, and the page keeps
        // its layout defaults.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            // The loading dialog shown here is closed in success or onFaild, whichever the
            // presenter calls.
            showLoadingDialog(null);
            pre.getOrderDetail(access_id, orderUid);
        }
    }

    //调用取消订单的接口
    private void cancelOrder() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.cancelOrder(access_id, orderUid);
        }
    }

    @Override
    public void success(Object result, int requestCode) {
        // Dismissing before the switch also covers request codes this screen does not handle,
        // which are otherwise ignored.
        super.success(result, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_GetOrderDetail:
                getOrderDetailSuccess(result);
                break;
            case CommonData.Request_Code_CancelOrder:
                cancelOrderSuccess(result);
                break;
        }
    }

    //取消订单成功
    private void cancelOrderSuccess(Object result) {
        // A failed result only shows the server message and keeps the page open.
        BeanOnlyString bean = (BeanOnlyString) result;
        if (bean.isSuccess()) {
            Toast.makeText(getContext(), "取消订单成功", Toast.LENGTH_SHORT).show();
            //删除与司机的会话
            RongIMClient client = RongIMClient.getInstance();
            // With no client instance nothing more happens: the toast shows, but the page stays
            // open and no local chat data is removed.
            if (client != null) {
                // The conversation target id is "s_" plus the driver uid, as when the chat was opened.
                client.removeConversation(Conversation.ConversationType.PRIVATE, "s_" + order_detail.getDriverUid(), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        //标记订单已取消，删除本地聊天记录并返回上一页
                        SQLiteUtils.deleteDbData("s_" + order_detail.getDriverUid());
                        if (activity != null) {
                            // The flag is set on the host before popping, so the previous screen
                            // can read that an order was cancelled.
                            activity.setCancelOrder(true);
                            activity.getManager().popBackStack();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // The order is already cancelled on the server at this point; only the
                        // chat cleanup failed, and the page stays open.
                        Toast.makeText(getContext(), "取消订单成功，聊天删除失败!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    //获取订单详情成功
    private void getOrderDetailSuccess(Object result) {
        BeanOrderDetail bean = (BeanOrderDetail) result;
        if (bean.isSuccess()) {
            //渲染页面
            order_detail = bean.getResult();
            //orderState:1 可以取消订单
            if (App.Order_State_Wait4Aboard == order_detail.getOrderState()) {
                orderDetailLinearAboard.setVisibility(View.INVISIBLE);//上车
                orderDetailLinearDebus.setVisibility(View.INVISIBLE);//下车

                orderDetailTxtBtn.setVisibility(View.VISIBLE);//取消订单
                orderDetailTxtBtnChat.setVisibility(View.VISIBLE);//聊天
                orderDetailTxtBtn.setText("取消订单");
                orderDetailTxtBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_cancel));
            } else if (App.Order_State_HaveDebus == order_detail.getOrderState()) {
                //订单完成
                if (order_detail.getIsComment() == 0) {
                    //0：未评论
                    orderDetailTxtBtn.setVisibility(View.VISIBLE);//评论
                    orderDetailTxtBtnChat.setVisibility(View.GONE);//聊天
                    orderDetailTxtBtn.setText("去评价");
                    orderDetailTxtBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn));
                } else if (1 == order_detail.getIsComment()) {
                    //1：已评论
                    if (isShowComment) {
                        orderDetailRatingBar.setProgress(order_detail.getServiceStar());
                        orderDetailLinearRatingBar.setVisibility(View.VISIBLE);
                        orderDetailLinearComment.setVisibility(View.VISIBLE);
                        orderDetailComment.setText(order_detail.getContent());

                        // Hiding the state row leaves the rating and comment rows shown above as
                        // the main content.
                        orderDetailLinearState.setVisibility(View.GONE);//订单状态
                        orderDetailTxtBtn.setVisibility(View.GONE);//评论
                        orderDetailTxtBtnChat.setVisibility(View.GONE);//聊天
                    } else {
                        orderDetailTxtBtn.setVisibility(View.GONE);//评论
                        orderDetailTxtBtnChat.setVisibility(View.GONE);//聊天
                    }
                }
            } else if (App.Order_State_HaveCancel == order_detail.getOrderState()) {
                //已取消的订单，司机头像显示为灰色
                orderDetailLinearAboard.setVisibility(View.INVISIBLE);//上车
                orderDetailLinearDebus.setVisibility(View.INVISIBLE);//下车

                orderDetailTxtBtnChat.setVisibility(View.GONE);    //聊天
                orderDetailTxtBtn.setVisibility(View.GONE);        //取消订单

                // A gray avatar needs the bitmap itself, so the image is loaded synchronously on a
                // worker thread and the gray copy is applied back on the UI thread.
                if (activity != null && order_detail.getDriverImage() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // loadImageSync blocks until the image arrives or fails, which is why
                            // it runs off the main thread.
                            final Bitmap avatarBitmap = ImageLoader.getInstance().loadImageSync(UrlData.Url_Base_Img + order_detail.getDriverImage());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap grayBitmap = UIUtils.createGrayBitmap(avatarBitmap);
                                    // The view can be null by now if the fragment's views were
                                    // unbound while the image loaded.
                                    if (orderDetailDriverAvatar != null) {
                                        orderDetailDriverAvatar.setImageBitmap(grayBitmap);
                                    }
                                }
                            });
                        }
                    }).start();
                } else {
                    // With no host or no image path, the bundled default avatar is grayed instead.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.mine_avatar_default);
                    orderDetailDriverAvatar.setImageBitmap(UIUtils.createGrayBitmap(bm));
                }
            } else if (App.Order_State_Haveboard == order_detail.getOrderState()) {
                // In this state the boarding row is left as it was and the drop-off row is hidden.
                // Chat becomes INVISIBLE and keeps its space, unlike the GONE used in the other
                // states.
                orderDetailTxtBtn.setVisibility(View.GONE);    //取消订单
                orderDetailLinearDebus.setVisibility(View.INVISIBLE); //下车

                orderDetailTxtBtnChat.setVisibility(View.INVISIBLE);//聊天
            }
            // A cancelled order never touches the pay button, so it keeps its layout or earlier
            // visibility.
            if (order_detail.getOrderState() != App.Order_State_HaveCancel) {
                //未支付时显示支付按钮
                int payState = order_detail.getPayState();//订单是否支付
                // Only payState 1 hides the button, and any other value shows it. INVISIBLE keeps
                // the button's space in the layout.
                orderDetailTxtBtnPay.setVisibility((1 == payState) ? View.INVISIBLE : View.VISIBLE);
            }
            orderDetailDriverName.setText(order_detail.getDriverName());//名字
            orderDetailDriverPhoneNumber.setText(order_detail.getDriverPhone());//电话
            if (order_detail.getDriverImage() != null && App.Order_State_HaveCancel != order_detail.getOrderState()) {
                // The avatar URL is the fixed server prefix plus the returned image path. A null
                // path leaves the current image; a cancelled order keeps the gray one set above.
                imageLoader.displayImage(UrlData.Url_Base_Img + order_detail.getDriverImage(), orderDetailDriverAvatar, options);
            }
            orderDetailCarPalteNumber.setText(order_detail.getPlateNum()); //车牌号
            orderDetailCarColor.setText(order_detail.getCarColor());      //车辆颜色
            orderDetailStartaddress.setText(order_detail.getStartAddress()); //出发地点
            orderDetailEndaddress.setText(order_detail.getEndAddress());     //送达地点

            // The amount is appended to the currency sign as returned, with no formatting; for
            // example, 23.5 shows as ￥23.5.
            orderDetailMoney.setText("￥" + order_detail.getOrderAmount());
            //预定时间
            long travelTime = Long.valueOf(order_detail.getTravelTime());
            if (Long.valueOf(travelTime) != null && 0 != travelTime) {
                orderDetailOrderAppointTime.setText(TimeFormatUtils.longToStringYMD_HM(travelTime));
            }
            //下单时间
            long addTime = order_detail.getAddTime();
            if (Long.valueOf(addTime) != null && 0 != addTime) {
                orderDetailOrderCreateTime.setText(TimeFormatUtils.longToStringYMD_HM(addTime));
            }
            //开始上车时间
            long upTime = order_detail.getUpTime();
            if (Long.valueOf(upTime) != null && 0 != upTime) {
                orderDetailOrderAboardTime.setText(TimeFormatUtils.longToStringYMD_HM(upTime));
            }
            //下车时间
            long downTime = order_detail.getDownTime();
            if (Long.valueOf(downTime) != null && 0 != downTime) {
                orderDetailOrderDebusTime.setText(TimeFormatUtils.longToStringYMD_HM(downTime));
            }

            // The label comes from a lookup by state code, so it is set for every state, including
            // ones with no branch above.
            orderDetailState.setText(AppUtils.getOrderStatue(order_detail.getOrderState()));      //订单状态

        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    //初始化控件
    @Bind(R.id.order_detail_state)
    TextView orderDetailState; //订单状态

    @Bind(R.id.order_detail_driver_avatar)
    CircleImageView orderDetailDriverAvatar;
    @Bind(R.id.order_detail_driver_name)
    TextView orderDetailDriverName; //司机名字
    @Bind(R.id.order_detail_car_palteNumber)
    TextView orderDetailCarPalteNumber;//车牌号
    @Bind(R.id.order_detail_driver_phoneNumber)
    TextView orderDetailDriverPhoneNumber;//司机电话
    @Bind(R.id.order_detail_car_color)
    TextView orderDetailCarColor; //车颜色
    @Bind(R.id.order_detail_startaddress)
    TextView orderDetailStartaddress; //出发地址
    @Bind(R.id.order_detail_endaddress)
    TextView orderDetailEndaddress; //送达地址
    @Bind(R.id.order_detail_money)
    TextView orderDetailMoney; //订单金额
    @Bind(R.id.order_detail_order_createTime)
    TextView orderDetailOrderCreateTime; //下单时间
    @Bind(R.id.order_detail_order_appointTime)
    TextView orderDetailOrderAppointTime; //预定时间
    @Bind(R.id.order_detail_order_aboardTime)
    TextView orderDetailOrderAboardTime; //上车时间
    @Bind(R.id.order_detail_linear_aboard)
    LinearLayout orderDetailLinearAboard;

    @Bind(R.id.order_detail_order_debusTime)
    TextView orderDetailOrderDebusTime; //下车时间
    @Bind(R.id.order_detail_linear_debus)
    LinearLayout orderDetailLinearDebus;

    @Bind(R.id.order_detail_txt_btn)
    TextView orderDetailTxtBtn; //去评价/取消订单

    @Bind(R.id.order_detail_pay)
    TextView orderDetailTxtBtnPay; //支付
    @Bind(R.id.order_detail_txt_btn_chat)
    TextView orderDetailTxtBtnChat;//去聊天

    @Bind(R.id.order_detail_linear_state)
    LinearLayout orderDetailLinearState;//如果有评论的情况下隐藏订单状态

    //评价画面
    @Bind(R.id.order_detail_ratingBar)
    RatingBar orderDetailRatingBar;
    @Bind(R.id.order_detail_linear_ratingBar)
    LinearLayout orderDetailLinearRatingBar;
    @Bind(R.id.order_detail_comment)
    TextView orderDetailComment;
    @Bind(R.id.order_detail_linear_comment)
    LinearLayout orderDetailLinearComment;

    //点击事件
    @OnClick({R.id.order_detail_pay, R.id.order_detail_txt_btn, R.id.order_detail_txt_btn_chat})
    public void onClick(View v) {
        // Each case reads order_detail, so these clicks are expected only after a detail load has
        // succeeded.
        switch (v.getId()) {
            case R.id.order_detail_pay:
                //去支付
                Intent intent = new Intent(getContext(), PayActivity.class);
                // Appending an empty string sends the uid as a String extra, whatever type
                // getOrderUid returns.
                intent.putExtra("orderUid", order_detail.getOrderUid() + "");
                startActivity(intent);
                break;
            case R.id.order_detail_txt_btn:
                // This one button serves two actions, picked by the label set in
                // getOrderDetailSuccess; any other label does nothing.
                if ("去评价".equals(orderDetailTxtBtn.getText().toString())) {
                    Intent in = new Intent(getContext(), CommentActivity.class);
                    // Here the uid is put as returned, without the string conversion used for the
                    // pay screen.
                    in.putExtra("orderUid", order_detail.getOrderUid());
                    in.putExtra("driverUid", order_detail.getDriverUid());
                    startActivity(in);
                } else if ("取消订单".equals(orderDetailTxtBtn.getText().toString())) {
                    showCancelOrderDialog();
                }
                break;
            case R.id.order_detail_txt_btn_chat:
                //设置被聊者的信息
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("s_" + order_detail.getDriverUid(), order_detail.getDriverName(), Uri.parse(UrlData.Url_Base_Img + order_detail.getDriverImage())));
                // cancelOrderSuccess deletes this local record by the same id once the
                // conversation is removed.
                SQLiteUtils.addDataToDB("s_" + order_detail.getDriverUid(), order_detail.getDriverName(), UrlData.Url_Base_Img + order_detail.getDriverImage());
                RongIM.getInstance().startPrivateChat(getContext(), "s_" + order_detail.getDriverUid(), order_detail.getDriverName());
                break;
        }
    }

    //取消订单时的对话框
    private void showCancelOrderDialog() {
        final PopupWindowDialog2Utils popupWindowDialog2Utils = new PopupWindowDialog2Utils();
        popupWindowDialog2Utils.setCancelOnTouchOutside(true);
        popupWindowDialog2Utils.initPopupWindow(getContext(), "友情提示", "您确定要取消订单吗？", "取消", "确定", R.layout.fragment_order_detail, new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                popupWindowDialog2Utils.disMiss();
                // The qualified call reaches the fragment's cancelOrder from inside the anonymous
                // listener; the popup is dismissed first so it does not stay over the page.
                OrderDetailFragment.this.cancelOrder();
            }
        });
    }
}
