/*
 * Lists, reads, cancels and confirms the user's express orders. Every method builds a form POST
 * carrying access_id and passes it to the inherited post with a request code and the class
 * expected back. The list and detail calls name their own bean types, while cancel and confirm
 * both use BaseBean. All four replies arrive through the same success and onFaild overrides, which
 * run the base handling and then forward to the callback, so callers tell the replies apart by
 * net_code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanExpressList;
import com.dalvirex.qm.bean.BeanExpressOrderDetail;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineExpress extends BasePre {

    public PreMineExpress(GActivityCallback activityCallback) {
        super(activityCallback);
    }

    /**
     * 获取快递订单列表
     * @param access_id
     * @param pageSize
     * @param pageNumber
     * @param orderState
     */
    public void getMyExpressList(String access_id,int pageSize,int pageNumber, int orderState) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_ExpressOrderList);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageSize",pageSize+"");
        requestParams.addBodyParameter("pageNumber",pageNumber+"");
        // orderState 0 sends the field as an empty string rather than leaving it out, so the key
        // is always present. Any other value, negatives included, is sent as decimal text, so 3
        // becomes "3".
        switch (orderState){
            case 0:
                requestParams.addBodyParameter("orderState","");
                break;
            default:
                requestParams.addBodyParameter("orderState",orderState+"");
                break;
        }
        post(requestParams,CommonData.Request_Code_Get_ExpressOrderList, BeanExpressList.class);
    }

    /**
     * 获取快递订单详情
     * @param access_id
     * @param orderId
     */
    public void getMyExpressOrderDetail(String access_id,String orderId){
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_ExpressOrderDetail);
        requestParams.addBodyParameter("orderUid",orderId);
        requestParams.addBodyParameter("access_id",access_id);
        post(requestParams,CommonData.Request_Code_Get_ExpressOrderDetail, BeanExpressOrderDetail.class);
    }

    /**
     * 快递订单取消
     * @param access_id
     * @param orderId
     */
    public void expressOrderCancel(String access_id, String orderId) {
        // Cancel and confirm differ only in URL and request code, and both expect just the base
        // reply shape.
        RequestParams requestParams = new RequestParams(UrlData.Url_ExpressOrder_Cancel);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderId);
        post(requestParams,CommonData.Request_Code_ExpressOrder_Cancel, BaseBean.class);
    }

    /**
     * 快递订单确认
     * @param access_id
     * @param orderId
     */
    public void expressOrderConfirm(String access_id, String orderId) {
        RequestParams requestParams = new RequestParams(UrlData.Url_ExpressOrder_Confirm);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderId);
        post(requestParams,CommonData.Request_Code_ExpressOrder_Confirm, BaseBean.class);
    }

    /**
     * The callback is invoked only after the base class's own success handling returns.
     */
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
