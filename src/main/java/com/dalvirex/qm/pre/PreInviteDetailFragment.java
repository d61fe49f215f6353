package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanInviteList;

import org.xutils.http.RequestParams;

public class PreInviteDetailFragment extends BasePre{
    public PreInviteDetailFragment(GActivityCallback callback) {
        super(callback);
    }
    public void getInviteList(String access_id,String type,int pageNumber,int pageSize){
        RequestParams params=new RequestParams("http://203.0.113.10:8029/qmyc/api/commission/getMyCommission");
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("level",type);
        params.addBodyParameter("pageNumber",pageNumber+"");
        params.addBodyParameter("pageSize",pageSize+"");
        post(params,131,BeanInviteList.class);

    }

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
