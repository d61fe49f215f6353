package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanTravelList;

import org.xutils.http.RequestParams;

public class PreMineCommentFragment extends BasePre {

    public PreMineCommentFragment(GActivityCallback callback) {
        super(callback);
    }

    public void getCommentList(String access_id, int page, int pageSize,String orderType) {
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8029/qmyc/api/member/comment/getMyCommentList");
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageNumber",page+"");
        requestParams.addBodyParameter("pageSize",pageSize+"");
        requestParams.addBodyParameter("orderType",orderType);
        post(requestParams,60, BeanTravelList.class);
    }
    public void deleteComment(String access_id, String commentId) {
        RequestParams requestParams = new RequestParams("http://203.0.113.10:8029/qmyc/api/member/comment/deleteComment");
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("commentUid",commentId);
        post(requestParams,61, BeanOnlyString.class);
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
