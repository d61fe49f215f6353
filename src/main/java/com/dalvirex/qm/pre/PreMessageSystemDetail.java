package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanMyMsgList;
import com.dalvirex.qm.bean.BeanOnlyString;

import org.xutils.http.RequestParams;

public class PreMessageSystemDetail extends BasePre {

    public PreMessageSystemDetail(GActivityCallback callback) {
        super(callback);
    }

    /**
     * 获取我的消息列表
     * @param access_id
     * @param pageNumber
     * @param pageSize
     * @param msgType
     */
    public void getMyMsgList(String access_id,int pageNumber,int pageSize,int msgType){
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8029/qmyc/api/member/msg/getMyMsgList");
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageNumber",pageNumber+"");
        requestParams.addBodyParameter("pageSize",pageSize+"");
        requestParams.addBodyParameter("msgType",msgType+"");
        post(requestParams,120, BeanMyMsgList.class);
    }

    public void deleteMsg(String access_id,int msgUid){
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8029/qmyc/api/member/msg/deleteMsg");
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("msgUid",msgUid+"");
        post(requestParams,122, BeanOnlyString.class);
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
