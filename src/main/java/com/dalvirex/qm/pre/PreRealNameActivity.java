/*
 * Submits the user's real name and ID card number to the member-info update endpoint and relays
 * the reply to the callback after base handling.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreRealNameActivity extends BasePre {

    public PreRealNameActivity(GActivityCallback callback) {
        super(callback);
    }

    /**
     * This uses the general member-info update URL with a request code specific to the ID card
     * update, so the callback can tell this reply apart. Only realName and idCard are sent, along
     * with access_id.
     */
    public void updateRealNameIdcard(String access_id,String realName, String idCard) {
        RequestParams requestParams = new RequestParams(UrlData.Url_UpdataMemberInfo);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("realName",realName);
        requestParams.addBodyParameter("idCard",idCard);
        post(requestParams,CommonData.Request_Code_UpdataMemberInfo_IdCard, BeanOnlyString.class);

    }

    @Override
    public void success(Object result, int net_code) {
        super.success(result, net_code);
        callback.success(result, net_code);
    }

    @Override
    public void onFaild(int net_code, boolean onCancel, Throwable ex) {
        super.onFaild(net_code, onCancel, ex);
        callback.onFaild(net_code, onCancel, ex);
    }
}
