/*
 * Loads a page of the user's messages and deletes single messages. Each method turns its numeric
 * arguments into decimal strings for the form body and posts with its own request code. The
 * overrides pass every reply or failure to the callback after the base class has handled it, so
 * the callback tells list replies from delete replies by net_code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanMyMsgList;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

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
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_MyMsgList);
        requestParams.addBodyParameter("access_id",access_id);
        // Integers become text by string concatenation, so pageNumber 2 and pageSize 20 go out as
        // "2" and "20". Whether pages start at 0 or 1, and any size limit, are left to the server.
        requestParams.addBodyParameter("pageNumber",pageNumber+"");
        requestParams.addBodyParameter("pageSize",pageSize+"");
        requestParams.addBodyParameter("msgType",msgType+"");
        post(requestParams,CommonData.Request_Code_GetMyMsgList, BeanMyMsgList.class);
    }

    public void deleteMsg(String access_id,int msgUid){
        RequestParams requestParams = new RequestParams(UrlData.Url_Delete_Msg);
        requestParams.addBodyParameter("access_id",access_id);
        // msgUid is sent in its decimal form, so 305 becomes "305".
        requestParams.addBodyParameter("msgUid",msgUid+"");
        post(requestParams,CommonData.Request_Code_DeleteMsg, BeanOnlyString.class);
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
