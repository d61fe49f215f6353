package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanNearByCar;
import com.dalvirex.qm.bean.BeanOnlyDouble;

import org.xutils.http.RequestParams;

public class PreHomeFragment extends BasePre {
    public PreHomeFragment(GActivityCallback callback) {
        super(callback);
    }

    public void getOrderPrice(String access_id,int orderType){
        RequestParams params=new RequestParams("http://203.0.113.10:8029/qmyc/api/member/order/getOrderPrice");
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("type",orderType+"");
        post(params,90,BeanOnlyDouble.class);
    }

    public void getNearByCar(String latitude, String longitude) {
        RequestParams params=new RequestParams("http://203.0.113.10:8029/qmyc/api/map/getCarByDistance");
        params.addBodyParameter("longitude",longitude);
        params.addBodyParameter("latitude",latitude);
        post(params,8,BeanNearByCar.class);
    }

    public void chooseStart(String longitude, String latitude, String city, String district) {
        RequestParams params=new RequestParams("http://203.0.113.10:8029/qmyc/api/map/chooseStart");
        params.addBodyParameter("longitude",longitude);
        params.addBodyParameter("latitude",latitude);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",district);
        post(params,20,BeanChooseStart.class);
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
