/*
 * Shows an order's price, lets the user apply a coupon and pick Alipay or WeChat Pay, and then
 * starts the payment. initView reads the launch extras: without an amount it treats the order as a
 * car order and loads its details through PrePayActivity, whose answer comes back in success; with
 * an amount and description it treats it as a goods order and fills the screen directly. Coupon
 * choice, the Alipay screen and the WeChat screen each report back through onActivityResult under
 * their own request code. Every payment path charges totalPrice, which starts at orderAmount and
 * is lowered by a coupon. A successful payment opens PaySuccessActivity, returns result code 998
 * to the caller and closes this screen.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.alipay.PayDemoActivity;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanOrderDetail;
import com.dalvirex.qm.bean.BeanWeiXinPayPrepayId;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PrePayActivity;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.wxapi.WXPayEntryActivity;

/**
 * Implements the check listener so that the two payment radio buttons can be kept mutually
 * exclusive in onCheckedChanged.
 */
public class PayActivity extends ZhongtfccActivity implements CompoundButton.OnCheckedChangeListener{


    /**
     * These fields are assigned by PayActivity$$ViewBinder through direct field access, so they
     * must not be made private.
     */
    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.pay_price)
    TextView payPrice;
    @Bind(R.id.pay_distance)
    TextView payDistance;
    @Bind(R.id.pay_passengerCounts)
    TextView payPassengerCounts;
    @Bind(R.id.pay_totalPrice)
    TextView payTotalPrice;
    @Bind(R.id.pay_realPrce)
    TextView payReallPrice;
    @Bind(R.id.pay_coupon)
    TextView payCoupon;
    @Bind(R.id.pay_radiobtn_aliPay)
    RadioButton payRadiobtnAliPay;
    @Bind(R.id.pay_radiobtn_wXin)
    RadioButton payRadiobtnWXin;
    @Bind(R.id.pay_txt_btn_confirm)
    TextView payTxtBtnConfirm;
    @Bind(R.id.pay_linear_coupon)
    LinearLayout payLinearCoupon;
    @Bind(R.id.pay_linear_carOrder)
    LinearLayout payLinearCarOrder;
    @Bind(R.id.pay_goodsOrder_totalPrice)
    TextView payGoodsOrderTotalPrice;
    @Bind(R.id.pay_linear_goodsOrder)
    LinearLayout payLinearGoodsOrder;
    /**
     * The presenter that sends the order-detail and WeChat prepay requests; their answers arrive
     * in success or onFaild with a request code.
     */
    private PrePayActivity pre;

    // 订单的uid
    private String orderUid;
    /**
     * Base amount before any coupon; every coupon recomputes totalPrice from this value, so
     * coupons do not stack.
     */
    private double orderAmount;



    private double discount;//折扣
    private int cash; //红包金额
    /**
     * -1 means no coupon; the coupon uid is sent to either payment only when it is above zero.
     */
    private int couponUid =-1;
    /**
     * Amount actually charged and shown as the real price; it is passed to both payment paths as a
     * string.
     */
    private double totalPrice = 0.0;//总价格
    private double price;
    private double distance;
    private int peopleNumber;

    // 默认是支付宝支付
    private boolean isAlipay = true;

    private String orderSn;
    private String order_name;// 货物名称

    private BeanOrderDetail order_detail;
    private double goodsOrder_amount;
    private String goodsOrder_description;
    private String order_description;

    // false 车单，true 货单
    private boolean isGoodsOrder = false;

    @Override
    public int setLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        commonTitle.setText("支付订单");
        commonImgBack.setVisibility(View.VISIBLE);
        pre = new PrePayActivity(this);

        Intent intent = getIntent();
        orderUid = intent.getStringExtra("orderUid");
        goodsOrder_amount = intent.getDoubleExtra("orderAmount",-1);
        goodsOrder_description = intent.getStringExtra("orderDec");
        // Both branches need an order uid; without one only a toast is shown and no request is
        // made.
        if(!"".equals(orderUid)&&null!=orderUid){
            // getDoubleExtra returns the -1 default when no amount extra was sent, which selects
            // the car order path. An amount of 0, a negative amount other than -1, or a missing
            // description matches neither branch.
            if(goodsOrder_amount==-1){
                // 车单
                isGoodsOrder = false;
                getOrderDetail();
                payLinearGoodsOrder.setVisibility(View.GONE);
                payLinearCarOrder.setVisibility(View.VISIBLE);
            }else if(goodsOrder_amount>0&&goodsOrder_description!=null){
                // 货单
                isGoodsOrder = true;
                payLinearCarOrder.setVisibility(View.GONE);
                payLinearGoodsOrder.setVisibility(View.VISIBLE);
                payGoodsOrderTotalPrice.setText(goodsOrder_amount+"");
                payReallPrice.setText(goodsOrder_amount+"");
                // Goods orders use the passed description as both the name and the description
                // that Alipay receives.
                order_name = order_description = goodsOrder_description;
                orderAmount = totalPrice = goodsOrder_amount;
                orderSn = intent.getStringExtra("orderSn");
            }
        }else{
            Toast.makeText(this,"数据异常~",Toast.LENGTH_SHORT).show();
        }
    }

    /*
    * 通过订单的UID获取订单的详情
    */
    private void getOrderDetail() {
        // The detail request is made only when a stored access id exists; otherwise no loading
        // dialog is shown and the price fields stay empty.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if(!"".equals(access_id)){
            showLoadingDialog(null);
            pre.getOrderDetail(access_id,orderUid);
        }
    }


    @Override
    protected void addListener() {
        // Both buttons report to this activity; see onCheckedChanged for how the pair is kept
        // exclusive.
        payRadiobtnAliPay.setOnCheckedChangeListener(this);
        payRadiobtnWXin.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.pay_linear_coupon, R.id.pay_txt_btn_confirm,R.id.common_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_linear_coupon:
                // The coupon list is opened for this order uid, and its choice returns under
                // request code 100.
                Intent couponIntent = new Intent(PayActivity.this,SelectCouponActivity.class);
                couponIntent.putExtra("orderUid",orderUid);
                startActivityForResult(couponIntent,100);
                break;
            // 确认支付
            case R.id.pay_txt_btn_confirm:
                if(isAlipay){
                    alipay();
                }
                else {
                    weixinPay();
                }
                break;
            case R.id.common_img_back:
                finish();
                break;
        }
    }
    /*
    * 微信支付
    */
    private void weixinPay() {
        // The loading dialog is closed in success or onFaild once the prepay request answers.
        showLoadingDialog(null);
        if(isGoodsOrder){
            // A goods order is identified by orderSn and a car order by orderUid; the other
            // argument is null.
            pre.getWeiXinPayPrePayId(orderSn,null,totalPrice+"",couponUid>0?couponUid+"":null);
        }else {
            pre.getWeiXinPayPrePayId(null,orderUid,totalPrice+"",couponUid>0?couponUid+"":null);
        }
    }

    /*
    * 支付宝支付
    */
    private void alipay() {
        Intent intent = new Intent();
        intent.setClass(this,PayDemoActivity.class);
        // 把商品的信息传入到其中
        intent.putExtra("orderSn",orderSn);
        // For car orders orderSn, order_name and order_description are set only in
        // getOrderDetailSuccess, so before that answer arrives they are still null here.
        intent.putExtra("oderTotalPrice",totalPrice+"");
        intent.putExtra("goodsDes",order_description);
        intent.putExtra("goodsName", order_name);
        if(couponUid>0){intent.putExtra("couponUid",couponUid+"");}
        startActivityForResult(intent,123);
    }

    @Override
    public void success(Object obj, int requestCode) {
        // The base class handles the response first; the loading dialog is then closed for every
        // request code, before the result is dispatched.
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode){
            // 获取通过订单UID获取详情
            case CommonData.Request_Code_GetOrderDetail:
                getOrderDetailSuccess(obj);
                break;
            case CommonData.Request_Code_GetWeiXinPayPrepayId:
                getWeiXinPayPrepayIdSuccess(obj);
                break;
        }

    }

    /*
    * 获取微信支付预付的ID的成功结果处理
     */

    private void getWeiXinPayPrepayIdSuccess(Object obj) {
        BeanWeiXinPayPrepayId bean = (BeanWeiXinPayPrepayId) obj;
        // Two checks are needed: isSuccess for the request itself and a return message of exactly
        // "OK" for the prepay result; each failure shows its own message.
        if(bean.isSuccess()){
            if("OK".equals(bean.getResult().getReturn_msg())){
                // 进去支付
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                intent.putExtra("sign",bean.getResult().getParams().getSign());
                intent.putExtra("prepayId",bean.getResult().getParams().getPrepay_id());
                intent.putExtra("payMoney",totalPrice);
                startActivityForResult(intent,223);
            }else{
                Toast.makeText(this,bean.getResult().getReturn_msg(),Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /*
    * 获取通过订单UID获取详情
    */
    private void getOrderDetailSuccess(Object obj) {
        order_detail = (BeanOrderDetail) obj;
        if(order_detail.isSuccess()){
            // Distance, price and amount are each passed through AppUtils.save2word before being
            // stored and shown.
            distance = AppUtils.save2word(order_detail.getResult().getDistance());
            price = AppUtils.save2word(order_detail.getResult().getPrice());
            orderAmount = AppUtils.save2word(order_detail.getResult().getOrderAmount());
            peopleNumber = order_detail.getResult().getTravelerNum();

            // The charged amount is reset to the fetched order amount, so any coupon applied
            // before this answer no longer counts.
            totalPrice = orderAmount;
            payReallPrice.setText(""+orderAmount);
            payPrice.setText(""+price);
            payDistance.setText(""+distance);
            payTotalPrice.setText(""+orderAmount);
            payPassengerCounts.setText(""+peopleNumber);
            orderSn = order_detail.getResult().getOrderSn();
            order_name = order_description = order_detail.getResult().getStartAddress()+"-"+order_detail.getResult().getEndAddress();
        }else{
            Toast.makeText(this,order_detail.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data, such as a closed screen that set none, is ignored for all three
        // request codes.
        if(data!=null)
            switch (requestCode){
                case 100:
                    // The coupon type is chosen by which extra is present: only a rebate means a
                    // discount coupon, only an amount means a cash coupon. If both or neither are
                    // present, the price is not changed.
                    Integer amount = (Integer) data.getSerializableExtra("amount");
                    Double rebat = (Double) data.getSerializableExtra("rebat");
                    couponUid = data.getIntExtra("couponUid",-1);
                    if(couponUid>0){
                        if(amount==null&&rebat!=null){
                            // 折扣券
                            discount = rebat;
                            payCoupon.setText(discount+"折");
                            totalPrice = orderAmount;
                            // Computed from orderAmount, not the current total: an order of 50.0
                            // with a rebate of 0.8 gives 40.0 before save2word.
                            totalPrice = AppUtils.save2word(totalPrice*discount);
                            payReallPrice.setText(""+totalPrice);
                        }else if(amount!=null&&rebat==null){
                            cash = amount;
                            payCoupon.setText("￥"+cash);
                            // Cash is taken off the full orderAmount and floored at zero, so it
                            // replaces an earlier coupon: 30.0 - 50 gives 0.0.
                            totalPrice = orderAmount - cash;
                            totalPrice= totalPrice>0?totalPrice:0.0D ;
                            payReallPrice.setText(""+totalPrice);
                        }
                    }
                    break;
                //支付宝支付的回调
                case 123: {
                    // The Alipay screen reports a boolean under the key "isSucess"; a false or
                    // missing value leaves this screen open without a message.
                    boolean isSuccess = data.getBooleanExtra("isSucess",false);
                    if(isSuccess){
                        Toast.makeText(this, "支付宝支付成功", Toast.LENGTH_SHORT).show();
                        // 进入支付成功的页面中
                        Intent intent = new Intent(PayActivity.this,PaySuccessActivity.class);
                        intent.putExtra("orderUid",orderUid);
                        intent.putExtra("isGoodsOrder",isGoodsOrder);
                        startActivity(intent);
                        // Result code 998 with result "ok" tells the screen that opened this one
                        // that the order is paid.
                        Intent intentResult = new Intent();
                        intentResult.putExtra("result","ok");
                        setResult(998,intentResult);

                        finish();
                    }
                    break;
                }
                //微信支付的回调
                case 223:
                    // The WeChat screen reports an int: 0 paid, 1 failed, 2 cancelled. A missing
                    // value reads as -1 and shows the error toast, and values above 2 do nothing.
                    int payResult = data.getIntExtra("isSuccess",-1);
                    if(payResult>=0){
                        switch (payResult){
                            case 0:
                                Toast.makeText(this, "微信支付成功", Toast.LENGTH_SHORT).show();
                                // 进入支付成功的页面中
                                Intent intent = new Intent(PayActivity.this,PaySuccessActivity.class);
                                intent.putExtra("orderUid",orderUid);
                                intent.putExtra("isGoodsOrder",isGoodsOrder);
                                startActivity(intent);
                                Intent intentResult = new Intent();
                                intentResult.putExtra("result","ok");
                                setResult(998,intentResult);

                                finish();
                                break;
                            case 1:
                                Toast.makeText(this, "支付失败！！！", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(this, "支付取消",  Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }else{
                        Toast.makeText(this, "支付出错了！！！",  Toast.LENGTH_SHORT).show();
                    }

                    break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one button unchecks the other; that uncheck calls back here with isChecked
        // false, which is ignored, so the two calls do not loop.
        if(isChecked)
            switch (buttonView.getId()){
                case R.id.pay_radiobtn_aliPay:
                    isAlipay = true;
                    payRadiobtnWXin.setChecked(false);
                    break;
                case R.id.pay_radiobtn_wXin:
                    isAlipay = false;
                    payRadiobtnAliPay.setChecked(false);
                    break;
            }
    }
}
