/*
 * Lists a page of the user's comments and deletes a comment by id. Both methods post a form
 * request with their own request code. Replies and failures come back through success and onFaild,
 * which run the base handling and then forward to the callback, where net_code separates the list
 * from the delete.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanTravelList;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreMineCommentFragment extends BasePre {

    public PreMineCommentFragment(GActivityCallback callback) {
        super(callback);
    }

    /**
     * page is sent under the pageNumber key. orderType is passed through as given, while the int
     * fields are converted to text.
     */
    public void getCommentList(String access_id, int page, int pageSize,String orderType) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Get_CommentList);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("pageNumber",page+"");
        requestParams.addBodyParameter("pageSize",pageSize+"");
        requestParams.addBodyParameter("orderType",orderType);
        post(requestParams,CommonData.Request_Code_GetCommentList, BeanTravelList.class);
    }
    public void deleteComment(String access_id, String commentId) {
        RequestParams requestParams = new RequestParams(UrlData.Url_DeleteComment);
        requestParams.addBodyParameter("access_id",access_id);
        // The commentId argument is sent under the key commentUid.
        requestParams.addBodyParameter("commentUid",commentId);
        post(requestParams,CommonData.Request_Code_DeleteComment, BeanOnlyString.class);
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
