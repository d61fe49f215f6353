// Stand-in for Alipay's PayTask (no Alipay app or server): pay() answers cancelled (6001) by default, 9000 when paid-for-test.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: when true, payments succeed (resultStatus 9000) instead of being cancelled (6001). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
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
        } else if (paidForTest) {
            r.put("resultStatus", "9000");
            r.put("memo", "");
            r.put("result", orderInfo + "&success=\"true\"");
        } else {
            r.put("resultStatus", "6001");
            r.put("memo", "user cancelled");
            r.put("result", "");
        }
        return r;
    }
}
