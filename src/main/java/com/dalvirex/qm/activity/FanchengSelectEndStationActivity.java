/*
 * Lets the user choose an end station, either a station from the server list or a nearby place on
 * a Baidu map. initView reads the start station id, car number, start address and start location
 * from the intent, and closes the screen if the address or location is missing. Otherwise it
 * requests stations for the start point and reverse-geocodes that point. Station replies arrive in
 * success under Request_Code_ChooseEnd and refill the station list and map markers. Each usable
 * reverse-geocode reply requests stations again for its point and refills the nearby-place list,
 * and map moves and suggestion taps restart this same loop. Choosing a station or place returns it
 * with result code 1000, except that a marker tap with isFromHome set opens BookCarActivity
 * instead.
 */
package com.dalvirex.qm.activity;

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

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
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
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.FanchengSelectEndStationListViewAdapter;
import com.dalvirex.qm.adapter.MyFanChengSelectEndStationSuggestListAdapter;
import com.dalvirex.qm.adapter.MySelecAddressWithMapAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreBookCarActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 饭程选择终点站
 */
public class FanchengSelectEndStationActivity extends ZhongtfccActivity implements AdapterView.OnItemClickListener, OnGetGeoCoderResultListener, BaiduMap.OnMarkerClickListener,
        OnGetSuggestionResultListener, BaiduMap.OnMapClickListener {
    @Bind(R.id.fanCheng_select_endStation_listView)
    ListView fanchengSelectEndStationListView;
    @Bind(R.id.fanCheng_select_endStation_imgGoBack)
    ImageView fanChengSelectEndStationImgGoBack;
    @Bind(R.id.fanCheng_select_endStation_editKeywords)
    EditText fanChengSelectEndStationEditKeywords;
    @Bind(R.id.fanCheng_select_endStation_imgSearch)
    ImageView fanChengSelectEndStationImgSearch;
    private FanchengSelectEndStationListViewAdapter adapter;
    /**
     * Sent with every station request; null is replaced by an empty string in getEndStationList.
     */
    private String fancheng_start_stationId;// 饭程起点站id
    private MapView mapView;
    private GeoCoder geoCoder;
    private BaiduMap baiduMap;
    private String carNumber;
    private BDLocation startBDLocation;
    View emptyView;


    @Bind(R.id.fanCheng_select_endStation_suggestListView)
    ListView suggestListView;
    @Bind(R.id.select_listView)
    ListView select_listView;
    private String startBDAddress;
    /**
     * Read from the intent, defaulting to false. It only changes what a marker tap does.
     */
    private boolean isFromHome;// true是 走的从首页跳过来的流程
    private PreBookCarActivity pre;
    private MySelecAddressWithMapAdapter adapter_select;
    /**
     * Places near the last reverse-geocoded point, replaced whole on each reply and shown by
     * select_listView.
     */
    private LinkedList<PoiInfo> dataSource_select = new LinkedList<PoiInfo>();
    /**
     * Stations from the last successful reply. Index 0 gets the nearest-station icon, and each
     * index is also stored as its marker's zIndex.
     */
    private List<BeanChooseStart.ResultBean> dataSource = new ArrayList<BeanChooseStart.ResultBean>();
    private SuggestionSearch mSuggestionSearch;
    private MyFanChengSelectEndStationSuggestListAdapter adapter_suggest;// 模糊搜索adapter
    /**
     * Holds only suggestions that have a city, a district and a point, so the row-click handler
     * can read pt without a null check.
     */
    private List<SuggestionResult.SuggestionInfo> dataSource_suggestionInfo = new ArrayList<SuggestionResult.SuggestionInfo>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_fancheng_select_end_station;
    }

    @Override
    public void initView() {

        super.initView();
        // Station requests go through this object, and their replies are handled in success and
        // onFaild.
        pre = new PreBookCarActivity(this);
        mapView = (MapView) findViewById(R.id.fanCheng_select_endStation_baiDuMap);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // Runs after every finished pan or zoom, so moving the map refreshes the nearby
                // places and, through the reply, the station list for the new centre. geoCoder is
                // assigned below, before any map move can happen.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(baiduMap.getMapStatus().target));
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        // 模糊查询
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        //  模糊查询结果
        adapter_suggest = new MyFanChengSelectEndStationSuggestListAdapter(dataSource_suggestionInfo);
        suggestListView.setAdapter(adapter_suggest);
        suggestListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A suggestion tap requests stations for that place, recentres the map, hides the
                // suggestions and reverse-geocodes the point so the nearby-place list follows it
                // as well.
                getEndStationList(dataSource_suggestionInfo.get(position).city, dataSource_suggestionInfo.get(position).district, dataSource_suggestionInfo.get(position).pt.longitude, dataSource_suggestionInfo.get(position).pt.latitude);

                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(dataSource_suggestionInfo.get(position).pt));
                suggestListView.setVisibility(View.GONE);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(dataSource_suggestionInfo.get(position).pt));
            }
        });

        adapter = new FanchengSelectEndStationListViewAdapter(dataSource);
        fanchengSelectEndStationListView.setAdapter(adapter);
        fanchengSelectEndStationListView.setOnItemClickListener(this);

        Intent intent = getIntent();
        // All five values come from the starting intent; only startAddress and startBDLocation are
        // required by the check below.
        fancheng_start_stationId = intent.getStringExtra("fancheng_start_stationId");
        carNumber = intent.getStringExtra("carNumber");
        startBDAddress = intent.getStringExtra("startAddress");
        startBDLocation = intent.getParcelableExtra("startBDLocation");
        isFromHome = intent.getBooleanExtra("isFromHome", false);
        // The screen closes when the start address or the start location is missing.
        if (TextUtils.isEmpty(startBDAddress) || startBDLocation == null) {
            // Returning here skips every request below, so nothing is searched for an incomplete
            // start.
            Toast.makeText(this, "数据有错", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // First station request, made for the start point's city, district and coordinates.
        getEndStationList(startBDLocation.getCity(), startBDLocation.getDistrict(), startBDLocation.getLongitude(), startBDLocation.getLatitude());

        // LatLng takes latitude first, then longitude, unlike getEndStationList.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(startBDLocation.getLatitude(), startBDLocation.getLongitude())));

        // 输入关键字时模糊查询
        fanChengSelectEndStationEditKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires on every edit, including deletions down to empty text, always searching
                // within App.Current_City. Replies land in onGetSuggestionResult.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .city(App.Current_City).keyword(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // 选择当前行adapter
        adapter_select = new MySelecAddressWithMapAdapter(dataSource_select);
        select_listView.setAdapter(adapter_select);
        select_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 选择当前行监听listener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a nearby place returns the chosen PoiInfo under both "PoiInfo" and
                // "fancheng_endAddress", plus the first station when one is loaded.
                Intent intent = new Intent();
                // With an empty station list the result carries no "fancheng_endStation" extra.
                if (dataSource.size()>0) {
                    intent.putExtra("fancheng_endStation", dataSource.get(0));
                }
                intent.putExtra("PoiInfo", dataSource_select.get(position));
                intent.putExtra("fancheng_endAddress", dataSource_select.get(position));
                setResult(1000, intent);
                finish();
            }
        });
        // 刚进入时查询当前地址
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(startBDLocation.getLatitude(), startBDLocation.getLongitude())));

    }

    private void getEndStationList(String city, String district, double longitude, double latitude) {
        pre.chooseEnd(fancheng_start_stationId == null ? "" : fancheng_start_stationId, city, district, longitude, latitude);
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        if (requestCode == CommonData.Request_Code_ChooseEnd) {
            getEndStationListSuccess(obj);
        }
    }

    private void getEndStationListSuccess(Object obj) {
        // The request code guarantees the reply came from chooseEnd, so it is cast to
        // BeanChooseStart.
        BeanChooseStart bean = (BeanChooseStart) obj;
        if (bean.isSuccess()) {
            // The list is replaced rather than appended, so station lists from older points do not
            // pile up.
            dataSource.clear();
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();

            //添加站点Marker显示
            baiduMap.clear();
            BitmapDescriptor stationIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.baidu_overlay_station);
            BitmapDescriptor bdNeareast = BitmapDescriptorFactory
                    .fromResource(R.mipmap.baidu_overlay_station_nearest);
            // Each marker's zIndex is its list index so onMarkerClick can map back, e.g. the third
            // station, i = 2, gets zIndex 2 and a tap on it reads dataSource.get(2).
            for (int i = 0; i < dataSource.size(); i++) {

                LatLng latLng = new LatLng(Double.valueOf(dataSource.get(i).getLATITUDE()), Double.valueOf(dataSource.get(i).getLONGITUDE()));
                MarkerOptions markerOptions;
                if (i == 0) {
                    markerOptions = new MarkerOptions().position(latLng)
                            .icon(bdNeareast).perspective(false).anchor(0.5F, 0.5F).zIndex(i);
                } else {
                    markerOptions = new MarkerOptions().position(latLng)
                            .icon(stationIcon).perspective(false).anchor(0.5F, 0.5F).zIndex(i);
                }
                //不加动画效果
                markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
                baiduMap.addOverlay(markerOptions);
            }

            adapter_select.notifyDataSetChanged();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // Runs for both the success and the error-message branch.
        dismissLoadingDialog();
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Closes the loading dialog when a request fails, after the superclass has handled the
        // failure.
        dismissLoadingDialog();
    }

    @Override
    protected void addListener() {
        super.addListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initView creates the map and both searches before its start check, so all are set here.
        mapView.onDestroy();
        geoCoder.destroy();
        mSuggestionSearch.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as the index into dataSource, which the adapter
        // displays.
        Intent intent = new Intent();
        intent.putExtra("fancheng_endStation", dataSource.get(position));
        setResult(1000, intent);
        finish();
    }

    @OnClick({R.id.fanCheng_select_endStation_imgGoBack, R.id.fanCheng_select_endStation_imgSearch})
    public void onClick(View view) {
        // Only the go-back id acts; any other id, including the search image, falls to default.
        switch (view.getId()) {
            case R.id.fanCheng_select_endStation_imgGoBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

        // A missing or failed result shows a message, closes the dialog and leaves the map
        // unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

            Toast.makeText(FanchengSelectEndStationActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            dismissLoadingDialog();
            return;
        } else {

            // On success the map shows one marker at the found spot and centres on it, and the
            // reverse-geocode that follows refreshes the stations and nearby places.
            baiduMap.clear();
            baiduMap.addOverlay(new MarkerOptions().position(
                    result.getLocation()).icon(
                    BitmapDescriptorFactory
                            .fromResource(R.mipmap.baidu_overlay_station)));
            baiduMap.setMapStatus(
                    MapStatusUpdateFactory.newLatLng(result.getLocation()));
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(result.getLocation()));
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        // Both the place list and the address detail are needed; without either, the dialog is
        // closed and nothing is refreshed.
        if (reverseGeoCodeResult.getPoiList() == null || reverseGeoCodeResult.getAddressDetail() == null) {
            dismissLoadingDialog();
            return;
        }
        // Each usable reply triggers a new station request for the same point, which then redraws
        // the markers in getEndStationListSuccess.
        getEndStationList(reverseGeoCodeResult.getAddressDetail().city, reverseGeoCodeResult.getAddressDetail().district, reverseGeoCodeResult.getLocation().longitude, reverseGeoCodeResult.getLocation().latitude);
        List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
        // Nearby places are replaced, not merged, on every reply.
        dataSource_select.clear();
        dataSource_select.addAll(poiList);
        adapter_select.notifyDataSetChanged();

    }

    /**
     * marker点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The zIndex set in getEndStationListSuccess serves as the station's index into
        // dataSource.
        int position = marker.getZIndex();
        // Opened from elsewhere, the screen returns the station with result code 1000. Opened from
        // home, it starts BookCarActivity with the start data, station and car number, then
        // closes.
        if (!isFromHome) {
            Intent intent = new Intent();
            intent.putExtra("fancheng_endStation", dataSource.get(position));
            setResult(1000, intent);
            finish();
        } else {
            // 从首页跳过来的 跳BookCarActivity
            Intent intent = new Intent(this, BookCarActivity.class);
            intent.putExtra("startAddress", startBDAddress);
            intent.putExtra("startBDLocation", startBDLocation);
            intent.putExtra("fancheng_endStation", dataSource.get(position));
            intent.putExtra("carNumber", carNumber);
            startActivity(intent);
            finish();
        }
        return false;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {


        // The list is cleared first, so a null reply still shows an emptied suggestion list.
        dataSource_suggestionInfo.clear();

        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            adapter_suggest.notifyDataSetChanged();
            suggestListView.setVisibility(View.VISIBLE);
            return;
        }

        List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
        for (int i = 0; i < allSuggestions.size(); i++) {
            // Entries lacking a city, a district or a point are dropped, because a tap needs all
            // three.
            if (!TextUtils.isEmpty(allSuggestions.get(i).city) && !TextUtils.isEmpty(allSuggestions.get(i).district) && allSuggestions.get(i).pt != null) {
                dataSource_suggestionInfo.add(allSuggestions.get(i));
            }
        }

        adapter_suggest.notifyDataSetChanged();
        // The list is shown even when no suggestion survived the filter.
        suggestListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map hides the suggestion list so the map can be used again.
        suggestListView.setVisibility(View.GONE);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
