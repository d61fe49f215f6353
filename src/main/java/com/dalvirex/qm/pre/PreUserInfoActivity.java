/*
 * Sends the profile-screen requests. These read member info; edit the name, sex, birthday and
 * area; load the province, city and county lists; upload an avatar; and check the app version. The
 * edit and upload methods read the stored access_id from SharePreferencesUtils at call time, so
 * they depend on that value having been saved earlier, while getMemberInfo takes it from the
 * caller. All four edit methods post to the same update URL, each with its own field set and
 * request code, and that code is how the caller tells which edit finished. Replies reach the
 * activity callback through success and onFaild after the base handling runs.
 */
package com.dalvirex.qm.pre;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.qm.bean.BeanCity;
import com.dalvirex.qm.bean.BeanCounty;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanProvince;
import com.dalvirex.qm.bean.BeanVersion;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.io.File;

import org.xutils.http.RequestParams;

/**
 * 个人资料
 */
public class PreUserInfoActivity extends BasePre {

	public PreUserInfoActivity(GActivityCallback callback) {
		super(callback);
	}

	/**
	 * 修改会员姓名
	 */
	public void upDateMemberInfo(String userName) {
		RequestParams params = new RequestParams(UrlData.Url_UpdataMemberInfo);
		// The access id is read fresh on every call, so a value saved after this presenter was
		// built is still picked up.
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
		params.addBodyParameter("access_id", access_id);
		params.addBodyParameter("userName", userName);
		post(params, CommonData.Request_Code_UpdataMemberInfo_Name, BaseBean.class);
	}

	/**
	 * 获取版本信息
	 */
	public void getVersion(){
		// Unlike the other methods, this uses a literal address, fixed appId and versionNo values
		// and the literal request code 10001 instead of the UrlData and CommonData constants, so a
		// caller must match its reply on 10001.
		RequestParams params = new RequestParams("http://203.0.113.20:7070/APP/api/app/getAppVersion");
		params.addBodyParameter("appId", "YOUR_APP_ID");
		params.addBodyParameter("versionNo", "8");
		post(params, 10001, BeanVersion.class);
	}

	/**
	 * 修改会员性别
	 */
	public void upDateMemberInfoSex(String sex) {
		RequestParams params = new RequestParams(UrlData.Url_UpdataMemberInfo);
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
		params.addBodyParameter("access_id", access_id);
		params.addBodyParameter("sex", sex);
		post(params, CommonData.Request_Code_UpdataMemberInfo_Sex, BaseBean.class);
	}

	/**
	 * 修改会员生日
	 */
	public void upDateMemberInfoBirthday(String year, String month, String day) {
		// The birthday is plain concatenation with no separator or padding: year "1990", month
		// "5", day "7" gives "199057", while "05" and "07" give "19900507", so any zero padding
		// has to come from the caller.
		String birthday = year + month + day;
		RequestParams params = new RequestParams(UrlData.Url_UpdataMemberInfo);
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
		params.addBodyParameter("access_id", access_id);
		params.addBodyParameter("birthday", birthday);
		post(params, CommonData.Request_Code_UpdataMemberInfo_Birthday,
				BaseBean.class);
	}

	/**
	 * 修改会员地区
	 */
	public void upDateMemberInfoArea(String cityId, String countyId, String provinceId) {
		RequestParams params = new RequestParams(UrlData.Url_UpdataMemberInfo);
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
		params.addBodyParameter("access_id", access_id);
		// All three area ids travel together under one request code, so a partial area change is
		// sent as a full set.
		params.addBodyParameter("cityId", cityId);
		params.addBodyParameter("countyId", countyId);
		params.addBodyParameter("provinceId", provinceId);
		post(params, CommonData.Request_Code_UpdataMemberInfo_Area, BaseBean.class);
	}

	/**
	 * 获取用户信息
	 */
	public void getMemberInfo(String access_id) {
		RequestParams params = new RequestParams(UrlData.Url_Member_Info);
		params.addBodyParameter("access_id", access_id);
		post(params, CommonData.Request_Code_Member_Info, BeanMemberInfo.class);
	}

	/**
	 * 获取所有省份
	 */
	public void getAllProvince() {
		RequestParams params = new RequestParams(UrlData.Url_Get_AllProvince);
		post(params, CommonData.Request_Code_GetAllProvince, BeanProvince.class);
	}

	/**
	 * 获取所有市
	 */
	public void getAllCity(String province_id) {
		RequestParams params = new RequestParams(UrlData.Url_Get_AllCity);
		// Each region list is keyed by the level above it: a province id selects cities here, and
		// a city id selects counties in getAllCounty.
		params.addBodyParameter("provinceId", province_id);
		post(params, CommonData.Request_Code_GetAllCity, BeanCity.class);
	}

	/**
	 * 获取所有区县
	 */
	public void getAllCounty(String city_id) {
		RequestParams params = new RequestParams(UrlData.Url_Get_AllCounty);
		params.addBodyParameter("cityId", city_id);
		post(params, CommonData.Request_Code_GetAllCounty, BeanCounty.class);
	}

	/**
	 * 上传头像
	 */
	public void uploadHeadImage(File file) {
		RequestParams params = new RequestParams(UrlData.Url_UploadHeadImage);
		
		String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
		params.addBodyParameter("access_id", access_id);
		// The File object itself goes in as the "uploadFile" body parameter, and the reply is
		// parsed as BeanOnlyString.
		params.addBodyParameter("uploadFile", file);
		post(params, CommonData.Request_Code_UploadHeadImage, BeanOnlyString.class);
	}

	@Override
	public void success(Object obj, int requestCode) {
		// The base handling runs before the callback sees the result, in both success and onFaild.
		super.success(obj, requestCode);
		callback.success(obj, requestCode);
	}

	@Override
	public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
		super.onFaild(requestCode, isCancell, ex);
		callback.onFaild(requestCode, isCancell, ex);
	}

}
