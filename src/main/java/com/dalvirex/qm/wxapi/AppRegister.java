/*
 * Registers the app with WeChat through the WeChat SDK's API object each time this receiver gets a
 * broadcast.
 */
package com.dalvirex.qm.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 将该app注册到微信
		IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
		wxapi.registerApp("YOUR_WX_APP_ID");
	}

}
