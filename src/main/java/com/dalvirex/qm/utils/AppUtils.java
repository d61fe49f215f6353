/*
 * Static helpers shared across screens. They turn order and express status codes into display
 * text, round values and price goods by weight, and react to push messages with popups or stored
 * ride state. They also compute the distance between two coordinates. The popup helpers show over
 * whichever activity and layout id MyApp reports as current. Ride-state pushes go straight to
 * MainActivity when its home page is showing, and are otherwise saved under the drive-state key in
 * SharePreferencesUtils.
 */
package com.dalvirex.qm.utils;

import android.content.Intent;
import android.view.View;

import com.dalvirex.qm.MainActivity;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.inter.App;

import io.rong.imkit.RongIM;

/**
 * App工具类
 */
public class AppUtils {

  /**
   * A code matching none of the cases falls through and returns the empty string.
   */
  public static String getOrderStatue(int orderStatue) {
    String txt_status = "";
    switch (orderStatue) {
      case App.Order_State_Wait4Aboard://待上车
        txt_status = "待上车";
        break;
      case App.Order_State_Haveboard://已上车
        txt_status = "已上车";
        break;
      case App.Order_State_HaveDebus://已下车
        txt_status = "已下车";
        break;
      case App.Order_State_HaveCancel:
        txt_status = "已取消";
        break;
    }
    return txt_status;
  }

  public static String getExpressStatue(int expressStatue) {
    String txt_status = "";
    switch (expressStatue) {
      case App.Order_State_Express_haveCancel://取消
        txt_status = App.string_expressOrder_haveCancel;
        break;
      // The saved-order code and the wait4Receive code both map to the same wait4Receive text.
      case App.getOrder_State_Express_SaveOrder://等待发单
        txt_status = App.string_expressOrder_wait4Receive;
        break;
      case App.Order_State_Express_wait4Receive://已发单
        txt_status = App.string_expressOrder_wait4Receive;
        break;
      case App.Order_State_Express_haveSend://已取货
        txt_status = App.string_expressOrder_haveSend;
        break;
      case App.Order_State_Express_haveFinish://已送达
        txt_status = App.string_expressOrder_haveFinish;
        break;
      case App.Order_State_Express_haveFinish_Confirm://已收货（已完成）
        txt_status = App.string_expressOrder_haveFinish_Confirm;
        break;
    }
    return txt_status;
  }


  /**
   * Rounds to two decimals by scaling, rounding and scaling back: 12.3456 becomes 1234.56, rounds
   * to 1235 and returns 12.35.
   */
  public static double save2word(double value) {

    return (double) Math.round(value * 100) / 100;
  }

  /**
   * Prices by weight. Up to 1 costs the base of 15, and each unit above 1 adds 2, with fractions
   * rounded up. "3" gives 15 + 2*2 = 19 and "2.3" also gives 19. Empty, zero or negative weight
   * gives 0. Non-numeric text makes Double.valueOf throw NumberFormatException, and a null string
   * throws on isEmpty.
   */
  public static double getFee(String realWeight) {
    int base_fee = 15;
    double total_fee = 0;

    if (!realWeight.isEmpty()) {
      double weight = Double.valueOf(realWeight);
      if (!(weight <= 0)) {
        if (weight <= 1) {
          total_fee = base_fee;
        } else if (weight % 1 != 0) {
          // Adding 0.5 before rounding acts as a ceiling on the extra weight: 1.2 gives 0.2 + 0.5
          // = 0.7, rounded to 1, so the fee is 17.
          long added_weight = Math.round(weight - 1 + 0.5);
          total_fee = base_fee + added_weight * 2;
        } else {
          double added = weight - 1;
          total_fee = base_fee + (added * 2);
        }

      }
      total_fee = save2word(total_fee);
    }
    return total_fee;
  }

