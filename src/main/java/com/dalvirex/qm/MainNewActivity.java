/*
 * Runs the home map screen: it tracks the user with the Baidu location client, centres the map on
 * the first fix, fills the start address from a reverse geocode and draws the nearby cars the
 * presenter returns as rotated markers. A left sliding menu shows the member's name and avatar and
 * opens account screens behind a login check. Tapping an address row either asks the presenter for
 * start stations (App.Type_FanCheng) or opens booking, both gated by jumpToBookCarActivity, which
 * reads login, identity and unpaid-order state from shared preferences. Presenter replies come
 * back through success, dispatched by request code. initView has to run before addListener,
 * because addListener uses the map and the location client that initView creates.
 */
package com.dalvirex.qm;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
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
import com.dalvirex.qm.activity.BookCarActivity;
import com.dalvirex.qm.activity.FanchengSelectEndStationActivity;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.activity.MessageActivity;
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.activity.RealNameActivity;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanNearByCar;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.fragment.my.comment.MineCommentActivity;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.fragment.my.userinfo.MineUserInfoActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.myview.CircleImageView;
import com.dalvirex.qm.pre.PreHomeFragment;
import com.dalvirex.qm.pre.PreMineFragment;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 首页地图，并做了侧拉
 */
public class MainNewActivity extends ZhongtfccActivity implements BaiduMap.OnMarkerClickListener, MainActivity.ChangeMemberState,View.OnClickListener
        , CompoundButton.OnCheckedChangeListener{

    /**
     * Made visible when the user starts moving the map, and hidden again by a tap that recentres
     * the map on the last fix.
     */
    @Bind(R.id.home_img_locate)
    ImageView homeImgLocate;

    @Bind(R.id.home_txt_startAddress)
    TextView homeTxtStartAddress;
    @Bind(R.id.home_linear_startAddress)
    LinearLayout homeLinearStartAddress;

    @Bind(R.id.home_txt_endAddress)
    TextView homeTxtEndAddress;
    @Bind(R.id.home_linear_endAddress)
    LinearLayout homeLinearEndAddress;

    //选择叫车类型radiogroup
    @Bind(R.id.bookcar_radiobtn_sameCity)
    RadioButton bookcarRadiobtnSameCity;
    @Bind(R.id.bookcar_radiobtn_fanCheng)
    RadioButton bookcar_radiobtn_fanCheng;
    @Bind(R.id.bookcar_radiobtn_siRenDingZhi)
    RadioButton bookcar_radiobtn_siRenDingZhi;
    @Bind(R.id.bookcar_radioGroup)
    RadioGroup bookcarRadioGroup;

    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Used only for reverse geocoding: the request is made on the first fix, the reply goes to
     * listener, and the coder is destroyed in onDestroy.
     */
    private GeoCoder geoCoder;
    private BitmapDescriptor mCurrentMarker;

    public BDLocationListener myListener = new MyLocationListener();


    /**
     * Stays null until the first fix reaches MyLocationListener. getNearByCar reads it directly;
     * chooseStart and the locate-icon click do nothing until then.
     */
    private BDLocation location;
    /**
     * Fixes keep arriving about every second; this flag makes sure the reverse geocode, the
     * nearby-car request and the camera move happen only once, on the first fix.
     */
    private boolean isFirstLocation = true;
    /**
     * Set once a reverse geocode yields a named POI for the start address. Until then
     * jumpToBookCarActivity returns false without showing anything, so address taps for the
     * non-FanCheng types do nothing and ChooseStartSuccess does not navigate.
     */
    private boolean isLoadingFinish = false;
    /**
     * Cleared and refilled with the POI list of each reverse geocode reply.
     */
    private LinkedList<PoiInfo> dataSource = new LinkedList<>();
    private MainNewActivity.MyOnGetGeoCoderResultListener listener = new MainNewActivity.MyOnGetGeoCoderResultListener();

    private PoiInfo info;
    /**
     * A car's index in this list equals the zIndex of its marker, which onMarkerClick uses to find
     * that car's seat count. The list is only appended to, and its size is sent on as the
     * carNumber extra.
     */
    private List<BeanNearByCar.ResultBean> dataSource_nearBy = new ArrayList<>();

    /**
     * onCheckedChanged sets this to 1, 2 or 3. getOrderPrice skips the request while it is 0.
     */
    private int order_type = App.Type_FanCheng;//叫车类型


    //----------------------------------------------
    SlidingMenu menu;//侧边栏
    private ImageLoader imageLoader;
    /**
     * Every avatar state (loading, empty URI, failure) shows the default avatar, and images are
     * cached in memory and on disc.
     */
    private DisplayImageOptions options;

    CircleImageView headercover;

    /**
     * Filled in initView and refreshed by every isLogin call; an empty string means nobody is
     * logged in.
     */
    private String access_id;

    private PreHomeFragment pre;
    private PreMineFragment preMine;
    TextView tv_nick;
    /** Connects the IM on resume, as MainActivity does; the launcher path never reaches that screen. */
    private MainActivity.MyConnectCallBack myConnectCallBack;



    @Override
    public int setLayoutId() {
        return R.layout.activity_main_new;
    }

    @Override
    public void initData() {
    }

    /**
     * Dereferences mLocationClient and mBaiduMap, both of which initView creates, so this method
     * must come after it.
     */
    @Override
    public void addListener() {
        super.addListener();
        // All three buttons share onCheckedChanged, which maps the checked button to order_type.
        bookcarRadiobtnSameCity.setOnCheckedChangeListener(this);
        bookcar_radiobtn_fanCheng.setOnCheckedChangeListener(this);
        bookcar_radiobtn_siRenDingZhi.setOnCheckedChangeListener(this);

        mLocationClient.registerLocationListener(myListener);//locationlistener,这个一定要注册要不然是收不到定位信息的
        //地图状态开始改变时显示定位图标
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Only the start of a move matters; the other two callbacks are left empty.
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


    /**
     * The map and the location client are set up before initLocation starts updates.
     * initSlidingMenu comes last because it may already send a member-info request through
     * preMine, which has to exist by then.
     */
    @Override
    public void initView() {
        super.initView();
        // 百度推送的绑定，channelId由推送接收者保存；点开推送进入MainActivity
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        pre = new PreHomeFragment(this);
        preMine = new PreMineFragment(this);
        myConnectCallBack = new MainActivity.MyConnectCallBack(this, null);
        // An empty default marks a logged-out user; initSlidingMenu skips the member-info request
        // in that case.
        access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory()
                .showStubImage(R.mipmap.mine_avatar_default)
                .showImageForEmptyUri(R.mipmap.mine_avatar_default)
                .showImageOnFail(R.mipmap.mine_avatar_default)
                .cacheInMemory(true).cacheOnDisc(true).build();


        //获取地图控件引用
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);//默认缩放的等级
        // Zoom 15 is also the level used for the first fix and for the locate-icon recentre, so
        // the view scale stays the same across all three.
        mBaiduMap.setMapStatus(msu);
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        geoCoder = GeoCoder.newInstance();
        // The listener is in place before any reverse geocode is issued; the first request comes
        // from the first location fix.
        geoCoder.setOnGetGeoCodeResultListener(listener);

        //点击地图标记的事件
        mBaiduMap.setOnMarkerClickListener(this);

        //配置定位SDK参数
        initLocation();
        initData();
        initSlidingMenu();
    }

    /**
     * Called only from the first fix, so location is already set. Latitude is passed before
     * longitude here. The loading dialog is closed by success or onFaild.
     */
    private void getNearByCar() {
        showLoadingDialog(null);
        pre.getNearByCar("" + location.getLatitude(), "" + location.getLongitude());
    }

    /**
     * The title's back button toggles the side menu instead of leaving the screen; a logged-out
     * user is sent to the login screen by isLogin instead.
     */
    @OnClick(R.id.title_back)
    public void toBack(){
        if(isLogin()){
            if (menu != null) {
                menu.toggle();//打开，关闭控件
            }
        }
    }

    @OnClick(R.id.rl_message)
    public void toMessage(){
        // Same login gate as the menu: isLogin opens the login screen itself when it returns
        // false.
        if(isLogin()){
            gotoActivity(MessageActivity.class, null);
        }
    }

    /**
     * 侧边栏
     */
    private void initSlidingMenu() {
        // The menu slides in from the left, opens by dragging from the screen edge (margin touch
        // mode) and leaves a space_85 strip of content visible when open.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        //设置触摸屏幕的模式
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);


        //设置滑动菜单视图的宽度
        menu.setBehindOffsetRes(R.dimen.space_85);
        //fadingEdge
        menu.setFadeDegree(0.4f);
        //设置滑动菜单视图出现的屏幕
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        //设置菜单
        menu.setMenu(R.layout.activity_main_menu);
        // getMenu returns the view inflated by setMenu just above, so this call has to follow it.
        initMenuView(menu.getMenu());
        // Member info is requested only when an access id is stored; the reply fills the nickname
        // and avatar in memberInfoSuccess.
        if(!"".equals(access_id)){
            preMine.getMemberInfo(access_id);
        }
    }

    /**
     * The nickname and the avatar both open the user-info screen directly, without the login check
     * that the six menu items go through in onClick.
     */
    private void initMenuView(View menu) {
        tv_nick = (TextView) menu.findViewById(R.id.menu_nick);
        headercover = (CircleImageView) menu.findViewById(R.id.serv_header_vip);

        tv_nick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainNewActivity.this, MineUserInfoActivity.class));
            }
        });
        headercover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainNewActivity.this, MineUserInfoActivity.class));
            }
        });

        addMenuClick(menu);//点击不同的控件实现不同的方法，跳转

    }

    /**
     * The nickname falls back to the phone number when the member name is null or empty. The
     * avatar URL is Url_Base_Img plus the head image path. That URL feeds both the menu image and
     * the RongIM user cache, so chat shows the same name and picture.
     */
    private void memberInfoSuccess(Object obj) {
        BeanMemberInfo bean = (BeanMemberInfo) obj;
        if (bean.isSuccess()) {
            if (bean.getResult().getMemberName() != null && !"".equals(bean.getResult().getMemberName())) {
                tv_nick.setText(bean.getResult().getMemberName());
            } else {
                tv_nick.setText(bean.getResult().getPhone());
            }
            imageLoader.displayImage(UrlData.Url_Base_Img + bean.getResult().getHeadImage(), headercover, options);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(bean.getResult().getUserUid(), bean.getResult().getMemberName(), Uri.parse(UrlData.Url_Base_Img + bean.getResult().getHeadImage())));
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The six items all route to onClick(View), which switches on the id.
     */
    private void addMenuClick(View menu) {
        menu.findViewById(R.id.menu_setting).setOnClickListener(this);
        menu.findViewById(R.id.menu_dingdan).setOnClickListener(this);
        menu.findViewById(R.id.menu_xingcheng).setOnClickListener(this);
        menu.findViewById(R.id.menu_pingjia).setOnClickListener(this);
        menu.findViewById(R.id.menu_youhuiquan).setOnClickListener(this);
        menu.findViewById(R.id.menu_fapiao).setOnClickListener(this);
    }

    /**
     * Each item needs a login first. Apart from the comment entry, which opens
     * MineCommentActivity, each one opens MineActivity with a different 'mine' extra (10, 40, 50,
     * 70 or 80); an id not listed starts nothing.
     */
    @Override
    public void onClick(View v) {
        if(isLogin()){
            Intent intent = new Intent(this, MineActivity.class);
            switch (v.getId()){
                case R.id.menu_setting:
                    intent.putExtra("mine", 10);
                    startActivity(intent);
                    break;
                case R.id.menu_dingdan:
                    intent.putExtra("mine", 40);
                    startActivity(intent);
                    break;
                case R.id.menu_xingcheng://行程
                    intent.putExtra("mine", 50);
                    startActivity(intent);
                    break;
                case R.id.menu_pingjia:
                    startActivity(new Intent(this, MineCommentActivity.class));
                    break;
                case R.id.menu_youhuiquan:
                    intent.putExtra("mine", 70);
                    startActivity(intent);
                    break;
                case R.id.menu_fapiao:
                    intent.putExtra("mine", 80);
                    startActivity(intent);
                    break;
            }
        }

    }

    /**
     * dismissLoadingDialog runs for every reply, matching the showLoadingDialog calls before each
     * request; request codes not listed are ignored after that.
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();

        switch (requestCode) {
            case CommonData.Request_Code_GetNearByCar:
                getNearByCarSuccess(obj);
                break;
            case CommonData.Request_Code_Member_Info:
                memberInfoSuccess(obj);
                break;
            case CommonData.Request_Code_ChooseStart:
                ChooseStartSuccess(obj);
                break;
            default:
                break;

        }
    }

    /**
     * A successful but empty station list does nothing. Otherwise the first station's UID becomes
     * the start station for FanchengSelectEndStationActivity, along with the address text, the fix
     * and the car count, once jumpToBookCarActivity allows it.
     */
    private void ChooseStartSuccess(Object obj) {
        BeanChooseStart bean = (BeanChooseStart) obj;
        if (bean.isSuccess()) {
            // Exactly three stations with the first one's tuijian equal to 1 only shows the
            // no-boarding-point toast. Three stations with the first tuijian at 0, or two stations
            // with it at 1, still go on to booking.
            if (bean.getResult().size() > 0) {
                //先判断始发站点里面是否存放的为推荐站点
                if (bean.getResult().size() == 3 && 1 == bean.getResult().get(0).getTuijian()) {
                    Toast.makeText(this, "当前所区域没有上车点！", Toast.LENGTH_SHORT).show();
                } else {
                    if (jumpToBookCarActivity()) {
                        Intent intent = new Intent(this, FanchengSelectEndStationActivity.class);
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
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Results are appended, never cleared, and a marker is drawn for each car in the list. The
     * coordinates arrive as strings and go through Double.valueOf, which throws on a non-numeric
     * value.
     */
    private void getNearByCarSuccess(Object obj) {
        BeanNearByCar bean = (BeanNearByCar) obj;
        if (bean.isSuccess()) {
            dataSource_nearBy.addAll(bean.getResult());
            if (dataSource_nearBy.size() > 0) {
                BitmapDescriptor carIcon = BitmapDescriptorFactory.fromResource(R.mipmap.location_temp);
                for (int i = 0; i < dataSource_nearBy.size(); i++) {
                    LatLng latLng = new LatLng(Double.valueOf(dataSource_nearBy.get(i).getLATITUDE()), Double.valueOf(dataSource_nearBy.get(i).getLONGITUDE()));
                    // Rotation is 360 minus the car's heading, e.g. heading 90 gives rotate 270.
                    // Anchor 0.5,0.5 centres the icon on the position, and zIndex i ties the
                    // marker to list index i.
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(carIcon).perspective(false).anchor(0.5f, 0.5f).rotate(360 - dataSource_nearBy.get(i).getHEADING()).zIndex(i);
                    markerOptions.animateType(MarkerOptions.MarkerAnimateType.none);
                    mBaiduMap.addOverlay(markerOptions);
                }
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any failed request closes the loading dialog; there is no per-request handling.
     */
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @OnClick({R.id.home_linear_endAddress, R.id.home_linear_startAddress})
    public void onAddressClick(View view) {
        switch (view.getId()) {
            case R.id.home_linear_startAddress:
            // Both rows do the same: the return trip asks for its start stations, the other types
            // open BookCarActivity. Which row was tapped is not passed on.
            case R.id.home_linear_endAddress:
                // The break inside the if keeps the FanCheng type out of the direct booking path
                // below.
                if (order_type == App.Type_FanCheng) {
                    chooseStart();
                    break;
                }
                // For the other types, booking opens directly with the start address text, the
                // latest fix, the nearby car count and order_type.
                if (jumpToBookCarActivity()) {
                    Intent intent = new Intent(MainNewActivity.this, BookCarActivity.class);
                    intent.putExtra("startAddress", homeTxtStartAddress.getText().toString());
                    intent.putExtra("startBDLocation", location);
                    intent.putExtra("carNumber", "" + dataSource_nearBy.size());
                    intent.putExtra("order_type", order_type);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The arguments go longitude first, then latitude, the reverse of getNearByCar. City and
     * district come from the fix, which carries them because initLocation asks for address data.
     */
    private void chooseStart() {
        //尚未定位成功
        if (location == null)
            return;
        showLoadingDialog(null);
        pre.chooseStart("" + location.getLongitude(), "" + location.getLatitude(), location.getCity(), location.getDistrict());
    }

    /**
     * 判断是否能够跳到预约车辆界面
     */
    private boolean jumpToBookCarActivity() {
        // Returns true only when the start address is ready, an access id exists, the real name
        // and ID card are both stored, and indebt is 0. Any other case returns false; for example,
        // the -1 default when no debt state is stored returns false and shows nothing.
        if (isLoadingFinish) {
            String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
            if ("".equals(access_id)) {
                Intent intent = new Intent(this, LoginRegistActivity.class);
                startActivity(intent);
                return false;
            }
            String realName = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_RealName, "");
            String idCard = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_IdCard, "");
            // These casts unbox whatever is stored under the key, so these keys must hold
            // integers.
            final int indebt = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_InDebt, -1);
            final int unpayUid = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_UnPayUid, -1);
            if ("".equals(realName) || "".equals(idCard)) {
                PopupWindowDialog1Utils.initPopupWindow(this, "友情提示", getResources().getString(R.string.UnRealNameInfo), R.layout.fragment_home, "立即认证", new PopupWindowDialog1Utils.MyOnclickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(MainNewActivity.this, RealNameActivity.class));
                        PopupWindowDialog1Utils.disMiss();
                    }
                });
                return false;
            } else {

                if (indebt == 0) {
                    return true;
                } else if (indebt > 0 && unpayUid > 0) {
                    // An indebt of 1 shows UnPayInfo; any other positive value shows
                    // UnPayInfo_Express.
                    PopupWindowDialog1Utils.initPopupWindow(this, "友情提示", indebt == 1 ? getResources().getString(R.string.UnPayInfo) : getResources().getString(R.string.UnPayInfo_Express), R.layout.fragment_home, "立即付款", new PopupWindowDialog1Utils.MyOnclickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = null;
                            // 1 opens OrderDetailActivity and 2 opens MineExpressDetailActivity,
                            // each with the unpaid uid as orderUid; any other value only closes
                            // the popup.
                            switch (indebt) {
                                case 1:
                                    intent = new Intent(MainNewActivity.this, OrderDetailActivity.class);
                                    break;
                                case 2:
                                    intent = new Intent(MainNewActivity.this, MineExpressDetailActivity.class);
                                    break;
                            }
                            if (intent != null) {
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
     * Unlike the first fix, which animates, this jumps straight to the spot with setMapStatus, at
     * zoom 15 with overlook reset to 0.
     */
    @OnClick(R.id.home_img_locate)
    public void onClick() {//定位图标点击事件   直接移动在地图上 并不是直接修改地址
        //尚未定位成功
        if (location == null)
            return;
        homeImgLocate.setVisibility(View.INVISIBLE);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().overlook(0).zoom(15).target(latLng).build()));
    }

    /**
     * Configures the location client once and starts it; the listener that receives the fixes is
     * registered later, in addListener.
     */
    private void initLocation() {

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        int span = 1000;
        // A non-zero span of 1000 ms makes the client report repeatedly, so onReceiveLocation runs
        // about once a second rather than once.
        option.setScanSpan(span);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        //设置是否使用gps
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，
        //可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Reads the access id again on every call, which also refreshes the field. When the id is
     * empty it opens the login screen itself, so callers only need to stop on false.
     */
    public Boolean isLogin() {
        access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if ("".equals(access_id)) {
            startActivity(new Intent(this, LoginRegistActivity.class));
            return false;
        } else {
            return true;
        }

    }


    /**
     * Location updates stop before the map is torn down. mBaiduMap is then set to null, so a late
     * onReceiveLocation returns early; super runs last.
     */
    @Override
    public void onDestroy() {
        LogUtils.e("homeFragment-------->onDestroy");
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mBaiduMap = null;
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * The texture map view has to follow the activity's resume, pause and destroy, which is why
     * each of these forwards to mMapView. The IM connection is attempted on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        int driveState = (int) SharePreferencesUtils.get(App.Key_SharesPreferences_DriveState, -1);
        mMapView.onResume();
        myConnectCallBack.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }





    /**
     * 处理定位之后的操作
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * Each fix replaces location, so chooseStart and booking always use the newest one, while
         * the address text stays as set by the first fix.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mBaiduMap is null after onDestroy, so this guard stops a callback that arrives late.
            if (bdLocation == null || mBaiduMap == null) {
                return;
            }
            location = bdLocation;
            mBaiduMap.setMyLocationEnabled(true);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            //2.设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
            // MyLocationConfeguration : 定位图层配置信息
            // customMarker: 自定义定位图标 传递null则表示采用默认图标
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.baidu_locate_mylocation);
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker, android.R.color.transparent, android.R.color.transparent);
            mBaiduMap.setMyLocationConfigeration(config);
            // Only the first fix reverse-geocodes, requests nearby cars and animates the camera to
            // zoom 15; later fixes only move the location marker.
            if (isFirstLocation) {
                isFirstLocation = false;
                geoCoder.reverseGeoCode((new ReverseGeoCodeOption()).location(new LatLng(location.getLatitude(), location.getLongitude())));
                getNearByCar();
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                LogUtils.e("isFirst---------------" + ll.latitude + "\n-----------------------" + ll.longitude);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                if (mBaiduMap != null) {
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));    // 改变地图状态
                }
            }
        }
    }


    /**
     * 反地理编码  自动默认选择第一个
     */
    public class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        private int matchCount = 0;

        /**
         * Takes the first POI with a non-empty name as the start address; e.g. POIs named null, ""
         * and "A" give "A". With no such POI, the text and isLoadingFinish keep their earlier
         * values. matchCount only numbers log lines across calls.
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            dataSource.clear();
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();

            if (poiList != null) {
                dataSource.addAll(poiList);
                for (PoiInfo info : dataSource) {
                    if (info != null && null != info.name && !"".equals(info.name) && homeTxtStartAddress != null) {
                        isLoadingFinish = true;
                        LogUtils.e(" i == " + ++matchCount);
                        LogUtils.e("info == address==" + info.address + "name ===" + info.name);
                        LogUtils.e("city = = " + reverseGeoCodeResult.getAddressDetail().city + "district" + reverseGeoCodeResult.getAddressDetail().district);
                        LogUtils.e("latlng" +info.location.longitudeE6 + info.location.latitudeE6);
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




    @Override
    public void changeState(int driveState) {

    }

    /**
     * Car markers are the only markers added, and each one's zIndex is its index in
     * dataSource_nearBy, so the popup shows that car's remaining seats. The popup sits at a -30
     * offset from the marker, and tapping it hides it. Returning false leaves the map's default
     * marker handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        TextView txt = new TextView(MyApp.getApplication());
        txt.setGravity(Gravity.CENTER);
        txt.setBackgroundResource(R.mipmap.baidu_popup);
        int zIndex = marker.getZIndex();//获取marker的zindex值 区别具体的汽车   展示剩余数量
        int rest_seat = dataSource_nearBy.get(zIndex).getREST_SEAT();
        txt.setTextColor(getResources().getColor(R.color.white));
        txt.setText("" + rest_seat);

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                mBaiduMap.hideInfoWindow();
            }
        };
        LatLng ll = marker.getPosition();
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(txt), ll, -30, listener);
        mBaiduMap.showInfoWindow(mInfoWindow);


        return false;
    }

    //选择叫车类型
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button is handled; otherwise the uncheck event from the button
        // losing its check would overwrite order_type.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.bookcar_radiobtn_sameCity:
                    order_type = App.Type_TongCheng;
                    break;
                case R.id.bookcar_radiobtn_fanCheng:
                    order_type = App.Type_FanCheng;
                    break;
                case R.id.bookcar_radiobtn_siRenDingZhi:
                    order_type = App.Type_SiRenDingZhi;
                    break;
            }
        }
    }

    private void getChooseStartList(String longitude, String latitude, String cityName, String districtName) {
        getOrderPrice();
    }

    private void getOrderPrice() {
        // Reads the access id from preferences directly instead of the field, so it reflects the
        // current login state.
        String access_id =(String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        if(order_type!=0&&!"".equals(access_id)){
            showLoadingDialog(null);
            pre.getOrderPrice(access_id,order_type);
        }

    }

}
