/*
 * Fetches one page of the invite list through BasePre.post. The results are forwarded to the
 * callback after the base handling.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanInviteList;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreInviteDetailFragment extends BasePre{
    public PreInviteDetailFragment(GActivityCallback callback) {
        super(callback);
    }
    /**
     * type is sent under the key "level", and the paging ints become decimal strings, e.g. page 2
     * of size 10 sends "2" and "10".
     */
    public void getInviteList(String access_id,String type,int pageNumber,int pageSize){
        RequestParams params=new RequestParams(UrlData.Url_Get_InviteList);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("level",type);
        params.addBodyParameter("pageNumber",pageNumber+"");
        params.addBodyParameter("pageSize",pageSize+"");
        post(params,CommonData.Request_Code_GetInviteList,BeanInviteList.class);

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
