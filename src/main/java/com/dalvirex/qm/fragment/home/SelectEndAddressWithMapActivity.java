/*
 * Lets the user pick a trip end address on a Baidu map centred on coordinates passed in the
 * starting intent, and returns the choice through setResult(2000). When the map stops moving, its
 * centre is reverse geocoded into the address list; typing runs a nearby keyword search into a
 * second list, and a tapped search hit is reverse geocoded before returning. For the
 * App.Type_FanCheng order type, a change of district also asks the presenter for station data,
 * which arrives through success() and may be drawn as markers. The loading dialog is shown before
 * each request and closed in its callback, in success or in onFaild.
 */
package com.dalvirex.qm.fragment.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.adapter.MyDialogChooseStartAdapter;
import com.dalvirex.qm.adapter.MySelecAddressWithMapAdapter;
import com.dalvirex.qm.adapter.SelectEndAddressListViewAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MyChooseStartPopupWindow;
import com.dalvirex.qm.myview.MyMessagePopWindow;
import com.dalvirex.qm.pre.PreBookCarActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

//当选择结束地点时进入地图选择地址界面
public class SelectEndAddressWithMapActivity extends ZhongtfccActivity implements BaiduMap.OnMarkerClickListener {

    @Bind(R.id.select_endaddress_withmap_goback)
    ImageView selectEndaddressWithmapGoback;
    @Bind(R.id.search_endaddress_withmap_edit)
    EditText searchEndaddressWithmapEdit;
    @Bind(R.id.select_img_locate)
    ImageView selectImgLocate;//中点定位
    private ListView listview;
    private MySelecAddressWithMapAdapter adapter;

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Last reverse geocoded address; returned with every result and compared by district to decide
     * whether stations are fetched again.
     */
    private ReverseGeoCodeResult.AddressComponent addressDetail;
    /**
     * Defaults to -1 when the intent carries no order_type, which takes the default branch and
     * never fetches stations.
     */
    private int order_type;

    private PoiSearch mPoiSearch;
    private MyPoiSearchResultListener poilistener = new MyPoiSearchResultListener();
    /**
     * Nearby places from the latest reverse geocode of the map centre; backs the address list and
     * shares its order with dataSource_popUpWindow.
     */
    private LinkedList<PoiInfo> dataSource = new LinkedList<PoiInfo>();
    /**
     * Keyword search hits; backs the search list and is read by index when a hit is confirmed.
     */
    private LinkedList<PoiInfo> poiDataSource = new LinkedList<PoiInfo>();
    private ListView poiListview;
    private GeoCoder geoCoder;
    /**
     * Separate coder so a tapped search hit is resolved by its own listener instead of refilling
     * the address list.
     */
    private GeoCoder geoCoder_poi;
    private MyOnGetGeoCoderResultListener listener = new MyOnGetGeoCoderResultListener();
    private MyOnGetDistrictResultListener listener_poi = new MyOnGetDistrictResultListener();
    private SelectEndAddressListViewAdapter poiAdapter;
    /**
     * Index of the tapped search hit, read back once its reverse geocode returns.
     */
    private int selectPosition_poiList;
    /**
     * Starting coordinates from the intent; the locate icon recentres the map here.
     */
    private LatLng originLatLng;
    private PreBookCarActivity pre;
    /**
     * Stations from the last successful station lookup, drawn as markers in list order.
     */
    private List<BeanChooseStart.ResultBean> dataSource_startStation = new ArrayList<BeanChooseStart.ResultBean>();

    private MyDialogChooseStartAdapter adapter_popUpWindow;
    /**
     * One row per place in dataSource, in the same order; enable false marks the row the user
     * picked.
     */
    private List<BeanChooseStart.ResultBean> dataSource_popUpWindow = new ArrayList<BeanChooseStart.ResultBean>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_end_address_with_map;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        order_type = intent.getIntExtra("order_type", -1);
        // A missing coordinate defaults to 0, so with either one absent nothing below runs: no
        // map, lists or listeners are set up, and the lifecycle methods skip the null map view.
        if(0 == latitude || 0 == longitude) return;
        pre = new PreBookCarActivity(this);
        originLatLng = new LatLng(latitude, longitude);
        LogUtils.e("latitutde == " + latitude + "longitude" + longitude);
        listview = (ListView) findViewById(R.id.select_listview);
        aboutListView();

