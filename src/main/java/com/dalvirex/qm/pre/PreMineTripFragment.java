/*
 * Lists a page of the user's trips and deletes an order by numeric id. Both methods post form
 * requests with their own request code. success and onFaild run the base handling and then forward
 * the result or error to the callback, which tells the two apart by net_code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanTravelList;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineTripFragment extends BasePre {

    public PreMineTripFragment(GActivityCallback callback) {
        super(callback);
    }

    /**
     * 获取行程订单列表
     * @param access_id
     * @param pageNumber
     * @param pageSize
     */
    public void getMyTravelList(String access_id,int pageNumber, int pageSize){
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_TravelList);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageNumber",pageNumber+"");
        // Only paging is sent, with no state or type filter, so pageNumber 1 and pageSize 10 go
        // out as "1" and "10".
        requestParams.addBodyParameter("pageSize",pageSize+"");
        post(requestParams,CommonData.Request_Code_GetTravelList, BeanTravelList.class);

    }

    /**
     * 删除订单
     * @param access_id
     * @param orderId
     */
    public void deleteOrder(String access_id,int orderId){
        RequestParams requestParams = new RequestParams(UrlData.Url_DeleteOrder);
        requestParams.addBodyParameter("access_id",access_id);
        // The int orderId is sent as decimal text under orderUid, so 42 becomes "42". Other order
        // calls in this package take the id as a String.
        requestParams.addBodyParameter("orderUid",orderId+"");
        post(requestParams,CommonData.Request_Code_DeleteOrder, BeanOnlyString.class);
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
