/*
 * Starts Alipay and WeChat Pay payments for an order, reloads the order's detail and requests a
 * WeChat prepay id. Each method assembles a form POST, adds optional fields only when they are
 * non-null, and hands it to the inherited post with its own request code. success and onFaild pass
 * every reply or failure to the callback after base handling, so the callback uses net_code to
 * learn which step answered.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanOrderDetail;
import com.dalvirex.qm.bean.BeanWeiXinPayPrepayId;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PrePayActivity extends BasePre {

    public PrePayActivity(GActivityCallback callback) {
        super(callback);
    }

    public void payAlipay(String access_id, String orderId, String couponUid) {
        RequestParams request = new RequestParams(UrlData.Url_Pay_Alipay);
        request.addBodyParameter("access_id",access_id);
        request.addBodyParameter("orderUid",orderId);
        // A null couponUid leaves the field out, so no coupon is sent. An empty string is not null
        // and is still added.
        if (couponUid != null){
            request.addBodyParameter("couponUid",couponUid);
        }
        post(request,CommonData.Request_Code_PayAlipay, BeanOnlyString.class);
    }

    public void payWeiXinPay(String access_id, String orderId, String couponUid){
        RequestParams request = new RequestParams(UrlData.Url_Pay_WeixinPay);
        request.addBodyParameter("access_id",access_id);
        request.addBodyParameter("orderUid",orderId);
        if (couponUid != null){
            request.addBodyParameter("couponUid",couponUid);
        }
        post(request,CommonData.Request_Code_PayWeiXinPay, BeanOnlyString.class);
    }

    /**
     * This uses the same URL, request code and reply class as PreMineOrderFragment.getOrderDetail.
     */
    public void getOrderDetail(String access_id, String orderId){
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_OrderDetail);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderId);
        post(requestParams,CommonData.Request_Code_GetOrderDetail, BeanOrderDetail.class);
    }

    /**
     * This call sends no access_id. orderSn and orderUid are each optional, so either, both or
     * neither may be sent, while realAmount is always added as given.
     */
    public void getWeiXinPayPrePayId(String orderSn, String orderUid, String realAmount, String couponUid){
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_WeiXinPayPrePayId);
        if (orderSn != null){
            requestParams.addBodyParameter("orderSn",orderSn);
        }
        if (orderUid != null){
            requestParams.addBodyParameter("orderUid",orderUid);
        }
        requestParams.addBodyParameter("realAmount",realAmount);
        if (couponUid != null){
            requestParams.addBodyParameter("couponUid",couponUid);
        }
        post(requestParams,CommonData.Request_Code_GetWeiXinPayPrepayId, BeanWeiXinPayPrepayId.class);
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
