// Stand-in for the WeChat SDK's PayReq: a payment request built from the server's prepay order.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }

    /**
     * The SDK's PayReq also refuses an extData over 1024 characters; this stub has no extData.
     */
    @Override
    public boolean checkArgs() {
        return filled(appId) && filled(partnerId) && filled(prepayId) && filled(packageValue)
                && filled(nonceStr) && filled(timeStamp) && filled(sign);
    }

    private static boolean filled(String s) {
        return s != null && !s.isEmpty();
    }
}
