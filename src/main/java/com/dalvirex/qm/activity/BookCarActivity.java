/*
 * Runs the ride booking screen: the user picks one of three ride modes, a start and a destination,
 * a time, a passenger count and a message, sees a distance-based price, and submits an order. A
 * mode change goes through onCheckedChanged into a boarding-station request. Its reply in
 * getStartSuccess may call getOrderPrice, and getOrderPriceSuccess then resets the addresses and
 * commits the mode into the three is*Select flags. Picking a destination runs a driving route
 * search, and onGetDrivingRouteResult turns the first route's length into the distance and total
 * price shown. confirmOrder builds the order from the on-screen texts and the date view's tag.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyDialogChooseStartAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanOnlyDouble;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.fragment.home.SelectEndAddressWithMapActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MyChooseStartPopupWindow;
import com.dalvirex.qm.myview.MyDateTimeSelectPopupWindow;
import com.dalvirex.qm.myview.MyMessagePopWindow;
import com.dalvirex.qm.myview.MyOrderConfrimPopupWindow;
import com.dalvirex.qm.myview.MyPassengerCountSelectPopWindow;
import com.dalvirex.qm.pre.PreBookCarActivity;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the checked-change listener for the three mode buttons and the listener
 * for driving route results, so both callbacks below share its fields.
 */
public class BookCarActivity extends ZhongtfccActivity implements CompoundButton.OnCheckedChangeListener, OnGetRoutePlanResultListener {
    /**
     * 车数
     */
    @Bind(R.id.bookcar_txt_carCounts)
    TextView bookcarTxtCarCounts;
    /**
     * 时间
     */
    @Bind(R.id.bookcar_txt_date)
    TextView bookcarTxtDate;

    /**
     * 下车点
     */
    @Bind(R.id.bookcar_linear_endAddress)
    LinearLayout bookcarLinearEndAddress;
    /**
     * 上车人数
     */
    @Bind(R.id.bookcar_linear_passengerCount)
    LinearLayout bookcarLinearPassengerCount;
    /**
     * 留言
     */
    @Bind(R.id.bookcar_linear_message)
    LinearLayout bookcarLinearMessage;
    /**
     * 总价格
     */
    @Bind(R.id.bookcar_txt_totalPrice)
    TextView bookcarTxtTotalPrice;
    /**
     * 单车价格
     */
    @Bind(R.id.bookcar_txt_price)
    TextView bookcarTxtPrice;
    /**
     * 总距离
     */
    @Bind(R.id.bookcar_txt_totalDistance)
    TextView bookcarTxtTotalDistance;
    /**
     * 所在站点
     */
    @Bind(R.id.bookcar_txt_aboardAddress)
    TextView bookcarTxtAboardAddress;
    /**
     * 距离
     */
    @Bind(R.id.bookcar_txt_distance)
    TextView bookcarTxtDistance;
    /**
     * 确认订单
     */
    @Bind(R.id.bookcar_txt_confrim)
    TextView bookcarTxtConfrim;
    /**
     * 乘客公约
     */
    @Bind(R.id.bookcar_txt_convention)
    TextView bookcarTxtConvention;
    /**
     * 出发地
     */
    @Bind(R.id.bookcar_txt_startAddress)
    TextView bookcarTxtStartAddress;
    /**
     * 目的地
     */
    @Bind(R.id.bookcar_txt_endAddress)
    TextView bookcarTxtEndAddress;