  /**
   * 显示订单提示弹框
   *
   */
  public static void showOrderDialog(final String msgType, final String driverUid, final String driverName) {
    // A null message type does nothing.
    if (msgType != null) {
      // 除上车、下车消息外，其余消息均弹出接单提示
      if (!App.Type_Push_Member_UpCar.equals(msgType) && !App.Type_Push_Member_DownCar.equals(msgType)) {
        final PopupWindowDialogOrderUtils popupWindowDialogOrderUtils = new PopupWindowDialogOrderUtils();
        popupWindowDialogOrderUtils.initPopupWindow(MyApp.getApplication().getCurrentActivity(), "友情提示", "您预约的司机已接单", MyApp.getApplication().getMyCurrentLayoutId(), new PopupWindowDialogOrderUtils.MyOnclickListener() {
          @Override
          public void onClick(View view) {
            popupWindowDialogOrderUtils.disMiss();

            if (msgType != null) {
              if (driverUid != null && driverName != null) {
                RongIM.getInstance().startPrivateChat(MyApp.getApplication().getCurrentActivity(), driverUid, driverName);
              }
            }
          }
        });
      } else if (App.Type_Push_Member_UpCar.equals(msgType)) {//上车
        // The new state is applied to the screen only when MainActivity is current and its home
        // page is showing; in every other case it is just stored under the drive-state key.
        if (MyApp.getApplication().getCurrentActivity() instanceof MainActivity) {
          if (MyApp.Current_Page == App.Currentpage_HomeFragment) {
            ((MainActivity) MyApp.getApplication().getCurrentActivity()).setMemberState(App.Type_Member_UpCar);
          } else {
            SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, App.Type_Member_UpCar);
          }
        } else {
          SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, App.Type_Member_UpCar);
        }
      } else if (App.Type_Push_Member_DownCar.equals(msgType)) {//下车
        if (MyApp.getApplication().getCurrentActivity() instanceof MainActivity) {
          if (MyApp.Current_Page == App.Currentpage_HomeFragment) {
            ((MainActivity) MyApp.getApplication().getCurrentActivity()).setMemberState(App.Type_Member_DownCar);
          } else {
            SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, App.Type_Member_DownCar);
          }
        } else {
          SharePreferencesUtils.put(App.Key_SharesPreferences_DriveState, App.Type_Member_DownCar);
        }
      }
    }
  }

  /**
   * 取货提示
   *
   * @param orderUid 订单编号
   */
  public static void showPickUpGoodsPopupWindow(final String orderUid) {
    // Outside taps are switched off before building; the setting is static in
    // PopupWindowDialog1Utils, so it stays off for later popups from that class until someone sets
    // it again.
    PopupWindowDialog1Utils.setIsCancelOnTouchOutside(false);
    PopupWindowDialog1Utils.initPopupWindow(MyApp.getApplication().getCurrentActivity(), "友情提示", "您的货物订单已经取货，请及时付款",
        MyApp.getApplication().getMyCurrentLayoutId(), "去支付", new PopupWindowDialog1Utils.MyOnclickListener() {
          @Override
          public void onClick(View view) {
            PopupWindowDialog1Utils.disMiss();
            // The button closes the popup and opens MineExpressDetailActivity with the order uid
            // as the "orderUid" extra.
            Intent intent = new Intent(MyApp.getApplication().getCurrentActivity(), MineExpressDetailActivity.class);
            intent.putExtra("orderUid", orderUid);
            MyApp.getApplication().getCurrentActivity().startActivity(intent);
          }
        });
  }

  /**
   * 货物送达提示
   *
   * @param orderUid 订单编号
   */
  public static void showArriveGoodsPopupWindow(final String orderUid) {
    PopupWindowDialog1Utils.setIsCancelOnTouchOutside(false);
    PopupWindowDialog1Utils.initPopupWindow(MyApp.getApplication().getCurrentActivity(), "友情提示", "您有一个货物订单已送达",
        MyApp.getApplication().getMyCurrentLayoutId(), "去查看", new PopupWindowDialog1Utils.MyOnclickListener() {
          @Override
          public void onClick(View view) {
            PopupWindowDialog1Utils.disMiss();
            Intent intent = new Intent(MyApp.getApplication().getCurrentActivity(), MineExpressDetailActivity.class);
            intent.putExtra("orderUid", orderUid);
            MyApp.getApplication().getCurrentActivity().startActivity(intent);
          }
        });
  }

  //地图计算测距
  public static double getDistance(double LonA, double LatA, double LonB, double LatB) {
    double MLonA = LonA;
    double MLonB = LonB;
    double MLatA = LatA;
    double MLatB = LatB;

    double R = 6371.004;      //地球半径，这里为了算公里
    double C = Math.sin(rad(MLatA)) * Math.sin(rad(MLatB))
        + Math.cos(rad(MLatA)) * Math.cos(rad(MLatB))
        * Math.cos(rad(MLonA - MLonB));
    // Clamping C at 1 stops floating error from pushing it just above 1 for identical points,
    // which would make acos return NaN instead of 0.
    return R * Math.acos(Math.min(C, 1));
  }

  /**
   * Converts degrees to radians, so 180 becomes π.
   */
  private static double rad(double d) {
    return d * Math.PI / 180.0d;
  }
}
