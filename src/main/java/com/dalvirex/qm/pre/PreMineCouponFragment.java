/*
 * Lists a page of the user's coupons, optionally filtered by type, and deletes a coupon. Each
 * method builds a form POST and passes it to the inherited post with its own request code. success
 * and onFaild forward each outcome to the callback once the base class has seen it.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanCouponList;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineCouponFragment extends BasePre {

    public PreMineCouponFragment(GActivityCallback callback) {
        super(callback);
    }

    public void getMyCouponList(String access_id, int type, int pageNumber, int pageSize) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_CouponList);
        requestParams.addBodyParameter("access_id", access_id);
        requestParams.addBodyParameter("pageNumber", pageNumber + "");
        requestParams.addBodyParameter("pageSize", pageSize + "");
        // A type of zero or less leaves the type field out entirely, so no filter is sent; type 2
        // is sent as "2".
        if (type > 0){
            requestParams.addBodyParameter("type", type + "");
        }
        post(requestParams, CommonData.Request_Code_GetCouponList, BeanCouponList.class);
    }

    public void deleteCoupon(String access_id, String couponId) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Delete_Coupon);
        requestParams.addBodyParameter("access_id",access_id);
        // The couponId argument is sent under the couponUid key.
        requestParams.addBodyParameter("couponUid",couponId);
        post(requestParams,CommonData.Request_Code_DeleteCoupon, BeanOnlyString.class);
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
