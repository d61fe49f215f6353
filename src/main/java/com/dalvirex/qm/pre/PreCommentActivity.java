/*
 * Builds the requests for rating a finished trip or delivery and for loading the comment labels.
 * Each call posts through BasePre with its own request code. The overridden callbacks run the base
 * handling and then forward results to the caller.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanCommentLabel;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreCommentActivity extends BasePre{
    public PreCommentActivity(GActivityCallback callback) {
        super(callback);
    }

    /**
     * The integer ids and star count are sent as decimal strings. A trip is identified by both
     * orderUid and driverUid.
     */
    public void commentOrder(String access_id,int orderUid,int driverUid,int serviceStar,String content){
        RequestParams params=new RequestParams(UrlData.Url_Save_OrderComment);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("orderUid",""+orderUid);
        params.addBodyParameter("driverUid",""+driverUid);
        params.addBodyParameter("serviceStar",""+serviceStar);
        params.addBodyParameter("content",content);
        post(params,CommonData.Request_Code_OrderComment,BeanOnlyString.class);
    }
    /**
     * Uses the same URL as commentOrder but sends deliveryOrderUid instead of the trip ids. It has
     * a separate request code, so the callback can tell the two responses apart.
     */
    public void commentExpressOrder(String access_id,String deliveryOrderUid,int serviceStar,String content){
        RequestParams params=new RequestParams(UrlData.Url_Save_OrderComment);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("deliveryOrderUid",deliveryOrderUid);
        params.addBodyParameter("serviceStar",""+serviceStar);
        params.addBodyParameter("content",content);
        post(params,CommonData.Request_Code_OrderCommentExpress,BeanOnlyString.class);
    }



    /**
     * Sends no body fields; the response parses as BeanCommentLabel.
     */
    public void getComentLabelList(){
        RequestParams params=new RequestParams(UrlData.Url_Get_CommentLabel);
        post(params,CommonData.Request_Code_OrderCommentLabel,BeanCommentLabel.class);
    }


    /**
     * Forwards after the base handling, keeping the request code.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        callback.success(obj,requestCode);
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        callback.onFaild(requestCode,isCancell,ex);
    }
}
