/*
 * Fills the send-goods form of SendGoodsActivity, started with a hand-built BDLocation, and checks
 * local validation, the fee shown for a weight, and the order row the test server stores. The
 * helpers drive each picker the way a user would. They click the field, read either the activity
 * started for a result or the popup shown, and then feed back a result or press ok. launch() sets
 * the location; a location outside the service area shows a popup that closes the screen. The
 * popup static is reset after every test.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.dalvirex.qm.AppTestBase;
import com.dalvirex.qm.R;
import com.dalvirex.qm.bean.BeanChooseStart;
import com.dalvirex.qm.fragment.home.SelectEndAddressWithMapActivity;
import com.dalvirex.qm.utils.PopupWindowDialog1Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.qqtheme.framework.widget.WheelView;
import qmserver.Server;

import static com.dalvirex.qm.fragment.my.express.GoodsOrders.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendGoodsActivityTest extends AppTestBase {

    @After
    public void resetStatics() {
        // The out-of-area pop-up turns this static off for the rest of the process.
        PopupWindowDialog1Utils.setIsCancelOnTouchOutside(true);
    }

    /**
     * A Parcel reads values back in the order they were written, so this sequence of two doubles,
     * a float, three strings and a long is what BDLocation.CREATOR receives. setDataPosition(0)
     * rewinds the parcel so reading starts at the first double and not past the end.
     */
    private static SendGoodsActivity launch(double lat, double lng) {
        Parcel p = Parcel.obtain();
        p.writeDouble(lat);
        p.writeDouble(lng);
        p.writeFloat(30f);
        for (String s : new String[]{"bd09ll", "北京市", "东城区"}) {
            p.writeString(s);
        }
        p.writeLong(0L);
        p.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGoodsActivity.class)
                .putExtra("startAddress", "天安门广场").putExtra("startBDLocation", BDLocation.CREATOR.createFromParcel(p));
        return Robolectric.buildActivity(SendGoodsActivity.class, intent).setup().get();
    }

    /**
     * Waits until the start field shows the address passed in, which marks the location as
     * accepted; an out-of-area location leaves the field empty instead.
     */
    private static SendGoodsActivity launchLocated() {
        SendGoodsActivity a = launch(39.915, 116.404);
        waitFor(() -> "天安门广场".equals(text(a.sendGoodsTxtStartAddress)));
        return a;
    }

    /**
     * Only a popup that is still showing counts, so one dismissed earlier yields null and not
     * stale content.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /**
     * Returns null when no popup is showing or the popup lacks that view, so waitFor can poll it
     * before the popup has appeared.
     */
    private static String popupText(int id) {
        View popup = popup();
        return popup == null || popup.findViewById(id) == null ? null
                : text(popup.findViewById(id));
    }

    /**
     * Toasts are cleared first so a refusal left from an earlier step cannot match. The toast is
     * read straight after the click, with no wait, because these refusals come before any request.
     */
    private static void confirmRefused(SendGoodsActivity a, String toast) {
        ShadowToast.reset();
        click(a.sendGoodsTxtConfrim);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static Intent poi(String name, double lat, double lng) {
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.location = new LatLng(lat, lng);
        return new Intent().putExtra("PoiInfo", poi);
    }

    /**
     * The start picker receives the launch longitude 116.404. Its result is sent back with code -1
     * (Activity.RESULT_OK) and the PoiInfo of 王府井 at 39.9146, 116.411, which later appears in the
     * stored order as startLati.
     */
    private static void pickStart(SendGoodsActivity a) {
        click(a.sendGoodsTxtStartAddress);
        Intent start = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectEndAddressWithMapActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(116.404, start.getDoubleExtra("longitude", 0), 1e-9);
        shadowOf(a).receiveResult(start, -1, poi("王府井", 39.9146, 116.411));
        assertEquals("王府井", text(a.sendGoodsTxtStartAddress));
    }

    /**
     * The end picker gets the address from the launch intent, 天安门广场, even after pickStart has
     * changed the start field. The caller's result, either a station bean or a PoiInfo, is sent
     * back with code 1000.
     */
    private static void pickEnd(SendGoodsActivity a, Intent result) {
        click(a.sendGoodsTxtEndAddress);
        Intent end = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FanchengSelectEndStationActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("天安门广场", end.getStringExtra("startAddress"));
        shadowOf(a).receiveResult(end, 1000, result);
    }

    /**
     * Pressing ok on the date popup as it first appears fills the field. The full-form test stores
     * the field's tag, not its text, as getGoodsTime.
     */
    private static void pickTime(SendGoodsActivity a) {
        click(a.sendGoodsTxtSendDate);
        popup().findViewById(R.id.popup_select_dateTime_txt_ok).performClick();
        assertFalse(text(a.sendGoodsTxtSendDate).isEmpty());
    }

    /** The third of the server's goods types. */
    private static void pickType(SendGoodsActivity a) {
        click(a.sendGoodsTxtSendGoodsType);
        // Waiting for this title makes sure the type popup is the latest popup before its wheel
        // and ok button are looked up.
        waitFor(() -> "选择货物类型".equals(popupText(R.id.popup_select_passengercount_txt_title)));
        ((WheelView) popup().findViewById(R.id.popup_select_passengercount_wheelview)).setSelectedIndex(2);
        advance(100);
        popup().findViewById(R.id.popup_select_passengercount_txt_ok).performClick();
        assertEquals("日用品", text(a.sendGoodsTxtSendGoodsType));
    }

    @Test
    public void fullFormIsStoredAndTheSuccessPopupClosesTheScreen() {
        loginAsSeedMember();
        SendGoodsActivity a = launchLocated();
        pickStart(a);
        // The end picker's station list answers with a station only (no PoiInfo).
        BeanChooseStart.ResultBean station = new BeanChooseStart.ResultBean();
        station.setSTATION_NAME("东单站");
        station.setLATITUDE("39.9067");
        station.setLONGITUDE("116.4182");
        pickEnd(a, new Intent().putExtra("fancheng_endStation", station));
        assertEquals("东单站", text(a.sendGoodsTxtEndAddress));
        pickTime(a);
        pickType(a);
        // A failed second fetch of the types keeps the list the chosen type came from.
        server.on("api/member/deliveryOrder/getGoodsType", r -> Server.fail("系统繁忙"));
        click(a.sendGoodsTxtSendGoodsType);
        waitFor(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        a.sendGoodsEditSendAddress.setText("王府井大街1号");
        a.sendGoodsEditSendName.setText("书");
        a.sendGoodsEditSendAmount.setText("3");
        a.sendGoodsEditSendWeight.setText("2.5");
        // Weight 2.5 gives a fee of 19.0, the same as weights 3 and 2.34 in the fee test below;
        // the stored orderAmount repeats this value.
        assertEquals("19.0", text(a.sendGoodsTxtMoney));
        a.sendGoodsEditReceiveAddress.setText("东单北大街2号");
        a.sendGoodsEditReceivePerson.setText("李四");
        a.sendGoodsEditReceivePhone.setText("13900139000");
        // Choosing pay on receipt unchecks pay on sending, and the order is stored with payUser
        // "2".
        a.sendGoodsRadioBtnPayMethodReceivePay.performClick();
        assertFalse(a.sendGoodsRadioBtnPayMethodSendPay.isChecked());
        a.sendGoodsCheck.setChecked(true);
        click(a.sendGoodsTxtConfrim);

        // The success popup's button closes the screen, and the stored row is checked only after
        // that.
        waitFor(() -> "恭喜您下单成功，请等待配送员取货".equals(popupText(R.id.popupwindow_dialog_message)));
        popup().findViewById(R.id.popupwindow_dialog_btn).performClick();
        assertTrue(a.isFinishing());

        assertEquals(1, server.store.table("deliveryOrder").size());
        JSONObject o = server.store.table("deliveryOrder").get(0);
        // startLati comes from the start POI, endAddress and endLongi from the station bean,
        // goodsType "3" from the third wheel entry (index 2), and getGoodsTime from the date
        // field's tag.
        String[][] stored = {{"memberUid", "1"}, {"startAddress", "王府井"}, {"startLati", "39.9146"},
                {"endAddress", "东单站"}, {"endLongi", "116.4182"}, {"getGoodsTime", "" + a.sendGoodsTxtSendDate.getTag()},
                {"getGoodsAddress", "王府井大街1号"}, {"goodsType", "3"}, {"goodsName", "书"}, {"goodsNum", "3"},
                {"goodsWeight", "2.5"}, {"arriveAddress", "东单北大街2号"}, {"contact", "李四"},
                {"contactPhone", "13900139000"}, {"payUser", "2"}, {"orderAmount", "19.0"}, {"orderState", "0"}};
        for (String[] field : stored) {
            assertEquals(field[0], field[1], o.getString(field[0]));
        }
    }

    @Test
    public void locationOutsideTheServiceAreaShowsAPopupThatClosesTheScreen() {
        // This point is outside the service area for the test server, so the start field stays
        // empty and only the notice popup is left to close the screen.
        SendGoodsActivity a = launch(31.23, 121.47);
        waitFor(() -> "当前所在区/县目前暂未开通全民约车服务".equals(popupText(R.id.popupwindow_dialog_message)));
        assertEquals("友情提示", popupText(R.id.popupwindow_dialog_title));
        assertEquals("", text(a.sendGoodsTxtStartAddress));
        popup().findViewById(R.id.popupwindow_dialog_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void confirmRefusesEachMissingFieldInOrderThenTheServerRefusesAGuest() {
        // No station at all: the empty answer leaves the start unset until the start picker sets it.
        server.store.seed.getJSONArray("stations").clear();
        SendGoodsActivity a = launch(39.915, 116.404);
        // Waits until the latest dialog has been dismissed before the first confirm is pressed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        confirmRefused(a, "请选择出发地");
        pickStart(a);
        confirmRefused(a, "请选择目的地");
        pickEnd(a, poi("东单", 39.9067, 116.4182));
        assertEquals("东单", text(a.sendGoodsTxtEndAddress));
        confirmRefused(a, "请选择取货时间");
        pickTime(a);
        confirmRefused(a, "请输入详细取货地址");
        a.sendGoodsEditSendAddress.setText("王府井大街1号");
        confirmRefused(a, "请选择货物类型");
        pickType(a);
        // The text fields are refused in this order. Each pass checks one field's toast and then
        // fills that field, so the next confirm reaches the next check.
        String[][] steps = {{"请输入货物名称", "书"}, {"请输入货物数量", "1"}, {"请输入货物重量", "1"},
                {"请输入收货地址", "东单北大街2号"}, {"请输入收货人姓名", "李四"}, {"请输入收货人常用电话", "13900139000"}};
        TextView[] fields = {a.sendGoodsEditSendName, a.sendGoodsEditSendAmount, a.sendGoodsEditSendWeight,
                a.sendGoodsEditReceiveAddress, a.sendGoodsEditReceivePerson, a.sendGoodsEditReceivePhone};
        for (int i = 0; i < steps.length; i++) {
            confirmRefused(a, steps[i][0]);
            fields[i].setText(steps[i][1]);
        }
        // The agreement box is the last local check, after every text field.
        confirmRefused(a, "请同意乘客公约");
        a.sendGoodsCheck.setChecked(true);

        ShadowToast.reset();
        click(a.sendGoodsTxtConfrim);
        // With no login, the fully filled form is answered with the 请先登录 toast, the screen stays
        // open and no order row is stored.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertTrue(server.store.table("deliveryOrder").isEmpty());
    }

    @Test
    public void weightKeepsTwoDecimalsAndTheFeeFollowsIt() {
        SendGoodsActivity a = launchLocated();
        // Each row holds the typed text, the text kept and the fee. 2.345 is cut to 2.34, a lone
        // "." becomes "0.", and "07" is kept as "0". Weights 1 and 0.5 both give 15.0, while 2.34
        // and 3 both give 19.0. The weights "0", "0." and empty give 0.0.
        String[][] cases = {{"1", "1", "15.0"}, {"3", "3", "19.0"}, {"2.345", "2.34", "19.0"},
                {".", "0.", "0.0"}, {"07", "0", "0.0"}, {"0.5", "0.5", "15.0"}, {"", "", "0.0"}};
        for (String[] c : cases) {
            a.sendGoodsEditSendWeight.setText(c[0]);
            // The typed input is the assert message, so a failure names the weight that broke it.
            assertEquals(c[0], c[1], text(a.sendGoodsEditSendWeight));
            assertEquals(c[0], c[2], text(a.sendGoodsTxtMoney));
        }
    }
}
