/*
 * Asks the server for a refreshed RongCloud token and hands the outcome to the screen's callback.
 * refreshRongCloudToken builds a form POST and passes it to the inherited post with its request
 * code. The reply or error comes back through success or onFaild, which each run the base handling
 * before forwarding to the callback.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanRefreshRongCloudToken;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMainActivity extends BasePre {

    public PreMainActivity(GActivityCallback callback) {
        super(callback);
    }

    /**
     * The caller supplies access_id, which is sent as the only body field.
     */
    public void refreshRongCloudToken(String access_id){
        RequestParams requestParams = new RequestParams(UrlData.Url_Refresh_RongCloudToken);
        requestParams.addBodyParameter("access_id",access_id);

        post(requestParams,CommonData.Request_Code_RefreshRongCloudToken, BeanRefreshRongCloudToken.class);
    }

    @Override
    public void success(Object result, int net_code) {
        super.success(result, net_code);
        callback.success(result,net_code);

    }

    @Override
    public void onFaild(int net_code, boolean onCancel, Throwable ex) {
        super.onFaild(net_code, onCancel, ex);
        callback.onFaild(net_code,onCancel,ex);
    }
}
