/*
 * Fetches the coupons usable for one order and forwards the reply or failure to the callback after
 * the base class handles it.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanCouponList;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreSelectCouponActivity extends BasePre {

    public PreSelectCouponActivity(GActivityCallback callback) {
        super(callback);
    }

    public void getAvailableCoupon(String access_id, String orderUid) {
        // The reply is read as BeanCouponList, the same class as the full coupon list. The URL and
        // request code are the ones for coupons available to the given orderUid.
        RequestParams requestParams = new RequestParams(UrlData.Ulr_Get_AvailableCouponList);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderUid);
        post(requestParams,CommonData.Request_Code_GetAvailableCouponList, BeanCouponList.class);
    }

    @Override
    public void success(Object result, int net_code) {
        super.success(result, net_code);
        callback.success(result, net_code);

    }

    @Override
    public void onFaild(int net_code, boolean onCancel, Throwable ex) {
        super.onFaild(net_code, onCancel, ex);
        callback.onFaild(net_code,onCancel,ex);
    }
}