    /**
     * 分割线
     */
    @Bind(R.id.bookcar_txt_splitLine)
    TextView bookcarTxtSplitLine;
    /**
     * 上车人数
     */
    @Bind(R.id.bookcar_txt_passengerCount)
    TextView bookcarTxtPassengerCount;
    /**
     * 留言
     */
    @Bind(R.id.bookcar_txt_message)
    TextView bookcarTxtMessage;
    /**
     * 选择时间
     */
    @Bind(R.id.bookcar_linear_selectTime)
    LinearLayout bookcarLinearSelectTime;
    /**
     * 同城拼车
     */
    @Bind(R.id.bookcar_radiobtn_sameCity)
    RadioButton bookcarRadiobtnSameCity;
    @Bind(R.id.bookcar_radioGroup)
    RadioGroup bookcarRadioGroup;
    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.bookcar_linear_price)
    LinearLayout bookcarLinearPrice;
    @Bind(R.id.bookcar_radiobtn_fanCheng)
    RadioButton bookcarRadiobtnFanCheng;
    @Bind(R.id.bookcar_radiobtn_siRenDingZhi)
    RadioButton bookcarRadiobtnSiRenDingZhi;
    @Bind(R.id.bookcar_linear_startAddress)
    LinearLayout bookcarLinearStartAddress;

    /**
     * Issues the chooseStart, saveOrder and getOrderPrice requests; success dispatches their
     * replies by request code.
     */
    private PreBookCarActivity pre;
    /**
     * 定位地址
     */
    private String locateStartAddress;
    //定位地址
    private String startBDAddress;
    /**
     * Destination name sent with the order; onGetDrivingRouteResult writes it into the end text
     * once a route is found.
     */
    private String locateEndAddress;
    /**
     * Taken from the intent and only displayed.
     */
    private String carNumber;
    /**
     * Located position passed in by the caller. Its coordinates, city and district feed every
     * chooseStart request, and its district is the bound for same-city picks. getOrderPriceSuccess
     * resets the start back to it. Most paths use it without a null check, so the caller must
     * supply startBDLocation.
     */
    private BDLocation startLocation;

    @Bind(R.id.bookcar_linear_info)
    LinearLayout bookcarLinearInfo;

    /**
     * Return-trip destination as a map POI; aboutFanchengEndStation prefers it over
     * fancheng_endStation. Both fields are reloaded from the intent in initView and from the data
     * of every onActivityResult, so a later start or end pick leaves them null unless that result
     * carries them.
     */
    private PoiInfo fancheng_endAddressPoi;

    /**
     * Chosen boarding station. It defaults to the first entry of the chooseStart list and is
     * replaced by the StationBean of a start-address result.
     */
    private BeanChooseStart.ResultBean fancheng_startStation;
    /**
     * 返程车 的终点站
     */
    private BeanChooseStart.ResultBean fancheng_endStation;
    /**
     * 返程车 的上车站点列表
     */
    private List<BeanChooseStart.ResultBean> fancheng_dataSource_start = new ArrayList<>();
    /**
     * 上车站点 提示框
     */
    private MyChooseStartPopupWindow myChooseStartPopupWindow;
    /**
     * 上车站点 的列表的适配器
     */
    private MyDialogChooseStartAdapter myDialogChooseStartAdapter;


    /**
     * Destination suggestion from the caller; initView shows its key, and it is only stored after
     * that.
     */
    private SuggestionResult.SuggestionInfo locationInfo;

    @Bind(R.id.bookcar_check)
    CheckBox bookcarCheck;
    /**
     * Kept so saveOrderSuccess can close the confirmation once the order is saved.
     */
    private MyOrderConfrimPopupWindow myOrderConfrimPopupWindow;


    /**
     * Start and end coordinates sent with the order and used for route search. endLatLng stays
     * null until a destination is picked, and getOrderPriceSuccess clears it again. While it is
     * null, the end picker centres on the located start.
     */
    private LatLng startLatLng;
    private LatLng endLatLng;

    @Bind(R.id.bookcar_linear_check)
    LinearLayout bookcarLinearCheck;
    @Bind(R.id.bookcar_linear_convention)
    LinearLayout bookcarLinearConvention;


    @Override
    public void initData() {

    }

    /**
     * Reads the caller's extras into fields before creating the presenter, so the station request
     * and destination handling that follow can use them. The departure time defaults to now.
     */
    @Override
    public void initView() {
        super.initView();
        commonImgBack.setVisibility(View.VISIBLE);


        // A destination suggestion from the caller fills the end text and reveals the price row
        // straight away.
        Intent intent = getIntent();
        SuggestionResult.SuggestionInfo locationInfo = intent.getParcelableExtra("locationInfo");
        if (locationInfo != null) {
            this.locationInfo = locationInfo;
            bookcarTxtEndAddress.setText(locationInfo.key);
            bookcarTxtEndAddress.setTextColor(getResources().getColor(R.color.txt_second));
            bookcarLinearPrice.setVisibility(View.VISIBLE);

        }


        // locateStartAddress takes the name in every case. The start text, startLocation and
        // startLatLng are set only when a non-empty name and a location both arrive.
        startBDAddress = intent.getStringExtra("startAddress");
        this.locateStartAddress = startBDAddress;

        BDLocation startBDLocation = intent.getParcelableExtra("startBDLocation");

        if (locateStartAddress != null && !"".equals(locateStartAddress)&&startBDLocation!=null) {
            LogUtils.e("startAddress == " + locateStartAddress);
            LogUtils.e("startLatLng == " + startBDLocation);

            bookcarTxtStartAddress.setText(locateStartAddress);
            this.startLocation = startBDLocation;
            this.startLatLng = new LatLng(startBDLocation.getLatitude(), startBDLocation.getLongitude());


        }

        // A destination chosen on the home screen sets isFromHome. getOrderPriceSuccess consumes
        // it once, in return-trip mode, by running aboutFanchengEndStation.
        fancheng_endStation = (BeanChooseStart.ResultBean) intent.getSerializableExtra("fancheng_endStation");
        fancheng_endAddressPoi = intent.getParcelableExtra("fancheng_endAddress");
        if (fancheng_endStation != null || fancheng_endAddressPoi != null) {//从主页的 推荐站点 点击过来
            isFromHome = true;
        }


        pre = new PreBookCarActivity(this);

        // The date view's tag carries the departure time as epoch millis. confirmOrder sends the
        // tag, and showConfirmDialog treats a tag of 0 as no time chosen.
        bookcarTxtDate.setText(TimeFormatUtils.longToStringMDHM(System.currentTimeMillis()));
        bookcarTxtDate.setTag(System.currentTimeMillis());

        carNumber = intent.getStringExtra("carNumber");
        bookcarTxtCarCounts.setText(carNumber);

        // isFanchengSelect starts true, so the station list for the located position is requested
        // on entry. This reads startLocation, so the caller must pass startBDLocation.
        if (isFanchengSelect) {
            getChooseStartList(startLocation.getLongitude() + "", startLocation.getLatitude() + "", startLocation.getCity(), startLocation.getDistrict());//默认选择返程车
        }

        // The route searcher must exist before any destination result reaches startDrivingSearch.
        aboutSearchRoute();

    }

    /**
     * One route searcher per activity. It is created in aboutSearchRoute and released in
     * onDestroy, and its results arrive in onGetDrivingRouteResult.
     */
    RoutePlanSearch mSearch;


    private void aboutSearchRoute() {
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public int setLayoutId() {

        return R.layout.activity_book_car;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the route searcher created in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSearch.destroy();
    }


    /**
     * Shows the loading dialog before the station request; success or onFaild closes it whatever
     * the outcome.
     */
    private void getChooseStartList(String longitude, String latitude, String cityName, String districtName) {
        showLoadingDialog(null);
        pre.chooseStart(longitude, latitude, cityName, districtName);
    }


    /**
     * Code 20 is handled as the chooseStart reply, 30 as the saveOrder reply and 90 as the
     * getOrderPrice reply. The loading dialog is closed for every code, including unhandled ones.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_ChooseStart:
                getStartSuccess(obj);
                break;
            case CommonData.Request_Code_SaveOrder:
                saveOrderSuccess(obj);
                break;
            case CommonData.Request_Code_GetOrderPrice:
                getOrderPriceSuccess(obj);
                break;
        }
    }

    /**
     * On a saved order, closes the confirmation popup and shows the success dialog, which finishes
     * the activity. Otherwise the server message is toasted and the popup stays open.
     */
    private void saveOrderSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            myOrderConfrimPopupWindow.disMiss();
            aboutShowPayDialog();

        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the boarding-station list for the located position. A list of exactly three whose
     * first entry has tuijian 1 skips the station display. Outside same-city mode that list goes
     * straight to getOrderPrice; in same-city mode it sets isCanClick false, which blocks the
     * address pickers and confirmation until a later getOrderPrice. Any other non-empty list makes
     * its first station the default boarding point and then requests a price, unless
     * isFromSelectAddress is set.
     */
    private void getStartSuccess(Object obj) {
        BeanChooseStart bean = (BeanChooseStart) obj;
        if (bean.isSuccess()) {
            LogUtils.e("bookcarTxtStartAddress =  " + locateStartAddress);
            // The start text is restored to locateStartAddress before the list is examined.
            bookcarTxtStartAddress.setText(locateStartAddress);
            // Refilled in place rather than replaced, so an adapter already holding this list sees
            // the new entries.
            fancheng_dataSource_start.clear();
            fancheng_dataSource_start.addAll(bean.getResult());

            if (fancheng_dataSource_start.size() > 0) {
                if (fancheng_dataSource_start.size() == 3 && 1 == fancheng_dataSource_start.get(0).getTuijian()) {//开通了返程车的区域 有3个站点，但是 只能显示 推荐站点
                    /**
                     * 返程车和私人定制 只取价格
                     */
                    if (order_type != App.Type_TongCheng) {
                        getOrderPrice();
                        return;
                    } else {
                        isCanClick=false;
                        Toast.makeText(this, "当前区域暂未开通返程车服务", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {

                    fancheng_startStation = fancheng_dataSource_start.get(0);//默认选取第一个 上车点

                    bookcarTxtEndAddress.setText(null);
                    bookcarTxtAboardAddress.setText(fancheng_startStation.getSTATION_NAME());
                    bookcarTxtDistance.setText(AppUtils.save2word(fancheng_startStation.getDISTANCE()) + "");

                    bookcarLinearPrice.setVisibility(View.GONE);
                    // These flags still hold the mode committed by the last price reply, because
                    // order_type changes first. The info row is shown only when that mode is
                    // return-trip or private.
                    if (isFanchengSelect ||isSirendingzhiSelect) {
                        bookcarLinearInfo.setVisibility(View.VISIBLE);

                    }

                    // isFromSelectAddress suppresses exactly one price request and is cleared
                    // here.
                    if (!isFromSelectAddress) {
                        getOrderPrice();
                    } else {
                        isFromSelectAddress=false;
                    }


                }
            } else {
                // An empty list hides the station info and keeps the previous price and mode.
                bookcarLinearInfo.setVisibility(View.GONE);
                Toast.makeText(this, "数据有错~", Toast.LENGTH_SHORT).show();
            }


        } else {
            bookcarLinearInfo.setVisibility(View.GONE);
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at 2, so the first price reply takes the return-trip branch unless addListener checks
     * the home screen's ride type. onCheckedChanged stores 1, 2 or 3.
     */
    private int order_type = App.Type_FanCheng;//判断是同城 还是返程车   还是私人定制   1:同城 2:返程车 3:私人定制

    /**
     * Builds and sends the order. The local order_type comes from the three committed flags,
     * checked in the order same-city, return, private, so the last true flag wins; it shadows the
     * field of the same name.
     */
    private void confirmOrder() {
        int order_type=0;

        if (isTongchengSelect) {
            order_type = App.Type_TongCheng;
        }
        if (isFanchengSelect) {
            order_type = App.Type_FanCheng;
        }

        String upStationID = "";
        String downStationId = "";

        if (isSirendingzhiSelect) {
            order_type = App.Type_SiRenDingZhi;
        }

        // The access id stored in shared preferences. With an empty value nothing is sent and no
        // message is shown.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            // Requires startLatLng, endLatLng and startLocation to be set, and the total distance
            // text to parse as a number, since Double.valueOf throws NumberFormatException
            // otherwise. The departure time is sent as the date tag's millis in text form. Both
            // the picked start and the located start address are sent.
            pre.saveOrder(access_id, order_type, locateStartAddress, startLatLng.longitude + "", startLatLng.latitude + "", locateEndAddress, endLatLng.longitude + "", endLatLng.latitude + "", upStationID, downStationId, bookcarTxtDate.getTag() + "", bookcarTxtTotalPrice.getText().toString(), Double.valueOf(bookcarTxtTotalDistance.getText().toString()) + "", bookcarTxtMessage.getText().toString(), selectPassengerCount + "",startBDAddress,startLocation.getLongitude()+"",startLocation.getLatitude()+"");

        }
    }

    /**
     * Offers to move the start point after a boarding station is picked. Accepting dismisses the
     * dialog and opens the map picker centred on startLatLng with requseCode_StartAddress, so the
     * pick comes back through onActivityResult.
     */
    private void showIsChangeStartAddressDialog() {
        final PopupWindowDialog2Utils popupWindowDialog2Utils = new PopupWindowDialog2Utils();
        popupWindowDialog2Utils.setCancelOnTouchOutside(false);
        popupWindowDialog2Utils.initPopupWindow(this, "友情提示", "您要更换出发地吗？", "取消", "确定", R.layout.activity_book_car, new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                popupWindowDialog2Utils.disMiss();
                Intent intent = new Intent(BookCarActivity.this, SelectEndAddressWithMapActivity.class);
                double latitude = startLatLng.latitude;
                double longitude = startLatLng.longitude;

                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivityForResult(intent, requseCode_StartAddress);

            }
        });
    }


    /**
     * Builds a station picker over fancheng_dataSource_start, where the enable flag marks the
     * selection inversely: tapping an item sets it false and every other item true. On confirm,
     * each item still false becomes fancheng_startStation, its name and distance are shown and the
     * change-start dialog opens. Cancelling dismisses the picker and finishes the activity.
     */
    private void showSelectAboardStationDialog() {
        myChooseStartPopupWindow = new MyChooseStartPopupWindow();
        myChooseStartPopupWindow.initPopupWindow(this, R.layout.activity_book_car, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {

                for (BeanChooseStart.ResultBean chooseStart : fancheng_dataSource_start) {
                    if (!chooseStart.isEnable()) {
                        fancheng_startStation = chooseStart;
                        myChooseStartPopupWindow.disMiss();

                        showIsChangeStartAddressDialog();//询问是否要更换出发地

                        bookcarTxtAboardAddress.setText(fancheng_startStation.getSTATION_NAME());
                        bookcarTxtDistance.setText(AppUtils.save2word(fancheng_startStation.getDISTANCE()) + "");

                    }
                }


            }
        }, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {

                myChooseStartPopupWindow.disMiss();
                finish();


            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < fancheng_dataSource_start.size(); i++) {
                    if (position == i) {
                        fancheng_dataSource_start.get(i).setEnable(false);
                    } else {
                        fancheng_dataSource_start.get(i).setEnable(true);
                    }
                }

                myDialogChooseStartAdapter.notifyDataSetChanged();


            }
        });


        // All items start enabled, so none is selected when the picker opens, and confirming
        // without a tap changes nothing.
        for (BeanChooseStart.ResultBean bean : fancheng_dataSource_start) {
            bean.setEnable(true);
        }

        myDialogChooseStartAdapter = new MyDialogChooseStartAdapter(fancheng_dataSource_start);
        myChooseStartPopupWindow.getListView().setAdapter(myDialogChooseStartAdapter);
    }


    /**
     * A failed request, whatever its code, only closes the loading dialog. No message is shown and
     * the state is left as it was.
     */
    @Override
    public void onFaild(final int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    /**
     * Only the three mode buttons get the checked listener. aboutRadioBtnSelect's setChecked calls
     * also reach it, and so does checking the ride type chosen on the home screen.
     */
    @Override
    protected void addListener() {
        bookcarRadiobtnSameCity.setOnCheckedChangeListener(this);
        bookcarRadiobtnFanCheng.setOnCheckedChangeListener(this);
        bookcarRadiobtnSiRenDingZhi.setOnCheckedChangeListener(this);
        // Return trip, which is also the default when the extra is absent, has no case here.
        // Checking either of the other buttons runs onCheckedChanged and starts a station request
        // for that mode.
        switch (getIntent().getIntExtra("order_type", App.Type_FanCheng)) {
            case App.Type_TongCheng:
                bookcarRadiobtnSameCity.setChecked(true);
                break;
            case App.Type_SiRenDingZhi:
                bookcarRadiobtnSiRenDingZhi.setChecked(true);
                break;
        }
    }


    /**
     * Single click handler for the debounced views; the view id selects the action. The address
     * pickers and confirmation are gated on isCanClick.
     */
    @OnClick({R.id.bookcar_linear_selectTime, R.id.bookcar_linear_startAddress, R.id.bookcar_linear_endAddress
            , R.id.bookcar_linear_passengerCount, R.id.bookcar_linear_message, R.id.bookcar_txt_totalPrice, R.id.bookcar_txt_confrim
            , R.id.bookcar_linear_check
            , R.id.bookcar_linear_convention
            , R.id.bookcar_txt_convention
            , R.id.common_img_back
            , R.id.common_title
    })
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bookcar_linear_selectTime:
                //选择出发时间
                aboutSelectTime();
                break;

            case R.id.bookcar_linear_startAddress:

                // isCanClick is false only after a same-city station reply with the three-station
                // pattern; getOrderPrice sets it true again.
                if (!isCanClick) {
                    Toast.makeText(this,"当前区域暂未开通返程车服务~",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The start picker is centred on the current start and receives the pending
                // order_type. Its result returns with requseCode_StartAddress.
                intent = new Intent(BookCarActivity.this, SelectEndAddressWithMapActivity.class);
                intent.putExtra("latitude", startLatLng.latitude);
                intent.putExtra("longitude", startLatLng.longitude);
                intent.putExtra("order_type", order_type);
                startActivityForResult(intent, requseCode_StartAddress);

                break;

            case R.id.bookcar_linear_endAddress:
                if (!isCanClick) {
                    Toast.makeText(this," ~",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Return-trip destinations come from a station chooser seeded with the start
                // address and location. Other modes pick a free point on the map, centred on the
                // chosen end if there is one, else on the located start.
                if (isFanchengSelect) {
                    intent = new Intent(BookCarActivity.this, FanchengSelectEndStationActivity.class);
                    intent.putExtra("fancheng_start_stationId", "");
                    intent.putExtra("startAddress", startBDAddress);
                    intent.putExtra("startBDLocation", startLocation);

                    startActivityForResult(intent, requesCode_Fancheng_EndStation);

                } else {
                    intent = new Intent(BookCarActivity.this, SelectEndAddressWithMapActivity.class);
                    if (endLatLng == null) {
                        intent.putExtra("latitude", startLocation.getLatitude());
                        intent.putExtra("longitude", startLocation.getLongitude());
                    } else {
                        intent.putExtra("latitude", endLatLng.latitude);
                        intent.putExtra("longitude", endLatLng.longitude);
                    }
                    startActivityForResult(intent, requseCode_EndAddress);
                }


                break;

            case R.id.bookcar_linear_passengerCount:
                //上车人数
                aboutSelectPassengerCount();
                break;
            case R.id.bookcar_linear_message:
                //留言
                aboutMessage();
                break;
            // Opens the price breakdown. Both the distance and total texts must parse as numbers,
            // or Double.valueOf throws.
            case R.id.bookcar_txt_totalPrice:
                //总价
                intent = new Intent(BookCarActivity.this, PriceDetailActivity.class);

                double distance = Double.valueOf(bookcarTxtTotalDistance.getText().toString());
                double totalPrice = Double.valueOf(bookcarTxtTotalPrice.getText().toString());


                intent.putExtra("distance", AppUtils.save2word(distance));
                intent.putExtra("orderPrice", order_price);
                intent.putExtra("passengerNumber", selectPassengerCount);
                intent.putExtra("totalPrice", AppUtils.save2word(totalPrice));

                startActivity(intent);
                break;
            case R.id.bookcar_txt_confrim:
                //确认订单

                showConfirmDialog();

                break;

            // The whole row toggles the checkbox, and showConfirmDialog requires it to be checked.
            case R.id.bookcar_linear_check:

                bookcarCheck.setChecked(!bookcarCheck.isChecked());

                break;

            case R.id.bookcar_linear_convention:
                intent = new Intent(BookCarActivity.this, GongYueActivity.class);
                startActivity(intent);
                break;

            case R.id.common_img_back:
                finish();
                break;

        }
    }


    /**
     * Before opening the confirmation, checks in order that service is available (isCanClick), a
     * destination is shown, the departure time tag is nonzero and the convention checkbox is
     * checked; the first failure toasts and stops.
     */
    private void showConfirmDialog() {

        if (!isCanClick) {
            Toast.makeText(this, "当前区域暂未开通返程车服务~", Toast.LENGTH_SHORT).show();
            return;
        }

        String endAddress = bookcarTxtEndAddress.getText().toString();
        if ("".equals(endAddress)) {
            Toast.makeText(this, "请选择目的地~", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cast needs the tag to be a Long; every setTag in this class passes a long value.
        if (((long) bookcarTxtDate.getTag()) == 0) {
            Toast.makeText(this, "请选择出发时间~", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!bookcarCheck.isChecked()) {
            Toast.makeText(this, "请同意乘客公约", Toast.LENGTH_SHORT).show();
            return;
        }


        myOrderConfrimPopupWindow = new MyOrderConfrimPopupWindow();

        // Confirming calls confirmOrder, and the popup stays open until saveOrderSuccess dismisses
        // it. The first address argument is filled only in return-trip mode and is empty
        // otherwise.
        myOrderConfrimPopupWindow.initPopupWindow(this, R.layout.activity_book_car, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        }, bookcarTxtDate.getText().toString()
                ,isFanchengSelect?bookcarTxtStartAddress.getText().toString():"", bookcarTxtStartAddress.getText().toString(), bookcarTxtEndAddress.getText().toString(), bookcarTxtPassengerCount.getText().toString(), bookcarTxtMessage.getText().toString()
                , bookcarTxtTotalPrice.getText().toString());


    }


    /**
     * Opens Baidu Map navigation from the located start, not from startLatLng, to endLatLng, using
     * the shown address texts as names.
     */
    private void jumpToBaiduNavi() {
        NaviParaOption naviParaOption = new NaviParaOption();
        naviParaOption.startName(bookcarTxtStartAddress.getText().toString());
        naviParaOption.startPoint(new LatLng(startLocation.getLatitude(), startLocation.getLongitude()));
        naviParaOption.endName(bookcarTxtEndAddress.getText().toString());
        naviParaOption.endPoint(endLatLng);
        BaiduMapNavigation.openBaiduMapNavi(naviParaOption, this);
    }

    /**
     * 显示 预约成功 提示
     */
    private void aboutShowPayDialog() {
        // Closing the success dialog finishes the booking screen.
        PopupWindowDialog1Utils.initPopupWindow(this, "友情提示", "恭喜您预约成功", R.layout.activity_book_car, "预约成功", new PopupWindowDialog1Utils.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                PopupWindowDialog1Utils.disMiss();
                finish();
            }
        });
    }


    /**
     * Request codes matched in onActivityResult: start picker, free end picker and return-trip
     * station chooser.
     */
    private final int requseCode_StartAddress = 100;
    private final int requseCode_EndAddress = 200;
    private final int requesCode_Fancheng_EndStation=300;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Returned data is processed when it carries at least one of
        // the four extras; otherwise the result is ignored.
        if (data != null) {
            PoiInfo poiInfo = data.getParcelableExtra("PoiInfo");
            ReverseGeoCodeResult.AddressComponent addressDetail = data.getParcelableExtra("AddressDetail");

            // These two fields are overwritten by every result, including start and free-end
            // picks, where they become null unless the result carries them.
            fancheng_endStation = (BeanChooseStart.ResultBean) data.getSerializableExtra("fancheng_endStation");
            fancheng_endAddressPoi = data.getParcelableExtra("fancheng_endAddress");

            if (poiInfo == null && addressDetail == null&&fancheng_endStation==null&&fancheng_endAddressPoi==null) {
                return;
            }

            switch (requestCode) {
                case requseCode_StartAddress:
                    // A start pick also replaces fancheng_startStation, with null when no
                    // StationBean is sent.
                    BeanChooseStart.ResultBean startStation = (BeanChooseStart.ResultBean) data.getSerializableExtra("StationBean");

                    // In same-city mode the picked district must equal the located district; a
                    // mismatch keeps the old start. This reads addressDetail, so a same-city start
                    // result needs AddressDetail.
                    if (isTongchengSelect && bookcarRadiobtnSameCity.isChecked()) {
                        if (!startLocation.getDistrict().equals(addressDetail.district)) {
                            Toast.makeText(this, "同城拼车仅限当前区域使用，如跨区使用，请选择返程车或私人定制", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    isFromSelectAddress=true;

                    // Needs PoiInfo in the result. Changing the start clears the destination text
                    // and hides the price, since the old route no longer applies; endLatLng keeps
                    // its old value.
                    locateStartAddress = poiInfo.name;
                    startLatLng = new LatLng(poiInfo.location.latitude, poiInfo.location.longitude);

                    fancheng_startStation = startStation;
                    bookcarTxtStartAddress.setText(locateStartAddress);
                    bookcarTxtEndAddress.setText(null);

                    bookcarLinearPrice.setVisibility(View.GONE);

                    isFromSelectAddress=false;

                    break;
                case requseCode_EndAddress:

                    // Same district rule as for the start pick.
                    if (isTongchengSelect && bookcarRadiobtnSameCity.isChecked()) {
                        if (!startLocation.getDistrict().equals(addressDetail.district)) {
                            Toast.makeText(this, "同城拼车仅限当前区域使用，如跨区使用，请选择返程车或私人定制", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }


                    // The end text is not updated yet: onGetDrivingRouteResult writes
                    // locateEndAddress once a route is found, so a failed search leaves the old
                    // text.
                    endLatLng = poiInfo.location;
                    locateEndAddress  = poiInfo.name;


                    // Coordinates are passed as BD09LL, longitude first, which is
                    // BNRoutePlanNode's argument order.
                    BNRoutePlanNode sNode = new BNRoutePlanNode(startLatLng.longitude, startLatLng.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
                    BNRoutePlanNode eNode = new BNRoutePlanNode(endLatLng.longitude, endLatLng.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);

                    startDrivingSearch(sNode, eNode);


                    break;
                case requesCode_Fancheng_EndStation:
                    aboutFanchengEndStation();

                    break;

            }


        }


    }

    /**
     * Converts the navigation nodes back to LatLng, latitude first, and starts a driving search.
     * The result arrives in onGetDrivingRouteResult through the listener set in aboutSearchRoute.
     */
    private void startDrivingSearch(BNRoutePlanNode sNode, BNRoutePlanNode eNode) {
        PlanNode startNode = PlanNode.withLocation(new LatLng(sNode.getLatitude(), sNode.getLongitude()));
        PlanNode endNode = PlanNode.withLocation(new LatLng(eNode.getLatitude(), eNode.getLongitude()));
        mSearch.drivingSearch((new DrivingRoutePlanOption()).from(startNode).to(endNode));
    }

    /**
     * Applies a return-trip destination, and the POI wins over the station. With neither, the end
     * text is cleared and no search runs. Otherwise the loading dialog is shown and a route search
     * from startLatLng starts; onGetDrivingRouteResult closes the dialog.
     */
    private void aboutFanchengEndStation() {


        if(fancheng_endAddressPoi!=null){
            showLoadingDialog(null);
            bookcarTxtEndAddress.setText(fancheng_endAddressPoi.name);
            locateEndAddress = fancheng_endAddressPoi.name;
            endLatLng = new LatLng(fancheng_endAddressPoi.location.latitude, fancheng_endAddressPoi.location.longitude);


        }else {
            if (fancheng_endStation == null) {
                LogUtils.e("如果 选择的目的地 站点和地点都为空");
                bookcarTxtEndAddress.setText(null);
                return;
            }
            showLoadingDialog(null);
            bookcarTxtEndAddress.setText(fancheng_endStation.getSTATION_NAME());
            fancheng_endStation.getDISTANCE();

            locateEndAddress = fancheng_endStation.getSTATION_NAME();
            // Station coordinates are strings; Double.valueOf throws on a value that does not
            // parse.
            endLatLng = new LatLng(Double.valueOf(fancheng_endStation.getLATITUDE()), Double.valueOf(fancheng_endStation.getLONGITUDE()));
        }

        BNRoutePlanNode sNode = new BNRoutePlanNode(startLatLng.longitude, startLatLng.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);
        BNRoutePlanNode eNode = new BNRoutePlanNode(endLatLng.longitude, endLatLng.latitude, "", null, BNRoutePlanNode.CoordinateType.BD09LL);

        startDrivingSearch(sNode, eNode);
    }

    /**
     * 选择时间
     */
    private void aboutSelectTime() {
        // Same-city rides cannot change the time; they keep the one set by initView or
        // getOrderPriceSuccess.
        if (isTongchengSelect) {
            return;
        } else {
            final MyDateTimeSelectPopupWindow myPopWindow = new MyDateTimeSelectPopupWindow();
            myPopWindow.initPopupWindow(order_type,this, R.layout.activity_book_car, new MyMessagePopWindow.MyOnclickListener() {
                @Override
                public void onClick(View v) {
                    myPopWindow.disMiss();
                    // The tag gets the chosen millis, which confirmOrder sends and
                    // showConfirmDialog checks for 0.
                    long selectLong = myPopWindow.getSelectLong();
                    String s = TimeFormatUtils.longToStringMD_HM(selectLong);
                    bookcarTxtDate.setText(s);
                    bookcarTxtDate.setTag(selectLong);
                    LogUtils.e("DateTimemessage ==== " + s);
                }
            });
        }




    }

    /**
     * 留言
     */
    private void aboutMessage() {
        final MyMessagePopWindow myMessagePopWindow = new MyMessagePopWindow();
        myMessagePopWindow.initPopupWindow(this, R.layout.activity_book_car, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                // The message is kept only as the text of bookcarTxtMessage; confirmOrder reads it
                // back from there.
                myMessagePopWindow.disMiss();
                String message = myMessagePopWindow.getMessage();
                bookcarTxtMessage.setText(message);
                LogUtils.e("message ==== " + message);
            }
        });
    }

    /**
     * 选择上车人数
     */
    private int selectPassengerCount=1;
    /**
     * Each confirmed choice stores the count, which also scales route totals in
     * onGetDrivingRouteResult. For same-city and return rides the total is recomputed as distance
     * times unit price times passengers, each step passed through save2word: 12.5 km at 2.0 for 3
     * people gives 25.0, then 75.0. Private rides keep a per-car total, so only the count text
     * changes.
     */
    private void aboutSelectPassengerCount() {
        final MyPassengerCountSelectPopWindow popWindow = new MyPassengerCountSelectPopWindow();
        popWindow.initPopupWindow(this, R.layout.activity_book_car, new MyPassengerCountSelectPopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                popWindow.disMiss();
                String currentSelect = popWindow.getCurrentSelect();
                // Integer.valueOf throws if the popup returns a non-numeric selection.
                selectPassengerCount = Integer.valueOf(currentSelect);

                //每次选择之后总价都要发生变化
                if (isFanchengSelect || isTongchengSelect) {
                    double distance = Double.valueOf(bookcarTxtTotalDistance.getText().toString());
                    double totalPrice = AppUtils.save2word(distance) * order_price;
                    totalPrice = AppUtils.save2word(selectPassengerCount * totalPrice);

                    bookcarTxtTotalPrice.setText(AppUtils.save2word(totalPrice) + "");

                }
                bookcarTxtPassengerCount.setText(selectPassengerCount + "人");
                LogUtils.e("currentSelect ==== " + currentSelect);
            }
        });
    }


    /**
     * true 是的 同城拼车      false 为返程车
     */
    private boolean isTongchengSelect=false;
    /**
     * The three flags are the committed mode. Only aboutRadioBtnSelect writes them, called from
     * getOrderPriceSuccess, so they lag behind order_type until the price reply arrives. Return
     * trip is the initial mode.
     */
    private boolean isFanchengSelect=true;
    private boolean isSirendingzhiSelect=false;
    /**
     * Reacts only to a button becoming checked, so the uncheck fired for the previous button is
     * ignored. It records order_type at once and re-requests the station list for the located
     * position; the mode flags change only when the chain reaches getOrderPriceSuccess.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.bookcar_radiobtn_sameCity:
                    order_type=App.Type_TongCheng;
                    break;
                case R.id.bookcar_radiobtn_fanCheng:
                    order_type=App.Type_FanCheng;
                    break;
                case R.id.bookcar_radiobtn_siRenDingZhi:
                    order_type=App.Type_SiRenDingZhi;
                    break;
            }

            getChooseStartList(startLocation.getLongitude() + "", startLocation.getLatitude() + "", startLocation.getCity(), startLocation.getDistrict());
        }
    }

    /**
     * isCanClick gates the address pickers and confirmation. isFromHome marks a pending
     * home-screen destination, and isFromSelectAddress suppresses one price request in
     * getStartSuccess.
     */
    private boolean isCanClick=true;
    private boolean isFromHome=false;
    private boolean isFromSelectAddress=false;
    /**
     * 获取 订单价格
     */
    private void getOrderPrice() {
        // The flags still describe the mode committed by the previous price reply. When that mode
        // is return-trip or private, the departure time is reset to 0, so showConfirmDialog
        // demands a new one.
        if (isFanchengSelect||isSirendingzhiSelect) {
            bookcarTxtDate.setTag(0L);
        }

        // Re-enables the pickers that a same-city three-station reply disabled.
        isCanClick=true;

        String access_id= (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // Without an access id, or with order_type 0, neither a request nor the loading dialog
        // happens.
        if(order_type!=0&&!"".equals(access_id)){
            showLoadingDialog(null);
            pre.getOrderPrice(access_id,order_type);
        }
    }
    /**
     * 订单价格
     */
    private double order_price=0;
    /**
     * Stores the unit price and resets the form to the located start with no destination,
     * discarding any previous route and price. The mode in order_type is then committed to the
     * flags and radio buttons. Same-city hides the station info and sets departure to now;
     * return-trip shows it and applies a pending home destination once; private shows it. A failed
     * reply only toasts and leaves the mode flags unchanged.
     */
    private void getOrderPriceSuccess(Object obj){
        BeanOnlyDouble bean= (BeanOnlyDouble) obj;
        if(bean.isSuccess()){

            order_price=bean.getResult();

            // Clearing endLatLng makes the next end picker centre on the located start.
            endLatLng=null;

            startLatLng = new LatLng(startLocation.getLatitude(),startLocation.getLongitude());
            locateStartAddress=startBDAddress;
            bookcarTxtStartAddress.setText(locateStartAddress);


            bookcarTxtEndAddress.setText("");
            bookcarLinearPrice.setVisibility(View.GONE);


            switch (order_type){
                case App.Type_TongCheng://同城拼车
                    aboutRadioBtnSelect(true, false, false);
                    bookcarLinearInfo.setVisibility(View.GONE);

                    bookcarTxtDate.setText(TimeFormatUtils.longToStringMDHM(System.currentTimeMillis()));
                    bookcarTxtDate.setTag(System.currentTimeMillis());
                    break;
                case App.Type_FanCheng://返程车


                    bookcarLinearInfo.setVisibility(View.VISIBLE);
                    aboutRadioBtnSelect(false, true, false);

                    if(isFromHome&&(fancheng_endStation != null || fancheng_endAddressPoi != null)){
                        isFromHome=false;
                        aboutFanchengEndStation();
                    }

                    break;
                case App.Type_SiRenDingZhi://私人定制


                    bookcarLinearInfo.setVisibility(View.VISIBLE);
                    aboutRadioBtnSelect(false, false, true);

                    break;
            }

        }else{
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes each flag before setting its button. A setChecked that actually changes a button to
     * checked re-enters onCheckedChanged and starts another station request.
     */
    private void aboutRadioBtnSelect(boolean isTongcheng, boolean isFancheng, boolean isSiren) {
        isTongchengSelect = isTongcheng;
        bookcarRadiobtnSameCity.setChecked(isTongcheng);

        isFanchengSelect = isFancheng;
        bookcarRadiobtnFanCheng.setChecked(isFancheng);

        isSirendingzhiSelect = isSiren;
        bookcarRadiobtnSiRenDingZhi.setChecked(isSiren);

    }


    /**
     * Only driving searches are issued, so the walking, transit and biking callbacks have nothing
     * to do.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Closes the loading dialog first. A null result, or an error other than an ambiguous address,
     * toasts a search error, and an ambiguous address toasts that. Only a clean result with at
     * least one route updates the form, using the first route.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        dismissLoadingDialog();

        if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR && result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
            Toast.makeText(this, "搜索出错了", Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            Toast.makeText(this, "起终点或途经点地址有岐义", Toast.LENGTH_SHORT).show();
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines().size() >= 1) {

            for (int i = 0; i < result.getRouteLines().size(); i++) {
                LogUtils.e("distance==  "+result.getRouteLines().get(i).getDistance());

            }

            DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
            int distance = drivingRouteLine.getDistance();


            // The ViewBinder's unbind sets the bound views to null, so a result arriving after
            // unbinding is dropped here.
            if (bookcarTxtEndAddress == null || bookcarLinearPrice == null || bookcarLinearInfo == null) {
                return;
            }


            bookcarTxtEndAddress.setText(locateEndAddress);
            bookcarTxtEndAddress.setTextColor(getResources().getColor(R.color.txt_second));

            // 米转换为公里
            double distance2 = distance / 1000.0;
            // Route length is in metres and divided by 1000.0 first: 12500 m becomes 12.5 km,
            // which then passes through save2word before display and pricing.
            distance2 = AppUtils.save2word(distance2);
            bookcarTxtTotalDistance.setText(distance2 + "");
            // price is per car (unit price times km); price2 multiplies that by passengers. With
            // 12.5 km, unit price 2.0 and 3 passengers they are 25.0 and 75.0. Private rides show
            // price, and same-city and return rides show price2.
            double price = AppUtils.save2word(order_price * distance2);

            double price2 = AppUtils.save2word(order_price * distance2 * selectPassengerCount);

            if(isSirendingzhiSelect){
                bookcarTxtTotalPrice.setText(price+"");
            }else if(isTongchengSelect||isFanchengSelect){
                bookcarTxtTotalPrice.setText(price2+"");
            }

            // The unit price row appears only here, after a route result; address changes hide it
            // again.
            bookcarTxtPrice.setText(order_price + "");
            bookcarLinearPrice.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }
}
