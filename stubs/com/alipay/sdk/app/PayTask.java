// Stand-in for Alipay's PayTask (no Alipay app or server): pay() always answers cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns "resultStatus={..};memo={..};result={}". An empty order gives 4000 (order error). */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return "resultStatus={4000};memo={order info is empty};result={}";
        }
        return "resultStatus={6001};memo={user cancelled};result={}";
    }
}
