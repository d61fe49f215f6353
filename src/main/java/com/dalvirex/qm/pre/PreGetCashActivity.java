package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;

import org.xutils.http.RequestParams;

public class PreGetCashActivity extends BasePre {
    public PreGetCashActivity(GActivityCallback callback) {
        super(callback);
    }
    public void applyCash(String access_id,double mount,String groundType,String zhiFuBaoName,String zhiFuBaoAccount){
        RequestParams params=new RequestParams("http://203.0.113.10:8029/qmyc/api/cashRecord/applyCash");
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("amount",""+mount);
        params.addBodyParameter("cashType",groundType);
        params.addBodyParameter("userName",zhiFuBaoName);
        params.addBodyParameter("memberAccount",zhiFuBaoAccount);
        post(params,130, BeanOnlyString.class);

    }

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
