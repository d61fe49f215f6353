/*
 * Server addresses: a base URL plus one endpoint constant per request, most built by appending a
 * relative path to Url_Base. These are compile-time constant strings, so the compiler inlines them
 * into every class that reads them, and after a change all of those classes must be recompiled.
 */
package com.dalvirex.qm.inter;

/**
 * 接口访问地址
 */
public interface UrlData {

    /**
     * Written out as a complete address rather than joined to Url_Base, as are Url_Base_Img and
     * FenXiangUrl. Changing Url_Base alone therefore leaves these three untouched.
     */
    String APayHuiDiao = "http://203.0.113.10:8029/qmyc/api/aliPay/asynNotify";

    /**
     * 服务器根地址
     */
   String Url_Base = "http://203.0.113.10:8029/qmyc/";
    /**
     * Ends without a trailing slash, unlike Url_Base, so any path appended to it must begin with
     * its own slash.
     */
    String Url_Base_Img = "http://203.0.113.10:8029" + "/qmyc";

    //    分享地址
    String FenXiangUrl = "http://203.0.113.10:8029/qmyc/userDownload";


    /**
     * Url_Base ends with a slash, so each relative path here starts without one;
     * Url_Member_Authorize, for example, is Url_Base with the member authorize path appended.
     */
    String Url_Member_Regist = Url_Base + "api/member/register";
    String Url_Member_GetIdentifyingCode = Url_Base + "api/member/getIdentifyingCode";
    String Url_Member_Authorize = Url_Base + "api/member/authorize";
    String Url_Common_Logout = Url_Base + "api/common/logout";
    String Url_Member_Info = Url_Base + "api/member/getMemberInfo";
    String Url_Member_CheckCode = Url_Base + "api/member/checkCode";
    String Url_Member_Reset_Pws = Url_Base + "api/member/resetPwd";

    String Url_UploadHeadImage = Url_Base + "api/member/uploadHeadImage";

    String Url_Get_AllProvince = Url_Base + "api/common/getAllProvince";
    String Url_Get_AllCity = Url_Base + "api/common/getCityByProvinceId";
    String Url_Get_AllCounty = Url_Base + "api/common/getCountyByCityId";
    String Url_GetNearByCar = Url_Base + "api/map/getCarByDistance";

    String Url_Get_DriverInfo = Url_Base + "api/driver/getDriverInfo";

    /**
     * Ride-order endpoints sit under the member order path and the delivery ones further down sit
     * under the member deliveryOrder path, although both groups have a getMyOrderList and a
     * getOrderDetail endpoint.
     */
    String Url_Get_OrderList = Url_Base + "api/member/order/getMyOrderList";
    String Url_Get_OrderDetail = Url_Base + "api/member/order/getOrderDetail";
    String Url_Get_TravelList = Url_Base + "api/member/order/getMyTravelList";
    String Url_ChooseStart = Url_Base + "api/map/chooseStart";
    String Url_ChooseEnd = Url_Base + "api/map/chooseEnd";
    String url_SaveOrder = Url_Base + "api/member/order/saveOrder";

    String Url_DeleteOrder = Url_Base + "api/member/order/deleteOrder";
    String Url_Get_BillAmount = Url_Base + "api/bill/getBillAmount";
    String Url_ApplyBill = Url_Base + "api/bill/applyBill";

    String Url_Get_CouponList = Url_Base + "api/member/coupon/getMyCoupons";

    String Url_Make_Coupon = Url_Base + "api/member/coupon/makeCoupon";
    String Url_ApplyCoupon = Url_Base + "api/member/coupon/applyCoupon";

    String Url_Get_OrderPrice = Url_Base + "api/member/order/getOrderPrice";

    String Url_Get_CommentList = Url_Base + "api/member/comment/getMyCommentList";
    String Url_DeleteComment = Url_Base + "api/member/comment/deleteComment";
    String Url_Save_OrderComment = Url_Base + "api/member/comment/saveOrderComment";
    String Url_Get_CommentLabel = Url_Base + "api/common/getCommentLabel";

    String Url_Save_Opinion = Url_Base + "api/member/saveOpinion";
    /************获取融云Token**********/
    String Url_Refresh_RongCloudToken = Url_Base + "api/common/refreshToken";
    String Url_Refresh_ChannelId = Url_Base + "api/common/refreshChannelId";
    String Url_Get_MyMsgList = Url_Base + "api/member/msg/getMyMsgList";
    String Url_Delete_Msg = Url_Base + "api/member/msg/deleteMsg";
    String Url_CancelOrder = Url_Base + "api/member/order/cancelOrder";

    String Url_Get_NewMsg = Url_Base + "api/member/msg/getNewMsg";
    /**
     * Points at the coupon getCoupon endpoint, which is a different one from getMyCoupons, used by
     * Url_Get_CouponList above.
     */
    String Ulr_Get_AvailableCouponList = Url_Base + "api/member/coupon/getCoupon";
    String Url_Delete_Coupon = Url_Base + "api/member/coupon/deleteCoupon";

    /***********************************************
     *
     *
     *          关于支付宝支付逻辑
     *
     ************************************************/

    String Url_Pay_Alipay = Url_Base + "api/pay/aliPay";

    String Url_Pay_WeixinPay = Url_Base + "api/pay/weixinPay";

    String Url_ApplyCash = Url_Base + "api/cashRecord/applyCash";

    String Url_Get_GoodsType = Url_Base + "api/member/deliveryOrder/getGoodsType";

    String Url_Save_SendGoodsOrder = Url_Base + "api/member/deliveryOrder/saveDeliveryOrder";

    String Url_Get_ExpressOrderList = Url_Base + "api/member/deliveryOrder/getMyOrderList";

    String Url_Get_ExpressOrderDetail = Url_Base + "api/member/deliveryOrder/getOrderDetail";

    String Url_ExpressOrder_Cancel = Url_Base + "api/member/deliveryOrder/cancelOrder";

    String Url_ExpressOrder_Confirm = Url_Base + "api/member/deliveryOrder/confirmOrder";

    /**
     * This prepay endpoint sits under a weixinPay prefix, not under the pay prefix used by
     * Url_Pay_WeixinPay.
     */
    String Url_Get_WeiXinPayPrePayId = Url_Base + "api/weixinPay/weixinPay";

    String Url_Get_InviteList = Url_Base + "api/commission/getMyCommission";

    String Url_UpdataMemberInfo = Url_Base + "api/member/updMemberInfo";


}
