/*
 * Starts a WeChat Pay request from a prepay id and sign passed in the intent, and turns WeChat's
 * pay callback into a result code for the caller. The same activity serves both launches: one
 * carrying prepayId sends the request, while one opened by WeChat has none and only feeds
 * handleIntent, which reaches onResp. Results go back through finishWithResult.
 */
package com.dalvirex.qm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器返回的预支付订单调起微信，微信支付完成后回调到这里，
 * 把结果以 isSuccess 返回给上一个页面（0 成功，1 失败，2 取消，-1 出错）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    // 商户号
    public static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        // handleIntent runs before the prepay check so a launch from WeChat still reaches onResp.
        api.handleIntent(getIntent(), this);

        String prepayId = getIntent().getStringExtra("prepayId");
        String sign = getIntent().getStringExtra("sign");
        // 由微信回调打开时没有预支付订单，只等待回调结果
        if (prepayId == null) {
            return;
        }
        // An extra that is present but empty, or a missing sign, ends the activity at once with
        // -1.
        if (TextUtils.isEmpty(prepayId) || TextUtils.isEmpty(sign)) {
            finishWithResult(-1);
            return;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        // The nonce is the nanosecond clock in hex; the timestamp is whole Unix seconds.
        req.nonceStr = Long.toHexString(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = sign;
        // When sendReq returns false WeChat was not reached, so the activity finishes with -1
        // instead of waiting.
        if (!api.sendReq(req)) {
            finishWithResult(-1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a re-delivered callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are mapped; other response types leave the activity open.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                finishWithResult(0);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                finishWithResult(1);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finishWithResult(2);
                break;
            default:
                finishWithResult(-1);
                break;
        }
    }

    private void finishWithResult(int payResult) {
        Intent data = new Intent();
        data.putExtra("isSuccess", payResult);
        // RESULT_OK is set for every outcome; the caller tells them apart by isSuccess.
        setResult(RESULT_OK, data);
        finish();
    }
}
