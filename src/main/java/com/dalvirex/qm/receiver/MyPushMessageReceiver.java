/*
 * Receives Baidu push callbacks. onBind keeps the channel id in preferences only when binding
 * succeeded. Message arrivals and notification taps both go through handle, which parses the
 * custom content as JSON and reads messageType. Up-car and down-car types go to
 * AppUtils.showOrderDialog with no order or driver. Any other type, including none, starts
 * MainActivity with the order and driver fields as extras.
 */
package com.dalvirex.qm.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.MainActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

/**
 * 百度推送的接收者：
 * 绑定成功后保存channelId（登录、注册时上传给服务器）；
 * 推送的自定义内容 {messageType, orderUid, DriverUid, driverName} 交给MainActivity弹框处理，
 * 上车/下车消息只更新乘车状态。
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        LogUtils.e("push onBind errorCode=" + errorCode + " channelId=" + channelId);
        // A nonzero errorCode or an empty channel id leaves the stored channel id as it was.
        if (errorCode == 0 && !TextUtils.isEmpty(channelId)) {
            SharePreferencesUtils.put(App.Key_SharesPreferences_ChannelId, channelId);
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        LogUtils.e("push onMessage " + message + " " + customContentString);
        handle(context, customContentString);
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        LogUtils.e("push onNotificationClicked " + title + " " + customContentString);
        // A tapped notification and a pass-through message take the same path.
        handle(context, customContentString);
    }

    private void handle(Context context, String customContentString) {
        if (TextUtils.isEmpty(customContentString)) {
            return;
        }
        JSONObject content;
        try {
            // Text that is not JSON is logged and dropped instead of throwing out of the receiver.
            content = JSON.parseObject(customContentString);
        } catch (Exception e) {
            LogUtils.e("push custom content is not JSON: " + customContentString);
            return;
        }
        // parseObject can return null, for example when the content is a JSON null.
        if (content == null) {
            return;
        }
        String messageType = content.getString("messageType");
        // Up-car and down-car messages stop here and never open an activity.
        if (App.Type_Push_Member_UpCar.equals(messageType) || App.Type_Push_Member_DownCar.equals(messageType)) {
            AppUtils.showOrderDialog(messageType, null, null);
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because the context here is not an activity; SINGLE_TOP hands the
        // intent to onNewIntent when MainActivity is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("messageType", messageType);
        // getString returns null for a missing key, so absent fields arrive as null extras.
        intent.putExtra("orderUid", content.getString("orderUid"));
        intent.putExtra("DriverUid", content.getString("DriverUid"));
        intent.putExtra("driverName", content.getString("driverName"));
        context.startActivity(intent);
    }
}
