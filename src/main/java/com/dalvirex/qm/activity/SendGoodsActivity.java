/*
 * Collects a goods delivery order on one screen and submits it through PreSendGoodsActivity.
 * initView reads the start location from the starting intent and asks pre for nearby stations.
 * Results come back through success, which routes on requestCode to the station check, the
 * goods-type list or the order save. Start and end places come back from picker screens through
 * onActivityResult, while the date and goods type are held as view tags that aboutConfirm reads
 * back. Each request shows a loading dialog first, and both success and onFaild dismiss it.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.bean.BeanSendGoodsType;
import com.dalvirex.qm.fragment.home.SelectEndAddressWithMapActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MyDateTimeSelectPopupWindow;
import com.dalvirex.qm.myview.MyGoodsTypeSelectPopWindow;
import com.dalvirex.qm.myview.MyMessagePopWindow;
import com.dalvirex.qm.pre.PreSendGoodsActivity;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own weight-field watcher and the check listener for both pay radio buttons.
 * The empty watcher methods exist only to satisfy TextWatcher.
 */
public class SendGoodsActivity extends ZhongtfccActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.sendGoods_txt_startAddress)
    TextView sendGoodsTxtStartAddress;
    @Bind(R.id.sendGoods_linear_startAddress)
    LinearLayout sendGoodsLinearStartAddress;
    @Bind(R.id.sendGoods_txt_endAddress)
    TextView sendGoodsTxtEndAddress;
    @Bind(R.id.sendGoods_linear_endAddress)
    LinearLayout sendGoodsLinearEndAddress;
    @Bind(R.id.sendGoods_txt_sendDate)
    TextView sendGoodsTxtSendDate;
    @Bind(R.id.sendGoods_edit_sendAddress)
    EditText sendGoodsEditSendAddress;
    @Bind(R.id.sendGoods_txt_sendGoodsType)
    TextView sendGoodsTxtSendGoodsType;
    @Bind(R.id.sendGoods_edit_sendName)
    EditText sendGoodsEditSendName;
    @Bind(R.id.sendGoods_edit_sendAmount)
    EditText sendGoodsEditSendAmount;
    @Bind(R.id.sendGoods_edit_sendWeight)
    EditText sendGoodsEditSendWeight;
    @Bind(R.id.sendGoods_edit_receiveAddress)
    EditText sendGoodsEditReceiveAddress;
    @Bind(R.id.sendGoods_edit_receivePerson)
    EditText sendGoodsEditReceivePerson;
    @Bind(R.id.sendGoods_edit_receivePhone)
    EditText sendGoodsEditReceivePhone;
    @Bind(R.id.sendGoods_txt_money)
    TextView sendGoodsTxtMoney;
    @Bind(R.id.sendGoods_linear_money)
    LinearLayout sendGoodsLinearMoney;
    @Bind(R.id.sendGoods_txt_confrim)
    TextView sendGoodsTxtConfrim;
    @Bind(R.id.sendGoods_check)
    CheckBox sendGoodsCheck;
    @Bind(R.id.sendGoods_linear_check)
    LinearLayout sendGoodsLinearCheck;
    @Bind(R.id.sendGoods_txt_convention)
    TextView sendGoodsTxtConvention;
    @Bind(R.id.sendGoods_linear_convention)
    LinearLayout sendGoodsLinearConvention;
    @Bind(R.id.sendGoods_radioBtnPayMethod_sendPay)
    RadioButton sendGoodsRadioBtnPayMethodSendPay;
    @Bind(R.id.sendGoods_radioBtnPayMethod_receivePay)
    RadioButton sendGoodsRadioBtnPayMethodReceivePay;

    /**
     * True until the first station-check response is handled. That first response decides whether
     * the screen stays open; later ones only reset the route.
     */
    private boolean isFirst = true;
    /**
     * Position from the starting intent. It gives the default start point and is passed unchanged
     * to the end-station picker.
     */
    private BDLocation locationBdLocation;
    private String locationStartAddress;
    /**
     * Station from the first served check, restored as startStation when a later check finds no
     * service.
     */
    private BeanChooseStart.ResultBean locationStation;
    private BeanChooseStart.ResultBean startStation;
    private BeanChooseStart.ResultBean endStation;
    private String startAddress;
    private String endAddress;
    /**
     * Starts at the located position and is replaced by the start picker's choice. aboutConfirm
     * sends it as longitude and latitude text.
     */
    private LatLng startLatLng;
    /**
     * Set to null whenever a later station check resets the route. aboutConfirm then refuses the
     * order even though endAddress still holds its old name.
     */
    private LatLng endLatLng;
    /**
     * Last successfully fetched goods-type list. Its order matches the positions stored in the
     * type view's tag.
     */
    private BeanSendGoodsType bean_goodsType;

    private PreSendGoodsActivity pre;

    /**
     * Written only in aboutConfirm, from the radio buttons, just before submit.
     */
    private int payMethod = App.PayMethod_SendGoods_SendManPay;//1 发货人支付 2 收货人支付



    /**
     * The same layout id is also handed to each popup built below.
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_send_goods;
    }

    /**
     * pre is created here, before the station request that needs it. The intent must carry
     * startBDLocation, because its coordinates build startLatLng and, sent as strings, feed the
     * first request.
     */
    @Override
    public void initView() {
        super.initView();
        commonTitle.setText("发货");
        commonImgBack.setVisibility(View.VISIBLE);
        pre = new PreSendGoodsActivity(this);
        Intent intent = getIntent();
        locationStartAddress = intent.getStringExtra("startAddress");
        locationBdLocation = intent.getParcelableExtra("startBDLocation");
        startLatLng = new LatLng(locationBdLocation.getLatitude(), locationBdLocation.getLongitude());
        getNearByStartStation(locationBdLocation.getLongitude() + "", locationBdLocation.getLatitude() + "", locationBdLocation.getCity(), locationBdLocation.getDistrict());
    }

    /**
     * Runs after the views are bound, registering the weight watcher and the pay-method check
     * listener.
     */
    @Override
    protected void addListener() {
        super.addListener();
        sendGoodsEditSendWeight.addTextChangedListener(this);

        sendGoodsRadioBtnPayMethodSendPay.setOnCheckedChangeListener(this);
        sendGoodsRadioBtnPayMethodReceivePay.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * The dialog opened here is closed by success or onFaild, whichever the request ends in.
     */
    private void getNearByStartStation(String longitude, String latitude, String city, String county) {
        showLoadingDialog(null);
        pre.chooseStart(longitude, latitude, city, county);
    }

    /**
     * super.success runs first, then the dialog is dismissed whatever the code is. An unknown
     * requestCode is ignored.
     */
    @Override
    public void success(Object object, int requestCode) {
        super.success(object, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_ChooseStart://判断是否属于开通服务区
                getNearByStartStationSuccess(object);
                break;
            case CommonData.Request_Code_Get_GoodsType://获取货物分类
                getGoodsTypeSuccess(object);
                break;
            case CommonData.Request_Code_Save_SendGoodsOrder://保存/提交发货订单
                saveSendGoodsOrderSuccess(object);
                break;
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Only closes the dialog. Fields and views keep their values so the user can try again.
        dismissLoadingDialog();
    }

    /**
     * 保存/提交发货订单
     *
     * @param object
     */
    private void saveSendGoodsOrderSuccess(Object object) {
        // The response is cast to BaseBean. On failure the server message is shown and the screen
        // stays open.
        BaseBean baseBean = (BaseBean) object;
        if (baseBean.isSuccess()) {
            showSuccessPopupWindow();
        } else {
            Toast.makeText(this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 获取货物分类
     *
     * @param object
     */
    private void getGoodsTypeSuccess(Object object) {
        // Kept so aboutConfirm can turn the selected list position into a uid. Only a successful
        // fetch replaces it, so an unsuccessful one keeps the list the shown type was chosen from.
        BeanSendGoodsType bean = (BeanSendGoodsType) object;
        if (bean.isSuccess()) {
            bean_goodsType = bean;
            // Names are copied in result order, so position n in the popup is result entry n.
            List<String> typeDataSource = new ArrayList<>();
            for (BeanSendGoodsType.ResultBean resultBean : bean_goodsType.getResult()) {
                typeDataSource.add(resultBean.getName());
            }
            showGoodsType(typeDataSource);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示货物类型
     *
     * @param goodsTypeDataSource
     */
    private void showGoodsType(List<String> goodsTypeDataSource) {
        // A new popup is built on every successful fetch.
        final MyGoodsTypeSelectPopWindow popWindow = new MyGoodsTypeSelectPopWindow();
        popWindow.setDataSource(goodsTypeDataSource);
        popWindow.initPopupWindow(this, R.layout.activity_send_goods, new MyGoodsTypeSelectPopWindow.MyGoodsTypeSelectionListener() {
            @Override
            public void onMyGoodsTypeSelection(String seletion, int position) {

                sendGoodsTxtSendGoodsType.setText(seletion);
                // The tag keeps the list position, not the uid; aboutConfirm maps it through
                // bean_goodsType. Example: picking the third name stores 2.
                sendGoodsTxtSendGoodsType.setTag(position);
                popWindow.disMiss();
            }
        });
    }

    /**
     * 根据定位地域判断附近的班次站点
     *
     * @param object
     */
    private void getNearByStartStationSuccess(Object object) {
        BeanChooseStart chooseStartBean = (BeanChooseStart) object;
        // An empty result list changes nothing.
        if (chooseStartBean.getResult().size() > 0) {
            // A list of exactly three whose first entry has tuijian 1 counts as an area without
            // service. Any other non-empty list counts as served, with entry 0 as the start
            // station.
            if (chooseStartBean.getResult().size() == 3 && 1 == chooseStartBean.getResult().get(0).getTuijian()) {
                // On the first response, the no-service popup closes the screen. On later ones,
                // the start falls back to the located address and station and the end is cleared.
                if (isFirst) {
                    isFirst = false;
                    //弹框显示不属于服务区
                    showNoServicePopupWindow();
                } else {
                    Toast.makeText(this, "所选区域暂未开通返程车服务", Toast.LENGTH_SHORT).show();
                    sendGoodsTxtStartAddress.setText(locationStartAddress);
                    startAddress = locationStartAddress;
                    startLatLng = new LatLng(locationBdLocation.getLatitude(), locationBdLocation.getLongitude());
                    startStation = locationStation;
                    sendGoodsTxtEndAddress.setText("");
                    endStation = null;
                    endLatLng = null;
                }
            } else {//获取到开通服务区
                startStation = chooseStartBean.getResult().get(0);
                // The first served response fixes both the shown start and locationStation, which
                // is used for later fallback.
                if (isFirst) {
                    isFirst = false;
                    sendGoodsTxtStartAddress.setText(locationStartAddress);
                    startAddress = locationStartAddress;
                    locationStation = chooseStartBean.getResult().get(0);
                } else {
                    // A later served response keeps startAddress and clears the end choice: its
                    // text, endStation and endLatLng.
                    sendGoodsTxtStartAddress.setText(startAddress);
                    sendGoodsTxtEndAddress.setText("");
                    endStation = null;
                    endLatLng = null;
                }
            }
        }
    }

    /**
     * 显示不属于服务区的弹框；
     */
    private void showNoServicePopupWindow() {
        // Outside taps are turned off before the popup is built, so the only way out is the
        // button, which finishes the activity.
        PopupWindowDialog1Utils.setIsCancelOnTouchOutside(false);
        PopupWindowDialog1Utils.initPopupWindow(this, "友情提示", "当前所在区/县目前暂未开通全民约车服务", R.layout.activity_send_goods, "确定", new PopupWindowDialog1Utils.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data means the picker returned nothing, and then no field changes.
        if (data != null) {
            PoiInfo chooseAddressInforBean = data.getParcelableExtra("PoiInfo");
            ReverseGeoCodeResult.AddressComponent addressComponent = data.getParcelableExtra("AddressDetail");
            // endStation is reassigned from every returned intent, so a start-picker result
            // without this extra sets it to null.
            endStation = (BeanChooseStart.ResultBean) data.getSerializableExtra("fancheng_endStation");
            // Any one of the three extras is enough to enter the switch. The end picker returns
            // either a PoiInfo or only a station, whose name and coordinates are used then.
            if (chooseAddressInforBean != null || addressComponent != null || endStation != null) {
                switch (requestCode) {

                    case requestCode_EndAddress:
                        // A PoiInfo takes priority over a station. Station coordinates arrive as
                        // strings and are parsed with Double.valueOf.
                        if (chooseAddressInforBean != null) {
                            endAddress = chooseAddressInforBean.name;
                            endLatLng = chooseAddressInforBean.location;
                        } else if (endStation != null) {
                            endAddress = endStation.getSTATION_NAME();
                            endLatLng = new LatLng(Double.valueOf(endStation.getLATITUDE()), Double.valueOf(endStation.getLONGITUDE()));
                        }
                        sendGoodsTxtEndAddress.setText(endAddress);
                        break;
                    case requestCode_StartAddress:
                        // The start picker's result is read from PoiInfo alone.
                        startLatLng = chooseAddressInforBean.location;
                        startAddress = chooseAddressInforBean.name;
                        sendGoodsTxtStartAddress.setText(startAddress);
                        break;
                }
            }
        }
    }

    /**
     * Distinct request codes let onActivityResult tell the two pickers apart.
     */
    private final int requestCode_StartAddress = 2000;
    private final int requestCode_EndAddress = 1000;

    @OnClick({R.id.sendGoods_linear_startAddress, R.id.sendGoods_txt_startAddress, R.id.sendGoods_linear_endAddress, R.id.sendGoods_txt_endAddress, R.id.sendGoods_txt_sendDate, R.id.sendGoods_txt_sendGoodsType, R.id.sendGoods_txt_confrim, R.id.common_img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendGoods_txt_startAddress: //出发地
            case R.id.sendGoods_linear_startAddress:
                // The map picker receives the current start coordinates, which may already be a
                // point picked earlier.
                Intent intentSelectEndAddressWithMapActivity = new Intent(this, SelectEndAddressWithMapActivity.class);
                intentSelectEndAddressWithMapActivity.putExtra("latitude", startLatLng.latitude);
                intentSelectEndAddressWithMapActivity.putExtra("longitude", startLatLng.longitude);
                startActivityForResult(intentSelectEndAddressWithMapActivity, requestCode_StartAddress);
                break;
            case R.id.sendGoods_txt_endAddress: //目的地
            case R.id.sendGoods_linear_endAddress:
                // The end picker always gets the original located address and position, not a
                // start the user picked.
                Intent intent = new Intent(this, FanchengSelectEndStationActivity.class);
                intent.putExtra("startAddress", locationStartAddress);
                intent.putExtra("startBDLocation", locationBdLocation);
                startActivityForResult(intent, requestCode_EndAddress);
                break;
            case R.id.sendGoods_txt_sendDate: //取货时间
                aboutShowDateSelectionPopupWindow();
                break;
            case R.id.sendGoods_txt_sendGoodsType: //货物类型
                aboutShowGoodsTypeSelectPopupWindow();
                break;
            case R.id.sendGoods_txt_confrim: //确认下单
                aboutConfirm();
                break;
            case R.id.common_img_back:
                finish();
                break;
        }
    }

    /**
     * 展示货物类型选择
     */
    private void aboutShowGoodsTypeSelectPopupWindow() {

        // Each tap on goods type fetches the list again. The popup opens only in
        // getGoodsTypeSuccess.
        getGoodsType();
    }

    /**
     * 获取货物类型
     */
    private void getGoodsType() {
        showLoadingDialog(null);
        pre.getGoodsType();
    }

    /**
     * 展示时间选择
     */
    private void aboutShowDateSelectionPopupWindow() {
        final MyDateTimeSelectPopupWindow datePopupWindow = new MyDateTimeSelectPopupWindow();

        datePopupWindow.initPopupWindow(this, R.layout.activity_send_goods, new MyMessagePopWindow.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                long selectLong = datePopupWindow.getSelectLong();
                // The chosen time is kept as a Long tag alongside the formatted text, and
                // aboutConfirm sends the tag value.
                sendGoodsTxtSendDate.setTag(selectLong);
                sendGoodsTxtSendDate.setText(TimeFormatUtils.longToStringYMD_HM(selectLong));
                datePopupWindow.disMiss();
            }
        });
    }

    /**
     * 确认下单
     */
    private void aboutConfirm() {
        // Checks run in screen order, and the first failure shows its toast and returns, so at
        // most one message appears per tap.
        if (startAddress == null || "".equals(startAddress)) {
            Toast.makeText(this, "请选择出发地", Toast.LENGTH_SHORT).show();
            return;
        }
        if (endAddress == null || "".equals(endAddress) || endLatLng == null) {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        String sendDateString = sendGoodsTxtSendDate.getText().toString();
        // Both the text and a Long tag must be present, so text set any other way is rejected.
        if (sendGoodsTxtSendDate.getTag() == null || "".equals(sendDateString) || (!(sendGoodsTxtSendDate.getTag() instanceof Long))) {
            Toast.makeText(this, "请选择取货时间", Toast.LENGTH_SHORT).show();
            return;
        }
        long sendDate = (long) sendGoodsTxtSendDate.getTag();
        //校验
        String sendAddress = sendGoodsEditSendAddress.getText().toString();
        if (sendAddress == null || "".equals(sendAddress)) {
            Toast.makeText(this, "请输入详细取货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String sendGoodsTypeString = sendGoodsTxtSendGoodsType.getText().toString();
        // The tag must be an Integer position from showGoodsType. That only runs after a
        // successful fetch, so bean_goodsType is set whenever this check passes.
        if (sendGoodsTypeString.isEmpty() || sendGoodsTxtSendGoodsType.getTag() == null || !(sendGoodsTxtSendGoodsType.getTag() instanceof Integer)) {
            Toast.makeText(this, "请选择货物类型", Toast.LENGTH_SHORT).show();
            return;
        }
        int sendGoodsType = (int) sendGoodsTxtSendGoodsType.getTag();
        // 选中位置换成货物类型的 uid
        sendGoodsType = bean_goodsType.getResult().get(sendGoodsType).getUid();

        String sendGoodsName = sendGoodsEditSendName.getText().toString();
        if (sendGoodsName.isEmpty()) {
            Toast.makeText(this, "请输入货物名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String sendGoodsAmount = sendGoodsEditSendAmount.getText().toString();
        if (sendGoodsAmount.isEmpty()) {
            Toast.makeText(this, "请输入货物数量", Toast.LENGTH_SHORT).show();
            return;
        }
        String sendGoodsWeight = sendGoodsEditSendWeight.getText().toString();
        if (sendGoodsWeight.isEmpty()) {
            Toast.makeText(this, "请输入货物重量", Toast.LENGTH_SHORT).show();
            return;
        }
        String receiveAddress = sendGoodsEditReceiveAddress.getText().toString();
        if (receiveAddress.isEmpty()) {
            Toast.makeText(this, "请输入收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        String receivePerson = sendGoodsEditReceivePerson.getText().toString();
        if (receivePerson.isEmpty()) {
            Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String receivePhone = sendGoodsEditReceivePhone.getText().toString();
        if (receivePhone.isEmpty()) {
            Toast.makeText(this, "请输入收货人常用电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Submitting also needs the agreement box checked.
        if (!sendGoodsCheck.isChecked()) {
            Toast.makeText(this, "请同意乘客公约", Toast.LENGTH_SHORT).show();
            return;
        }
        // If neither radio button is checked, the receiver-pays value is sent.
        payMethod = sendGoodsRadioBtnPayMethodSendPay.isChecked() ? App.PayMethod_SendGoods_SendManPay : App.PayMethod_SendGoods_ReceiveManPay;
        // The access id is read from shared preferences with an empty default, so an absent value
        // is sent as an empty string.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        showLoadingDialog(null);
        // Coordinates go longitude first, as strings, and two empty strings follow the start
        // coordinates. The date is the picker's Long in text form, and the type is the mapped uid.
        pre.saveSendGoodsOrder(access_id, startAddress, startLatLng.longitude + "", startLatLng.latitude + "", "", "", endAddress, endLatLng.longitude + "", endLatLng.latitude + "",
                sendDate + "", sendAddress, sendGoodsType + "", sendGoodsName, sendGoodsAmount, sendGoodsWeight, receiveAddress, receivePerson, receivePhone, payMethod);
    }

    /**
     * 发货成功
     */
    private void showSuccessPopupWindow() {
        // Closing the popup dismisses it and finishes the activity, so another order needs the
        // screen opened again.
        PopupWindowDialog1Utils.initPopupWindow(this, "友情提示", "恭喜您下单成功，请等待配送员取货", R.layout.activity_send_goods, "知道了", new PopupWindowDialog1Utils.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                PopupWindowDialog1Utils.disMiss();
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Example: "12.345" has its dot at index 2 and length 6, so 6 - 1 - 2 = 3 digits
            // exceed DECIMAL_DIGITS and the text becomes "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                sendGoodsEditSendWeight.setText(s);
                sendGoodsEditSendWeight.setSelection(s.length());
                sendGoodsTxtMoney.setText(AppUtils.getFee((String) s) + "");
            }
        }
        // substring(0) is the whole string, so this matches only a lone dot: "." becomes "0." with
        // the cursor at 2, after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            sendGoodsEditSendWeight.setText(s);
            sendGoodsEditSendWeight.setSelection(DECIMAL_DIGITS);
            sendGoodsTxtMoney.setText(AppUtils.getFee((String) s) + "");
        }

        // A leading zero not followed by a dot is cut back to "0": "05" becomes "0" with the
        // cursor at 1.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            sendGoodsEditSendWeight.setText(s.subSequence(0, 1));
            sendGoodsEditSendWeight.setSelection(1);
            sendGoodsTxtMoney.setText(AppUtils.getFee(sendGoodsEditSendWeight.getText().toString()) + "");
        } else {
            // Every other input still updates the fee from the field's current text, so the money
            // view follows each change.
            sendGoodsTxtMoney.setText(AppUtils.getFee(sendGoodsEditSendWeight.getText().toString()) + "");
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Most digits kept after the decimal point in the weight field.
     */
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.sendGoods_radioBtnPayMethod_sendPay:
                    sendGoodsRadioBtnPayMethodReceivePay.setChecked(false);
                    break;
                case R.id.sendGoods_radioBtnPayMethod_receivePay:
                    sendGoodsRadioBtnPayMethodSendPay.setChecked(false);
                    break;
            }
        }
    }
}
