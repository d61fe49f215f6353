/*
 * Builds the server requests for a same-city goods delivery. The requests check a start point,
 * pick an end station, load the goods types and save the order. Each method fills an xUtils
 * RequestParams with body fields and passes it to the inherited post, along with a request code
 * and the bean class the reply is parsed into. Replies come back through success or onFaild. Each
 * runs the base handling first and then forwards the same request code to the activity callback.
 * The caller tells the replies apart by that code.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanSendGoodsType;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;

import org.xutils.http.RequestParams;

/**
 * 同城送货
 */
public class PreSendGoodsActivity extends BasePre {

	public PreSendGoodsActivity(GActivityCallback callback) {
		super(callback);
	}

	/**
	 * 选择起点地址（判断是否属于开通服务区）
	 */
	public void chooseStart(String longitude, String latitude, String city, String county) {
		RequestParams params = new RequestParams(UrlData.Url_ChooseStart);
		params.addBodyParameter("longitude", longitude);
		params.addBodyParameter("latitude", latitude);
		params.addBodyParameter("city", city);
		params.addBodyParameter("county", county);
		post(params, CommonData.Request_Code_ChooseStart, BeanChooseStart.class);
	}

	/**
	 * 选择终点
	 */
	public void chooseEnd(String stationId) {
		RequestParams params = new RequestParams(UrlData.Url_ChooseEnd);
		params.addBodyParameter("stationId",stationId);
		// The end-station reply is parsed into BeanChooseStart, the same bean that chooseStart
		// uses, so only the request code separates the two replies.
		post(params, CommonData.Request_Code_ChooseEnd, BeanChooseStart.class);
	}

	/**
	 * 获取货物类型列表
	 */
	public void getGoodsType(){
		RequestParams params = new RequestParams(UrlData.Url_Get_GoodsType);
		// No body fields are sent; the goods-type list comes back parsed as BeanSendGoodsType.
		post(params,CommonData.Request_Code_Get_GoodsType,BeanSendGoodsType.class);
	}

	/**
	 * 保存同城送货订单
	 */
	public void saveSendGoodsOrder(String access_id,String startAddress,String startLongi,String startLati,
								   String upStation,String downStation,String endAddress,
								   String endLongi,String endLati,String getGoodsTime,
								   String getGoodsAddress,String goodsType,String goodsName,
								   String goodsNum,String goodsWeight,String arriveAddress,
								   String contact,String contactPhone,int payUser){
		RequestParams params = new RequestParams(UrlData.Url_Save_SendGoodsOrder);
		params.addBodyParameter("access_id",access_id);
		params.addBodyParameter("startAddress",startAddress);
		params.addBodyParameter("startLongi",startLongi);
		params.addBodyParameter("startLati",startLati);
		// upStation and downStation are left out of the body when they equal the empty string, so
		// the server gets no field at all; a null value passes this check and is still handed to
		// addBodyParameter.
		if(!"".equals(upStation)){
			params.addBodyParameter("upStation",upStation);
		}
		if(!"".equals(downStation)){
			params.addBodyParameter("downStation",downStation);
		}
		params.addBodyParameter("endAddress",endAddress);
		params.addBodyParameter("endLongi",endLongi);
		params.addBodyParameter("endLati",endLati);
		params.addBodyParameter("getGoodsTime",getGoodsTime);
		params.addBodyParameter("getGoodsAddress",getGoodsAddress);
		params.addBodyParameter("goodsType",goodsType);
		params.addBodyParameter("goodsName",goodsName);
		params.addBodyParameter("goodsNum",goodsNum);
		params.addBodyParameter("goodsWeight",goodsWeight);
		params.addBodyParameter("arriveAddress",arriveAddress);
		params.addBodyParameter("contact",contact);
		params.addBodyParameter("contactPhone",contactPhone);
		// payUser is sent as its decimal text, so 1 becomes "1".
		params.addBodyParameter("payUser",payUser+"");
		post(params,CommonData.Request_Code_Save_SendGoodsOrder,BaseBean.class);
	}
	
	@Override
	public void success(Object obj, int requestCode) {
		super.success(obj, requestCode);
		callback.success(obj, requestCode);
	}
	
	@Override
	public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
		super.onFaild(requestCode, isCancell, ex);
		callback.onFaild(requestCode, isCancell, ex);
	}

}
