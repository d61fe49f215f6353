// Stand-in for Alipay's PayTask (no Alipay app or server): pay() always answers cancelled (6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Returns "resultStatus={..};memo={..};result={..}". An empty order gives 4000 (order error). */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={"
                + r.get("result") + "}";
    }

    /** The same outcome as pay(), as a map with keys resultStatus, memo and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = new HashMap<>();
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            r.put("resultStatus", "4000");
            r.put("memo", "order info is empty");
            r.put("result", "");
        } else {
            r.put("resultStatus", "6001");
            r.put("memo", "user cancelled");
            r.put("result", "");
        }
        return r;
    }
}