        poiListview = (ListView) findViewById(R.id.select_endaddress_poilistivew);
        aboutPoiListView();

        //初始化地图
        mMapView = (MapView) findViewById(R.id.select_baiduMapView);
        mBaiduMap = mMapView.getMap();
        // Centres on the start point at zoom 18 with no tilt.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().overlook(0).zoom(18).target(new LatLng(latitude, longitude)).build()));
        //marker点击监听
        mBaiduMap.setOnMarkerClickListener(this);
        //初始化poi搜索
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poilistener);
        //初始化逆地理编码 的 监听事件
        geoCoder_poi = GeoCoder.newInstance();
        geoCoder_poi.setOnGetGeoCodeResultListener(listener_poi);

        //初始化逆地理编码的 监听事件
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // Fills the address list for the start point once, before the user moves the map.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));

        // Runs last because the listeners use the lists, map and coders created above.
        myAddListener();
    }

    /**
     * @function 搜索结果列表
     */
    private void aboutPoiListView() {
        poiAdapter = new SelectEndAddressListViewAdapter(poiDataSource);
        poiListview.setAdapter(poiAdapter);
    }

    /**
     * @function 地址列表
     */
    private void aboutListView() {
        adapter = new MySelecAddressWithMapAdapter(dataSource);
        listview.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }


    /**
     * 获取同城站点
     *
     * @param longitude
     * @param latitude
     * @param cityName
     * @param districtName
     */
    private void getStartStationList(String longitude, String latitude, String cityName, String districtName) {
        // The presenter is only asked when all four values are present; otherwise the loading
        // dialog is closed here, since no reply will close it.
        if (
                TextUtils.isEmpty(longitude)
                        || TextUtils.isEmpty(latitude)
                        || TextUtils.isEmpty(cityName)
                        || TextUtils.isEmpty(districtName)) {
            dismissLoadingDialog();
            return;
        }
        pre.chooseStart(longitude, latitude, cityName, districtName);
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // Only the station lookup reply is handled here; the base class still gets every reply
        // first.
        if (requestCode == CommonData.Request_Code_ChooseStart) {
            getStartStationListSuccess(obj);
        }
    }

    /**
     * @param obj
     * @function 获取同城站点列表回调
     */
    private void getStartStationListSuccess(Object obj) {
        // Markers are cleared even when the new list is empty, so stale stations of the old
        // district disappear.
        BeanChooseStart bean = (BeanChooseStart) obj;
        if (bean.isSuccess()) {
            dataSource_startStation.clear();
            mBaiduMap.clear();
            dataSource_startStation.addAll(bean.getResult());
            if (dataSource_startStation.size() > 0) {
                // The whole list is drawn only when the first station's getTuijian() is 0; any
                // other value leaves the map empty.
                if (dataSource_startStation.get(0).getTuijian() == 0) {
                    BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.baidu_overlay_station);
                    for (int i = 0; i < dataSource_startStation.size(); i++) {
                        // Station coordinates arrive as strings and are parsed, so a value such as
                        // "31.23" becomes 31.23; a non-numeric value throws NumberFormatException.
                        LatLng latLng = new LatLng(Double.valueOf(dataSource_startStation.get(i).getLATITUDE()), Double.valueOf(dataSource_startStation.get(i).getLONGITUDE()));
                        MarkerOptions markerOptions = new MarkerOptions()
                                .position(latLng)
                                .icon(stationIcon)
                                .perspective(false)
                                .anchor(0.5f, 0.5f)
                                .zIndex(i);
                        markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
                        mBaiduMap.addOverlay(markerOptions);
                    }
                }
            }

        }
        // Closes the dialog for both a successful and an unsuccessful reply.
        dismissLoadingDialog();
    }


    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    private void myAddListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击返回信息
                Intent intent = new Intent();
                // Returns the tapped nearby place together with the district data of the last
                // map-centre geocode.
                intent.putExtra("PoiInfo", dataSource.get(position));
                intent.putExtra("AddressDetail", addressDetail);
                setResult(2000, intent);
                finish();
            }
        });

        poiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so the district listener can find which hit to return once the geocode
                // returns.
                selectPosition_poiList = position;
                showLoadingDialog(null);
                geoCoder_poi.reverseGeoCode(new ReverseGeoCodeOption().location(poiDataSource.get(position).location));
            }
        });

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                selectImgLocate.setVisibility(View.VISIBLE);
                showLoadingDialog(null);
                // Geocodes the map centre after every pan or zoom; the reply replaces the address
                // list and may trigger a station lookup.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mBaiduMap.getMapStatus().target));

                LogUtils.e("地图中点经纬度" + mBaiduMap.getMapStatus().target.latitude + "target.longitude==" + mBaiduMap.getMapStatus().target.longitude);
            }
        });

        searchEndaddressWithmapEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text starts no search, so the search list keeps its last rows and
                // stays visible.
                if (s.length() > 0) {
                    //搜索poi
                    mPoiSearch.searchNearby(new PoiNearbySearchOption()
                            .location(mBaiduMap.getMapStatus().target)
                            .keyword(searchEndaddressWithmapEdit.getText().toString())
                            .pageNum(1).pageCapacity(10)
                            .radius(500)
                            .sortType(PoiSortType.distance_from_near_to_far));
                    poiListview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.select_endaddress_withmap_goback, R.id.select_img_locate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_endaddress_withmap_goback:
                finish();
                break;
            case R.id.select_img_locate:
                selectImgLocate.setVisibility(View.INVISIBLE);
                // Only the target is set, so the current zoom and the tilt of 0 are kept while
                // jumping back to the start point.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().overlook(0).target(originLatLng).build()));
                break;
            default:
                break;
        }
    }

    /**
     * 接收poi地址消息
     */
    public class MyPoiSearchResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // Cleared before the checks so that a null, not-found or failed result shows an empty
            // list instead of stale rows.
            poiDataSource.clear();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                poiAdapter.notifyDataSetChanged();
                LogUtils.e("OnGetPoiSearchResultListener 未找到结果");
                return;
            }

            // Reached only with NO_ERROR; a result with no place list leaves the search list empty
            // without a refresh.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<PoiInfo> minfolist = result.getAllPoi();
                if (minfolist != null) {
                    poiDataSource.addAll(minfolist);
                    poiAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        }
    }

    /**
     * 接受逆地理编码回调
     */
    public class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Both lists are emptied first, so a reply without places or address detail leaves the
            // address list and the popup rows empty.
            dataSource.clear();
            dataSource_popUpWindow.clear();
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            if (poiList != null && reverseGeoCodeResult.getAddressDetail() != null) {
                dataSource.addAll(poiList);
                adapter.notifyDataSetChanged();
                switch (order_type) {
                    case App.Type_FanCheng:
                        // Stations are fetched only on the first reply or when the district
                        // changes; panning within one district reuses the last lookup.
                        if (addressDetail == null || !addressDetail.district.equals(reverseGeoCodeResult.getAddressDetail().district)) {
                            addressDetail = reverseGeoCodeResult.getAddressDetail();
                            // Coordinates are turned into strings by concatenation, for example
                            // 116.40 becomes "116.4".
                            getStartStationList(mBaiduMap.getMapStatus().target.longitude + ""
                                    , mBaiduMap.getMapStatus().target.latitude + ""
                                    , addressDetail.city
                                    , addressDetail.district);
                        }
                        break;
                    default:

                        break;
                }
                // Closes the dialog from the map move; a station lookup started above opens no
                // dialog of its own here.
                dismissLoadingDialog();

                // Set again for every order type, so addressDetail always matches the places now
                // listed.
                addressDetail = reverseGeoCodeResult.getAddressDetail();
                // Builds popup rows in place order so a row index also picks the matching entry of
                // dataSource; each starts with enable true, meaning unpicked.
                for (PoiInfo info : poiList) {
                    BeanChooseStart.ResultBean resultBean = new BeanChooseStart.ResultBean();
                    resultBean.setSTATION_NAME(info.name);
                    resultBean.setEnable(true);
                    dataSource_popUpWindow.add(resultBean);
                    LogUtils.e("info == address==" + info.address + "name ===" + info.name);
                }
            } else {
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
                LogUtils.e("onGetReverseGeoCodeResult 地理编码/反地理编码结果 未找到结果");
            }
        }
    }

    public class MyOnGetDistrictResultListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            dismissLoadingDialog();
            // Without address detail there is nothing to return, so the activity stays open and
            // only a toast is shown.
            if (reverseGeoCodeResult.getAddressDetail() == null) {
                Toast.makeText(SelectEndAddressWithMapActivity.this, "地址选择出错", Toast.LENGTH_SHORT).show();
            } else {
                addressDetail = reverseGeoCodeResult.getAddressDetail();
                LogUtils.e("addressDetail.district===" + addressDetail.district);
                LogUtils.e("poiDataSource.get(selectPosition_poiList)" + poiDataSource.get(selectPosition_poiList).name);
                //点击返回信息
                Intent intent = new Intent();
                // Returns the same extras as the address list, but with district data of the
                // search hit rather than of the map centre.
                intent.putExtra("PoiInfo", poiDataSource.get(selectPosition_poiList));
                intent.putExtra("AddressDetail", addressDetail);
                setResult(2000, intent);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // mMapView stays null when initView returned at its coordinate check, so the map lifecycle
        // is forwarded, and the searches released, only when they were set up.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onDestroy();
            geoCoder.destroy();
            geoCoder_poi.destroy();
            mPoiSearch.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false without acting on the marker.
        marker.getZIndex();
        return false;
    }

    /**
     * position is the index into dataSource_startStation of the station sent back with the
     * address.
     */
    private void showAddressList(final int position) {
        final MyChooseStartPopupWindow addressPopupWindow = new MyChooseStartPopupWindow();
        addressPopupWindow.initPopupWindow(this, R.layout.activity_select_end_address_with_map, "请选择出发地点", new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < dataSource_popUpWindow.size(); i++) {
                    // The row whose enable is false is the picked one; its index selects the
                    // matching place in dataSource.
                    if (dataSource_popUpWindow.get(i).isEnable() == false) {
                        addressPopupWindow.disMiss();
                        //预约车，点击返回信息
                        Intent intent = new Intent(SelectEndAddressWithMapActivity.this, BookCarActivity.class);
                        intent.putExtra("PoiInfo", dataSource.get(i));
                        intent.putExtra("AddressDetail", addressDetail);
                        // Besides the usual extras, the chosen station is returned; setResult
                        // delivers it to the caller, not to BookCarActivity.
                        intent.putExtra("StationBean", dataSource_startStation.get(position));
                        setResult(2000, intent);
                        finish();
                    }
                }

            }
        }, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                addressPopupWindow.disMiss();
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped row is set to enable false and every other row back to
                // true.
                for (int i = 0; i < dataSource_popUpWindow.size(); i++) {
                    if (position == i) {
                        dataSource_popUpWindow.get(i).setEnable(false);
                    } else {
                        dataSource_popUpWindow.get(i).setEnable(true);
                    }
                }
                adapter_popUpWindow.notifyDataSetChanged();
            }
        });
        // Assigned after initPopupWindow but before any row can be tapped, so the item listener
        // above finds it set.
        adapter_popUpWindow = new MyDialogChooseStartAdapter(dataSource_popUpWindow);
        addressPopupWindow.getListView().setAdapter(adapter_popUpWindow);
    }
}
