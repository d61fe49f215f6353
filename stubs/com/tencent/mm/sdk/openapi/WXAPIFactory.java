// Stand-in for the WeChat SDK's WXAPIFactory (no WeChat app): its IWXAPI answers pay requests in-process, always unpaid (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    /** The handler most recently given to handleIntent on any IWXAPI, used when the sender has none. */
    private static volatile IWXAPIEventHandler lastHandler;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api();
    }

    private static final class Api implements IWXAPI {
        private IWXAPIEventHandler handler;

        @Override
        public boolean registerApp(String id) {
            return id != null && !id.isEmpty();
        }

        /**
         * A PayReq with all fields filled is accepted (true) and answered later on the main looper with a PayResp
         * (errCode -2: cancelled, as no WeChat app can pay) to this API's handler, else the last handler
         * registered through handleIntent. Incomplete or other requests are refused (false).
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !req.checkArgs()) {
                return false;
            }
            final PayReq pay = (PayReq) req;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    IWXAPIEventHandler h = handler != null ? handler : lastHandler;
                    if (h == null) {
                        return;
                    }
                    PayResp resp = new PayResp();
                    resp.errCode = payResult(pay);
                    h.onResp(resp);
                }
            });
            return true;
        }

        /**
         * Remembers the handler for answers to this API's requests. No intent here comes from WeChat, so nothing
         * is dispatched and false is returned.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler h) {
            if (h == null) {
                return false;
            }
            handler = h;
            lastHandler = h;
            return false;
        }
    }

    /** What a pay request comes to: cancelled, as there is no WeChat app to pay with. */
    static int payResult(PayReq req) {
        return BaseResp.ErrCode.ERR_USER_CANCEL;
    }
}
