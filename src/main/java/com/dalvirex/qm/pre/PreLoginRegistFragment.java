/*
 * Builds the account requests: registration, checking and sending verification codes, resetting
 * the password, logging in through a password-grant token request and refreshing the push channel
 * id. Each method fills body fields and posts with its own request code and response bean. success
 * and onFaild run the base handling and then forward the result to the callback.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanGetIdentifyingCode;
import com.dalvirex.qm.bean.BeanMemberAuthorize;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanRegist;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreLoginRegistFragment extends BasePre {
    public PreLoginRegistFragment(GActivityCallback callback) {
        super(callback);
    }
    /**
     * recommendCode is added only when it is neither null nor empty; phone and password are always
     * sent.
     */
    public void memberRegister(String phoneNum,String password,String recommendCode){
        RequestParams params=new RequestParams(UrlData.Url_Member_Regist);
        params.addBodyParameter("phone",phoneNum);
        if(!"".equals(recommendCode)&&recommendCode!=null){
            params.addBodyParameter("recommendCode",recommendCode);
        }
        params.addBodyParameter("password",password);
        post(params,CommonData.Request_Code_Member_Regist, BeanRegist.class);
    }
    public void memberCheckCode(String phoneNum,String code){
        RequestParams params=new RequestParams(UrlData.Url_Member_CheckCode);
        params.addBodyParameter("phone",phoneNum);
        params.addBodyParameter("code",code);
        post(params,CommonData.Request_Code_Member_CheckCode,BeanOnlyString.class);
    }
    /**
     * Type 1 sends "register" and 2 sends "forget". Any other value sends no type field at all,
     * only the phone.
     */
    public void memberGetIdentifyingCode(String phoneNum,int Type){
        RequestParams params=new RequestParams(UrlData.Url_Member_GetIdentifyingCode);
        params.addBodyParameter("phone",phoneNum);
        switch (Type){
            case 1:
                params.addBodyParameter("type","register");
                break;
            case 2:
                params.addBodyParameter("type","forget");
                break;
        }
        post(params,CommonData.Request_Code_Member_GetIdentifyingCode,BeanGetIdentifyingCode.class);
    }
    /**
     * The response parses as BeanRegist, the same bean registration uses.
     */
    public void memberResetPwd(String phoneNum,String password){
        RequestParams params=new RequestParams(UrlData.Url_Member_Reset_Pws);
        params.addBodyParameter("phone",phoneNum);
        params.addBodyParameter("password",password);
        post(params,CommonData.Request_Code_Member_Reset_Pwd,BeanRegist.class);
    }
    /**
     * The phone number goes under the key "username". It is sent with a fixed "password"
     * grant_type and fixed client_id and client_secret fields, in the form of an OAuth2
     * password-grant request.
     */
    public void memberAuthorize(String phoneNum,String password,String deviceId){
        RequestParams params=new RequestParams(UrlData.Url_Member_Authorize);
        params.addBodyParameter("username",phoneNum);
        params.addBodyParameter("password",password);
        params.addBodyParameter("device_id",deviceId);
        params.addBodyParameter("grant_type","password");
        params.addBodyParameter("client_id","YOUR_CLIENT_ID");
        params.addBodyParameter("client_secret","YOUR_CLIENT_SECRET");

        post(params,CommonData.Request_Code_Member_Authorize,BeanMemberAuthorize.class);
    }

    /**
     * Links the logged-in access_id to a push channel id; the response parses as a plain BaseBean.
     */
    public void refreshChannelId(String access_id, String channelId) {
        RequestParams params=new RequestParams(UrlData.Url_Refresh_ChannelId);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("channel_id",channelId);
        post(params,CommonData.Request_Code_RefreshChannelId,BaseBean.class);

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
