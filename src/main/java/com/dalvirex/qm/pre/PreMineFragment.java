/*
 * Claims a coupon tied to an order and loads the member's profile. Each method posts a form
 * request with its own request code. success and onFaild run the base handling and then pass the
 * result or error to the callback, which tells the two replies apart by net_code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineFragment extends BasePre {

    public PreMineFragment(GActivityCallback callback) {
        super(callback);
    }

    /**
     * 领取优惠券
     * @param access_id
     * @param orderUid
     */
    public void makeCoupon(String access_id, String orderUid) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Make_Coupon);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderUid);
        post(requestParams,CommonData.Request_Code_MakeCoupon, BeanOnlyString.class);
    }

    /**
     * 获取我的身份信息
     * @param access_id
     */
    public void getMemberInfo(String access_id){
        RequestParams requestParams = new RequestParams(UrlData.Url_Member_Info);
        requestParams.addBodyParameter("access_id",access_id);
        post(requestParams,CommonData.Request_Code_Member_Info, BeanMemberInfo.class);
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
