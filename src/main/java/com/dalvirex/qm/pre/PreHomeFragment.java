/*
 * Builds the home screen requests: the order price, nearby cars and the nearest boarding station.
 * Each call posts with its own request code and bean class, and the results are forwarded to the
 * callback after the base handling.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanNearByCar;
import com.dalvirex.qm.bean.BeanOnlyDouble;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreHomeFragment extends BasePre {
    public PreHomeFragment(GActivityCallback callback) {
        super(callback);
    }

    /**
     * orderType is sent under the key "type". The URL and request code are the same as
     * PreBookCarActivity.getOrderPrice.
     */
    public void getOrderPrice(String access_id,int orderType){
        RequestParams params=new RequestParams(UrlData.Url_Get_OrderPrice);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("type",orderType+"");
        post(params,CommonData.Request_Code_GetOrderPrice,BeanOnlyDouble.class);
    }

    /**
     * The signature takes latitude first, but the body keys are set by name. Swapping the
     * arguments at a call site would therefore send each value under the wrong key.
     */
    public void getNearByCar(String latitude, String longitude) {
        RequestParams params=new RequestParams(UrlData.Url_GetNearByCar);
        params.addBodyParameter("longitude",longitude);
        params.addBodyParameter("latitude",latitude);
        post(params,CommonData.Request_Code_GetNearByCar,BeanNearByCar.class);
    }

    /**
     * district is sent under the key "county", matching the field PreBookCarActivity.chooseStart
     * uses.
     */
    public void chooseStart(String longitude, String latitude, String city, String district) {
        RequestParams params=new RequestParams(UrlData.Url_ChooseStart);
        params.addBodyParameter("longitude",longitude);
        params.addBodyParameter("latitude",latitude);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",district);
        post(params,CommonData.Request_Code_ChooseStart,BeanChooseStart.class);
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
