/*
 * Shows the home map screen. It tracks the device location on a Baidu map, fills the start address
 * from a reverse geocode and draws nearby cars returned by the presenter. Once the user passes the
 * login, real-name and unpaid-order checks, it opens the booking or shipping screens. initView
 * builds the map, location client and geocoder and starts location; addListener then registers
 * listeners on them, so it needs initView to have run first. The first location fix starts both
 * the reverse geocode and the nearby-car request, and the geocode callback sets isLoadingFinish,
 * which gates every navigation.
 */
package com.dalvirex.qm.fragment.home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.MainActivity;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.activity.FanchengSelectEndStationActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.activity.RealNameActivity;
import com.dalvirex.qm.activity.SendGoodsActivity;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanNearByCar;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreHomeFragment;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends ZhongtfccFragment implements BaiduMap.OnMarkerClickListener, MainActivity.ChangeMemberState {


    @Bind(R.id.home_img_locate)
    ImageView homeImgLocate;
    @Bind(R.id.home_img_sendGoods)
    ImageView homeImgSendGoods;
    @Bind(R.id.home_title_txt_left)
    TextView homeTitleTxtLeft;
    @Bind(R.id.home_linear_left)
    LinearLayout homeLinearLeft;
    @Bind(R.id.home_linear_search)
    LinearLayout homeLinearSearch;
    @Bind(R.id.home_linear_right)
    LinearLayout homeLinearRight;
    @Bind(R.id.home_txt_startAddress)
    TextView homeTxtStartAddress;
    @Bind(R.id.home_linear_startAddress)
    LinearLayout homeLinearStartAddress;
    @Bind(R.id.home_txt_endAddress)
    TextView homeTxtEndAddress;
    @Bind(R.id.home_linear_endAddress)
    LinearLayout homeLinearEndAddress;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private BitmapDescriptor mCurrentMarker;
    private LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private PreHomeFragment pre;
    /**
     * Latest fix from the location listener. It stays null until the first callback, which
     * onClick() checks and which getNearByCar and the booking intents depend on.
     */
    private BDLocation location;
    /**
     * Cleared on the first fix, so the geocode, car request and camera move happen once per
     * fragment instance even though fixes keep arriving.
     */
    private boolean isFirstLocation = true;
    /**
     * Set only when a reverse geocode yields a POI with a non-empty name. Until then
     * jumpToBookCarActivity returns false and every button does nothing.
     */
    private boolean isLoadingFinish = false;
    private GeoCoder geoCoder;
    private LinkedList<PoiInfo> dataSource = new LinkedList<>();
    private MyOnGetGeoCoderResultListener listener = new MyOnGetGeoCoderResultListener();
    /**
     * Cars from the nearby request. Each car's list index is also its marker's z-index, which
     * onMarkerClick uses to find the car again.
     */
    private List<BeanNearByCar.ResultBean> dataSource_nearBy = new ArrayList<>();
    private PoiInfo info;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(View view) {


    }

    /**
     * Uses mLocationClient and mBaiduMap, so it must run after initView has created them; before
     * that both calls would hit null.
     */
    @Override
    public void addListener() {
        super.addListener();
        //设置定位监听器
        mLocationClient.registerLocationListener(myListener);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Any camera move, by hand or by animation, shows the locate button so the user
                // can recentre; onClick() hides it again.
                homeImgLocate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });

    }

    @Override
    public void initView(View view) {
        pre = new PreHomeFragment(this);
        mMapView = (TextureMapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Zoom 15 matches the level used by the first-fix animation and by the recentre button.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));

        // Created here but started only in initLocation; addListener registers the fix callback on
        // it.
        mLocationClient = new LocationClient(getContext().getApplicationContext());
        geoCoder = GeoCoder.newInstance();
        //注册geoCoder的监听器
        geoCoder.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.setOnMarkerClickListener(this);
        initLocation();

    }

    //获取附近车辆
    private void getNearByCar() {
        // Reached only from the first fix, so location is non-null here. The dialog is closed
        // again in success or onFaild.
        showLoadingDialog(null);
        // Sends latitude then longitude as strings; chooseStart sends the two in the opposite
        // order.
        pre.getNearByCar("" + location.getLatitude(), "" + location.getLongitude());
    }

    private void chooseStart() {
        showLoadingDialog(null);
        pre.chooseStart("" + location.getLongitude(), "" + location.getLatitude(), location.getCity(), location.getDistrict());
    }

    /**
     * Does nothing until the first fix. Otherwise it flies the camera flat (overlook 0) to the
     * stored fix at zoom 15 and hides the button until the map moves again.
     */
    @OnClick(R.id.home_img_locate)
    public void onClick() {
        //尚未定位成功
        if (location == null)
            return;
        homeImgLocate.setVisibility(View.INVISIBLE);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().overlook(0).zoom(15).target(latLng).build()));
    }

    @OnClick({R.id.home_linear_startAddress, R.id.home_linear_endAddress, R.id.home_linear_search, R.id.home_linear_right, R.id.home_img_sendGoods, R.id.home_linear_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_linear_startAddress:
            case R.id.home_linear_endAddress:
            case R.id.home_linear_search:
            case R.id.home_linear_right:
                // All four areas open the same booking screen, passing the whole BDLocation as the
                // start point. carNumber is the count of cars loaded so far, e.g. "4" after four
                // markers were drawn.
                if (jumpToBookCarActivity()) {
                    Intent intent = new Intent(getContext(), BookCarActivity.class);
                    intent.putExtra("startAddress", homeTxtStartAddress.getText().toString());
                    intent.putExtra("startBDLocation", location);
                    intent.putExtra("carNumber", "" + dataSource_nearBy.size());
                    startActivity(intent);
                }

                break;
            case R.id.home_img_sendGoods:
                //发货
                if (jumpToBookCarActivity()) {
                    Intent intent = new Intent(getContext(), SendGoodsActivity.class);
                    intent.putExtra("startAddress", homeTxtStartAddress.getText().toString());
                    intent.putExtra("startBDLocation", location);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Returns true only when the start address has loaded, an access id is stored, real name and
     * ID card are both non-empty, and indebt is exactly 0. Every false path either does nothing or
     * opens the login screen or a popup. Nothing happens when the address has not loaded yet, or
     * when indebt is negative or unpayUid is not positive, as with the -1 defaults. For example,
     * indebt 2 with unpayUid 57 shows the express-unpaid text, and its button opens the express
     * detail screen with orderUid "57".
     */
    private boolean jumpToBookCarActivity() {
        if (isLoadingFinish) {
            String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");

            if ("".equals(access_id)) {
                startActivity(new Intent(getContext(), LoginRegistActivity.class));
                return false;
            }
            String realName = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_RealName, "");
            String idCard = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_IdCard, "");
            final int indebt = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_InDebt, -1);
            final int unpayUid = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_UnPayUid, -1);
            if ("".equals(realName) || "".equals(idCard)) {
                //未进行实名认证
                PopupWindowDialog1Utils.initPopupWindow(getContext(), "友情提示", getResources().getString(R.string.UnRealNameInfo), R.layout.fragment_home, "立即认证", new PopupWindowDialog1Utils.MyOnclickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), RealNameActivity.class));
                        PopupWindowDialog1Utils.disMiss();
                    }
                });
                return false;

            } else {
                //待支付状态
                if (indebt == 0) {
                    return true;
                } else if (indebt > 0 && unpayUid > 0) {
                    //indebt =1->有未支付订单->跳转订单详情
                    //indebt =2->有未支付快递单->跳转快递详情
                    PopupWindowDialog1Utils.initPopupWindow(getContext(), "友情提示", indebt == 1 ? getResources().getString(R.string.UnPayInfo) : getResources().getString(R.string.UnPayInfo_Express), R.layout.fragment_home, "立即付款", new PopupWindowDialog1Utils.MyOnclickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = null;
                            switch (indebt) {
                                case 1:
                                    intent = new Intent(getContext(), OrderDetailActivity.class);
                                    break;
                                case 2:
                                    intent = new Intent(getContext(), MineExpressDetailActivity.class);
                                    break;
                            }
                            if (intent != null) {
                                // The uid goes as a string extra under the same key for both
                                // detail screens.
                                intent.putExtra("orderUid", "" + unpayUid);
                                startActivity(intent);
                            }
                            PopupWindowDialog1Utils.disMiss();
                        }
                    });
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Requests bd09ll coordinates so fixes can be fed straight to the Baidu map, with address,
     * description and POI data attached. A new fix is requested every 1000 ms until stop is
     * called.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系，bd09ll坐标
        int span = 1000;//1秒定位一次
        option.setScanSpan(span);//设置发起连续定位请求的间隔
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);//需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位进程
        option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
        option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
        option.setNeedDeviceDirect(true);//返回定位结果中是否包含手机机头的方向
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();

    }

    /**
     * Stops the client again and nulls mBaiduMap after destroying the map view. A location
     * callback arriving afterwards sees the null map and returns early.
     */
    @Override
    public void onDestroy() {
        LogUtils.e("homeFragment-------->onDestroy");
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mBaiduMap = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads -1 when the state was never stored, which shows the not-boarded text. changeState
        // applies the same mapping when MainActivity reports a change.
        int driveState = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_DriveState, -1);
        homeTitleTxtLeft.setText(driveState == App.Type_Member_UpCar ? "已上车" : "未上车");
        // The map view's lifecycle calls follow the fragment's, so the texture map resumes and
        // pauses with it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here as well as in onDestroy halts fixes once the views are gone, before unbind
        // clears the bound fields.
        mBaiduMap.setMyLocationEnabled(false);
        mLocationClient.stop();
        // initView makes a new geocoder with each view.
        geoCoder.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * The marker's z-index was set to its car's list index when the marker was drawn, so it
     * indexes dataSource_nearBy directly. For example, the third marker (z-index 2) shows the
     * REST_SEAT of element 2.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The TextView is only rendered into a bitmap for the info window, so it is built on the
        // application context and never attached.
        TextView txt = new TextView(MyApp.getApplication());
        txt.setGravity(Gravity.CENTER);
        txt.setBackgroundResource(R.mipmap.baidu_popup);
        int zIndex = marker.getZIndex();
        int rest_seat = dataSource_nearBy.get(zIndex).getREST_SEAT();
        txt.setTextColor(getResources().getColor(R.color.white));//空余座位

        txt.setText(rest_seat + "");
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();
            }
        };
        LatLng ll = marker.getPosition();
        // The -30 y offset shifts the bubble from the marker position, and tapping the bubble
        // hides it.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(txt), ll, -30, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);
        return false;
    }

    @Override
    public void changeState(int driveState) {
        homeTitleTxtLeft.setText(driveState == App.Type_Member_UpCar ? "已上车" : "未上车");
    }


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //保存当前信息
            if (bdLocation == null || mBaiduMap == null)
                return;

            location = bdLocation;

            // Every fix refreshes the my-location layer and its icon with the fix's accuracy
            // radius; only the first fix goes on to the steps below.
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.baidu_locate_mylocation);

            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, android.R.color.transparent, android.R.color.transparent);
            mBaiduMap.setMyLocationConfigeration(config);

            if (isFirstLocation) {
                isFirstLocation = false;
                //根据经纬度反向地理编码，得到地址信息
                //使用反地理编码获取坐标的地址信息
               geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
                //获取附近车辆
                getNearByCar();


                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                LogUtils.e("isFirst---------------" + ll.latitude + "\n-----------------------" + ll.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                if (mBaiduMap != null)
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }

    }

    /**
     * Acts only on reverse geocode results; the forward callback is empty.
     */
    public class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        /**
         * Counts matched POIs for the log output only.
         */
        private int poiCount = 0;


        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            // dataSource is replaced on each result. The first POI with a non-empty name becomes
            // the start address, and the loop stops there. If the list is null or has no named
            // POI, the text and isLoadingFinish stay as they were.
            dataSource.clear();
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            if (poiList != null) {
                dataSource.addAll(poiList);
                for (PoiInfo info : dataSource) {
                    // The null check on homeTxtStartAddress skips the update once ButterKnife has
                    // unbound the views.
                    if (info != null && info.name != null && !"".equals(info.name) && homeTxtStartAddress != null) {
                        isLoadingFinish = true;
                        LogUtils.e(" i == " + (++poiCount));
                        LogUtils.e("info == address==" + info.address + "name ===" + info.name);
                        LogUtils.e("city = = " + reverseGeoCodeResult.getAddressDetail().city + "district" + reverseGeoCodeResult.getAddressDetail().district);
                        LogUtils.e("latlng" + info.location.longitudeE6 + info.location.latitudeE6);
                        homeTxtStartAddress.setText(info.name);
                        break;
                    }

                }
                for (PoiInfo info : poiList) {
                    LogUtils.e("info == address==" + info.address + "name ===" + info.name);
                }
            }

        }
    }



    /**
     * Only the nearby-car request code is routed. Other codes still close the loading dialog and
     * do nothing else here.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_GetNearByCar:
                getNearByCarSuccess(obj);
                break;
        }

    }




    /**
     * An empty result does nothing. Exactly three results with the first marked tuijian 1 are
     * taken as "no boarding point in this area" and shown as a toast. Otherwise, if the navigation
     * gate passes, the first result's UID becomes the start station for the end-station screen.
     */
    private void ChooseStartSuccess(Object obj) {
        BeanChooseStart bean = (BeanChooseStart) obj;
        if (bean.isSuccess()) {
            if (bean.getResult().size() > 0) {
                if (bean.getResult().size() == 3 && 1 == bean.getResult().get(0).getTuijian()) {
                    Toast.makeText(getContext(), "当前所区域没有上车点！", Toast.LENGTH_SHORT).show();
                } else {
                    if (jumpToBookCarActivity()) {
                        Intent intent = new Intent(getContext(), FanchengSelectEndStationActivity.class);
                        intent.putExtra("fancheng_start_stationId", "" + bean.getResult().get(0).getUID());
                        intent.putExtra("startAddress", homeTxtStartAddress.getText().toString());
                        intent.putExtra("startBDLocation", location);
                        intent.putExtra("carNumber", "" + dataSource_nearBy.size());
                        intent.putExtra("isFromHome", true);
                        startActivity(intent);
                    }
                }
            }
        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends rather than replaces; since the request is sent on the first fix only, the list
     * holds that single response. Each car gets a marker at its coordinates, centred by the 0.5
     * anchors and rotated by 360 minus its heading. For example, a heading of 90 gives a rotation
     * of 270.
     */
    private void getNearByCarSuccess(Object obj) {
        BeanNearByCar bean = (BeanNearByCar) obj;
        if (bean.isSuccess()) {
            dataSource_nearBy.addAll(bean.getResult());
            if (dataSource_nearBy.size() > 0) {
                //添加覆盖物
                BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_temp);//覆盖物的ICON
                for (int i = 0; i < dataSource_nearBy.size(); i++) {
                    LatLng latLng = new LatLng(Double.valueOf(dataSource_nearBy.get(i).getLATITUDE()), Double.valueOf(dataSource_nearBy.get(i).getLONGITUDE()));
                    //创建MarkerOption，用于添加车辆的Overlay
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(carIcon).perspective(false).anchor(0.5f, 0.5f).rotate(360 - dataSource_nearBy.get(i).getHEADING()).zIndex(i);
                    markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
                    //在地图上添加车辆的Overlay
                    mBaiduMap.addOverlay(markerOptions);
                }
            }

        } else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failure only closes the loading dialog, so no markers are drawn and carNumber stays "0".
     */
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }
}
