/*
 * Logs the user out on the server and submits feedback with an optional attachment. commonLogout
 * reads the stored access token and access id from SharePreferencesUtils instead of taking them as
 * arguments, while saveOpinion takes the id from the caller. Both post with their own request
 * code, and the overrides relay outcomes to the callback after base handling.
 */
package com.dalvirex.qm.pre;

import android.content.Context;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.io.File;

import org.xutils.http.RequestParams;

public class PreMineSettingFragment extends BasePre {

    public PreMineSettingFragment(GActivityCallback callback) {
        super(callback);
    }

    public void commonLogout(Context ctx){
        RequestParams requestParams = new RequestParams(UrlData.Url_Common_Logout);
        // The stored value is cast to String. A missing entry falls back to the empty string, so
        // the request still goes out, with an empty access_token or access_id.
        String token = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Token, "");
        requestParams.addBodyParameter("access_token",token);
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        requestParams.addBodyParameter("access_id",access_id);
        // The device id comes from MyApp.getDeviceId, which needs a Context, so the caller must
        // pass ctx.
        requestParams.addBodyParameter("device_id", MyApp.getDeviceId(ctx));
        requestParams.addBodyParameter("client_id","YOUR_CLIENT_ID");
        requestParams.addBodyParameter("client_secret","YOUR_CLIENT_SECRET");
        post(requestParams,CommonData.Request_Code_Common_Logout, BaseBean.class);
    }

    public void saveOpinion(String access_id, String advise, String phone, File file) {
        RequestParams requestParams = new RequestParams(UrlData.Url_Save_Opinion);
        requestParams.addBodyParameter("access_id",access_id);
        requestParams.addBodyParameter("content",advise);
        requestParams.addBodyParameter("telephone",phone);
        // With no file, the body holds only text fields. A file is added as an upload part under
        // uploadFile.
        if (file != null){
            requestParams.addBodyParameter("uploadFile",file);
        }
        post(requestParams,CommonData.Request_Code_SaveOpinion, BeanOnlyString.class);

    }

    @Override
    public void success(Object result, int net_code) {
        super.success(result, net_code);
        callback.success(result, net_code);
    }

    @Override
    public void onFaild(int net_code, boolean onCancel, Throwable ex) {
        super.onFaild(net_code, onCancel, ex);
        callback.onFaild(net_code, onCancel, ex);
    }
}
