package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanCouponList;

import org.xutils.http.RequestParams;

public class PreSelectCouponActivity extends BasePre {

    public PreSelectCouponActivity(GActivityCallback callback) {
        super(callback);
    }

    public void getAvailableCoupon(String access_id, String orderUid) {
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8029/qmyc/api/member/coupon/getCoupon");
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderUid);
        post(requestParams,82, BeanCouponList.class);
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
