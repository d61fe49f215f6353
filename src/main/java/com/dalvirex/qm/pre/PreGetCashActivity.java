/*
 * Submits a cash withdrawal request through BasePre.post. The overridden callbacks run the base
 * handling and then pass the result or failure on to the caller.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreGetCashActivity extends BasePre {
    public PreGetCashActivity(GActivityCallback callback) {
        super(callback);
    }
    /**
     * amount is converted by concatenation, so 50 is sent as "50.0" and 12.5 as "12.5". The
     * response parses as BeanOnlyString.
     */
    public void applyCash(String access_id,double amount,String cashType,String userName,String memberAccount){
        RequestParams params=new RequestParams(UrlData.Url_ApplyCash);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("amount",""+amount);
        params.addBodyParameter("cashType",cashType);
        params.addBodyParameter("userName",userName);
        params.addBodyParameter("memberAccount",memberAccount);
        post(params,CommonData.Request_Code_ApplyCash, BeanOnlyString.class);

    }

    /**
     * Forwards after the base handling, keeping the request code.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        callback.success(obj,requestCode);
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        callback.onFaild(requestCode,isCancell,ex);
    }
}
