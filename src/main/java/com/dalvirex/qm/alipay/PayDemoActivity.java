/*
 * Reads order fields from the launching Intent, builds a quoted key=value order string, and hands
 * it to the Alipay PayTask on a worker thread. The blocking pay call returns a result string,
 * which is posted back to the main thread through mHandler, parsed by getValue for resultStatus,
 * and turned into a Toast and a finishWithResult call. The isPaying flag links pay, onPayResult
 * and onBackPressed so the back key is ignored while a payment is running. Each exit path ends in
 * finishWithResult, so the caller always gets RESULT_OK with a boolean isSucess extra.
 */
package com.dalvirex.qm.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.qm.inter.UrlData;

/**
 * 支付宝支付：根据传入的订单信息生成订单串，在子线程中调用支付宝完成支付，
 * 把结果以 isSucess 返回给上一个页面
 */
public class PayDemoActivity extends Activity {

    // 商户PID和收款账户
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    /**
     * Written unchanged into seller_id of every order string; PARTNER above goes into the partner
     * field the same way.
     */
    public static final String SELLER = "YOUR_ALIPAY_SELLER";

    /**
     * Bound to the main looper so the result posted from the worker thread runs Toast and finish
     * on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written in pay (called from onCreate) and in onPayResult (run through mHandler) and read in
     * onBackPressed, so it is only touched on the main thread and no lock is used.
     */
    private boolean isPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String orderSn = intent.getStringExtra("orderSn");
        String totalPrice = intent.getStringExtra("oderTotalPrice");
        String goodsDes = intent.getStringExtra("goodsDes");
        String goodsName = intent.getStringExtra("goodsName");
        String couponUid = intent.getStringExtra("couponUid");
        // Only orderSn and totalPrice are required here; goodsName, goodsDes and couponUid are not
        // checked and may be null.
        if (TextUtils.isEmpty(orderSn) || TextUtils.isEmpty(totalPrice)) {
            Toast.makeText(this, "订单信息有误", Toast.LENGTH_SHORT).show();
            // Even this early exit reports RESULT_OK, with isSucess false.
            finishWithResult(false);
            return;
        }
        pay(getOrderInfo(orderSn, goodsName, goodsDes, totalPrice, couponUid));
    }

    /**
     * 调用支付宝支付，支付宝的接口会阻塞，所以在子线程中调用
     */
    private void pay(final String orderInfo) {
        // Set before the thread starts, so a back press during the SDK call is already ignored.
        isPaying = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDemoActivity.this);
                // Blocks this worker thread until the Alipay SDK hands back its result string.
                final String result = alipay.pay(orderInfo, true);
                // Moves the result to the main thread, since onPayResult shows Toasts and finishes
                // the Activity.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(result);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(String result) {
        isPaying = false;
        // A null result, or one without resultStatus, gives null here; null matches none of the
        // codes below and ends in the failure branch.
        String resultStatus = getValue(result, "resultStatus");
        // 9000 支付成功，8000 支付结果确认中，6001 用户取消，其他为支付失败
        if ("9000".equals(resultStatus)) {
            finishWithResult(true);
            return;
        }
        // A pending 8000 result still reaches the caller as false, the same as a cancel or a
        // failure.
        if ("8000".equals(resultStatus)) {
            Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if ("6001".equals(resultStatus)) {
            Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付宝支付失败", Toast.LENGTH_SHORT).show();
        }
        finishWithResult(false);
    }

    private void finishWithResult(boolean isSuccess) {
        Intent data = new Intent();
        data.putExtra("isSucess", isSuccess);
        // The result code is RESULT_OK on success and failure alike, so the caller must read
        // isSucess to learn the outcome.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 支付进行中时等待支付宝的结果
        if (!isPaying) {
            super.onBackPressed();
        }
    }

    /**
     * 生成订单信息，金额单位是元
     */
    private String getOrderInfo(String orderSn, String subject, String body, String price, String couponUid) {
        // Each value goes in raw between double quotes and the pairs are joined with &, with no
        // escaping; a null argument is appended by StringBuilder as the text null.
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(PARTNER).append("\"");
        orderInfo.append("&seller_id=\"").append(SELLER).append("\"");
        orderInfo.append("&out_trade_no=\"").append(orderSn).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(body).append("\"");
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=\"").append(BasePre.serverUrl(UrlData.APayHuiDiao)).append("\"");
        // The extra_common_param key is added only for a non-empty couponUid; otherwise it is left
        // out entirely.
        if (!TextUtils.isEmpty(couponUid)) {
            // 使用的优惠券，通知时原样带回
            orderInfo.append("&extra_common_param=\"").append(couponUid).append("\"");
        }
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        orderInfo.append("&it_b_pay=\"30m\"");
        return orderInfo.toString();
    }

    //从 resultStatus={9000};memo={};result={} 中取出某一项
    private static String getValue(String content, String key) {
        if (content == null) {
            return null;
        }
        // For content resultStatus={9000};memo={};result={} and key resultStatus, the prefix is 14
        // chars and found at 0, so start becomes 14, the first } after it is at 18, and
        // substring(14, 18) returns 9000.
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // Stops at the first } after the value, so a value that itself contains } is cut there; no
        // closing } gives null.
        int end = content.indexOf("}", start);
        return end < 0 ? null : content.substring(start, end);
    }
}
