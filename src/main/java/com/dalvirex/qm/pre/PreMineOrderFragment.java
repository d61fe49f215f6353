/*
 * Lists the user's orders by state, loads one order's detail and cancels an order. Each method
 * builds a form POST with access_id and hands it to the inherited post with a request code and the
 * expected reply class. The overrides relay every success and failure to the callback once the
 * base class has handled it. The detail request uses the same URL, request code and reply class as
 * PrePayActivity.getOrderDetail.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanOrderDetail;
import com.dalvirex.qm.bean.BeanOrderList;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineOrderFragment extends BasePre {

    public PreMineOrderFragment(GActivityCallback callback) {
        super(callback);
    }

    /**
     * 获取订单列表
     * @param access_id
     * @param orderState
     * @param pageNumber
     * @param pageSize
     */
    public void getOrderList(String access_id,int orderState, int pageNumber, int pageSize) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_OrderList);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageNumber",pageNumber+"");
        requestParams.addBodyParameter("pageSize",pageSize+"");
        // orderState 0 still sends the field, but empty, so the server sees an empty orderState
        // key. Other values go as decimal text, so 2 becomes "2".
        if (orderState!=0){
            requestParams.addBodyParameter("orderState",orderState+"");
        }else{
            requestParams.addBodyParameter("orderState","");
        }
        post(requestParams,CommonData.Request_Code_GetOrderLlist, BeanOrderList.class);

    }

    /**
     * 获取订单的详情
     * @param access_id
     * @param orderId
     */
    public void getOrderDetail(String access_id, String orderId){
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_OrderDetail);
        requestParams.addBodyParameter("access_id",access_id);
        // The orderId argument is sent under the key orderUid.
        requestParams.addBodyParameter("orderUid",orderId);
        post(requestParams,CommonData.Request_Code_GetOrderDetail, BeanOrderDetail.class);
    }


    /**
     * 取消订单
     * @param access_id
     * @param orderId
     */
    public void cancelOrder(String access_id, String orderId) {
        // The cancel reply is read as BeanOnlyString and has its own request code for the callback
        // to match.
        RequestParams requestParams = new RequestParams(UrlData.Url_CancelOrder);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("orderUid",orderId);
        post(requestParams,CommonData.Request_Code_CancelOrder, BeanOnlyString.class);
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
