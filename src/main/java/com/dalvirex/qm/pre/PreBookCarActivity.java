/*
 * Builds the POST requests for the booking screen: picking the boarding and alighting stations,
 * saving an order and fetching the price. Each method fills xUtils RequestParams body fields and
 * passes them to BasePre.post with a request code and a bean class for parsing the response.
 * success and onFaild first run the base handling and then forward the result, with the same code,
 * to the callback. The caller tells responses apart only by that request code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanOnlyDouble;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

public class PreBookCarActivity extends BasePre{
    public PreBookCarActivity(GActivityCallback callback) {
        super(callback);
    }

    /**
     * All four values are sent as given; the response is parsed as BeanChooseStart.
     */
    public void chooseStart(String longitude,String latitude,String city,String county){
        RequestParams params=new RequestParams(UrlData.Url_ChooseStart);
        params.addBodyParameter("longitude",longitude);
        params.addBodyParameter("latitude",latitude);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",county);
        post(params,CommonData.Request_Code_ChooseStart, BeanChooseStart.class);
    }

    /**
     * The double coordinates become strings by concatenation, e.g. 116.4 is sent as "116.4". The
     * response also parses as BeanChooseStart but carries its own request code.
     */
    public void chooseEnd(String stationId,String city,String county,double longitude,double latitude){
        RequestParams params=new RequestParams(UrlData.Url_ChooseEnd);
        params.addBodyParameter("stationId",stationId);
        params.addBodyParameter("city",city);
        params.addBodyParameter("county",county);
        params.addBodyParameter("longitude",longitude+"");
        params.addBodyParameter("latitude",latitude+"");
        post(params,CommonData.Request_Code_ChooseEnd, BeanChooseStart.class);
    }


    /**
     * Several body keys differ from the parameter names: startPointLong becomes startLongi,
     * travelNumber becomes travelerNum and addres becomes userAddress. type is sent as its decimal
     * string.
     */
    public void saveOrder(String access_id,int type,String startAddress, String startPointLong, String startPointLati,
                          String endAddress,String endPointLong,String endPointLati,String upStation,String downStation,
                          String travelTime, String orderAmount,String distance,String userMessage,String travelNumber,String addres,String userLongitude,String userLatitude) {
        RequestParams params=new RequestParams(UrlData.url_SaveOrder);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("type",type+"");
        params.addBodyParameter("startAddress",startAddress);
        params.addBodyParameter("startLongi",startPointLong);
        params.addBodyParameter("startLati",startPointLati);
        params.addBodyParameter("endAddress",endAddress);
        params.addBodyParameter("endLongi",endPointLong);
        params.addBodyParameter("endLati",endPointLati);
        // upStation, downStation and userMessage are left out only when they equal the empty
        // string. Any other value, null included, reaches addBodyParameter.
        if(!"".equals(upStation)){
            params.addBodyParameter("upStation",upStation);
        }
        if(!"".equals(downStation)){
            params.addBodyParameter("downStation",downStation);
        }

        params.addBodyParameter("travelTime",travelTime);
        params.addBodyParameter("orderAmount", orderAmount);
        params.addBodyParameter("distance",distance);
        if(!"".equals(userMessage)){
            params.addBodyParameter("userMessage",userMessage);
        }
        params.addBodyParameter("travelerNum",travelNumber);
        params.addBodyParameter("userAddress",addres);
        params.addBodyParameter("userLongi",userLongitude);
        params.addBodyParameter("userLati",userLatitude);

        post(params,CommonData.Request_Code_SaveOrder,BeanOnlyString.class);
    }

    /**
     * Sends the same fields, URL and request code as PreHomeFragment.getOrderPrice; the response
     * parses as BeanOnlyDouble.
     */
    public void getOrderPrice(String access_id,int type){
        RequestParams params=new RequestParams(UrlData.Url_Get_OrderPrice);
        params.addBodyParameter("access_id",access_id);
        params.addBodyParameter("type",type+"");
        post(params,CommonData.Request_Code_GetOrderPrice,BeanOnlyDouble.class);
    }

    /**
     * Base handling runs before the callback sees the result.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        callback.success(obj,requestCode);
    }

    /**
     * Failures reach the callback with the same request code and cancel flag, after the base
     * handling.
     */
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        callback.onFaild(requestCode,isCancell,ex);
    }
}
