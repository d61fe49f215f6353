/*
 * Integer tags that identify each kind of server request and come back with each reply to a
 * screen's success or failure callback, where a switch on the tag picks the handler. Several
 * values are derived from earlier ones, so editing a base value shifts its dependants. All current
 * values are distinct, which lets a switch tell replies apart.
 */
package com.dalvirex.qm.inter;

public interface CommonData {

    int Request_Code_Member_Regist = 10;
    /**
     * Derived chain: Regist is 10, so CheckCode is 11, GetIdentifyingCode 12 and Authorize 13.
     */
    int Request_Code_Member_CheckCode = Request_Code_Member_Regist + 1;

    /**
     * 获取验证码*
     */
    int Request_Code_Member_GetIdentifyingCode = Request_Code_Member_CheckCode + 1;
    /**
     * 登录
     */
    int Request_Code_Member_Authorize = Request_Code_Member_GetIdentifyingCode + 1;
    /**
     * 重置密码
     */
    int Request_Code_Member_Reset_Pwd = Request_Code_Member_Authorize + 2;
    /**
     * 请求Member资料*
     */
    int Request_Code_Member_Info = Request_Code_Member_Authorize + 1;
    /**
     * Member_Info is 13 + 1 = 14, so UploadHeadImage is 18 and Common_Logout below is 18 - 2 = 16.
     * Reset_Pwd above is 13 + 2 = 15, so the login group spans 10 to 18 with 17 unused.
     * Declaration order does not decide these values.
     */
    int Request_Code_UploadHeadImage = Request_Code_Member_Info + 4;


    int Request_Code_Common_Logout = Request_Code_UploadHeadImage - 2;

    /**
     * 地址信息_获取所有省*
     */
    int Request_Code_GetAllProvince = 5;
    /**
     * 地址信息_获取所有市*
     */
    int Request_Code_GetAllCity = 6;
    /**
     * 地址信息_获取所有县*
     */
    int Request_Code_GetAllCounty = 7;

    int Request_Code_GetNearByCar = 8;

    /**
     * 查询订单
     ***/
    int Request_Code_GetOrderLlist = 40;

    /**
     * 获取订单明细
     */
    int Request_Code_GetOrderDetail = 41;

    /**
     * 删除订单
     */
    int Request_Code_DeleteOrder = 51;

    /****
     * 查询行程
     *****/
    int Request_Code_GetTravelList = 50;


    /**
     * GetTravelList is 50, so CancelOrder is 52, which lies between DeleteOrder at 51 and the
     * comment group that starts at 60.
     */
    int Request_Code_CancelOrder = Request_Code_GetTravelList + 2;

    /****选择起始地点*/
    int Request_Code_ChooseStart = 20;
    /****选择结束地点*/
    int Request_Code_ChooseEnd = Request_Code_ChooseStart + 1;

    /*****查询发票额度*/
    int Request_Code_GetBillAmount = 70;
    /*****申请发票*/
    int Request_Code_ApplyBill = Request_Code_GetBillAmount + 1;


    /*****获取优惠券列表*/
    int Request_Code_GetCouponList = 80;
    /*****领取优惠券*/
    int Request_Code_ApplyCoupon = Request_Code_GetCouponList + 1;
    /*****可用优惠券列表*/
    int Request_Code_GetAvailableCouponList = Request_Code_GetCouponList + 2;
    /*****删除优惠券*/
    int Request_Code_DeleteCoupon = Request_Code_GetCouponList + 3;

    int Request_Code_GetOrderPrice = 90;
    int Request_Code_GetCommentList = 60;

    int Request_Code_DeleteComment = 61;
    int Request_Code_OrderComment = 62;

    int Request_Code_OrderCommentLabel = 63;
    int Request_Code_SaveOrder = 30;
    int Request_Code_SaveOpinion = 64;
    int Request_Code_OrderCommentExpress = 65;
    /*********获取IM的Token*/
    int Request_Code_RefreshRongCloudToken = Request_Code_GetOrderPrice + 11;
    /**
     * GetOrderPrice is 90, so RefreshChannelId is 100 and the RongCloud token code above is 101;
     * changing GetOrderPrice moves both.
     */
    int Request_Code_RefreshChannelId = Request_Code_GetOrderPrice + 10;


    int Request_Code_GetMyMsgList = 120;
    int Request_Code_DeleteMsg = 122;
    int Request_Code_GetNewMsg = 123;

    /**
     * Sits at 121, inside the message block between GetMyMsgList at 120 and DeleteMsg at 122.
     */
    int Request_Code_GetDriverInfo = 121;

    /**********************************************
     *
     * 支付宝支付
     *
     * ***********************************************/
    int Request_Code_PayAlipay = 110;
    /*****微信支付****/
    int Request_Code_PayWeiXinPay = Request_Code_PayAlipay + 1;
    /******获取微信prePayId****/
    int Request_Code_GetWeiXinPayPrepayId = Request_Code_PayAlipay + 40;

    /*****申请提现*/
    int Request_Code_ApplyCash = 130;


    /*****获取邀请列表*/
    int Request_Code_GetInviteList = 131;


    //    生成优惠券
    int Request_Code_MakeCoupon = 140;

    /****************************************************
     *
     * 以下是关于找人帮忙的逻辑
     *
     * ***************************************************/
    int Request_Code_Get_GoodsType = 160;
    /**
     * Delivery-order requests run consecutively from GetGoodsType at 160 up to
     * ExpressOrder_Confirm at 165.
     */
    int Request_Code_Save_SendGoodsOrder = 161;
    int Request_Code_Get_ExpressOrderList = 162;

    int Request_Code_Get_ExpressOrderDetail = 163;
    int Request_Code_ExpressOrder_Cancel = 164;
    int Request_Code_ExpressOrder_Confirm = 165;

    /*****修改个人姓名信息*****/
    int Request_Code_UpdataMemberInfo_Name = 171;
    /******性别修改******/
    int Request_Code_UpdataMemberInfo_Sex = 172;
    /*****生日修改*****/
    int Request_Code_UpdataMemberInfo_Birthday = 173;

    /*****所在区域修改*****/
    int Request_Code_UpdataMemberInfo_Area = 174;
    /*****真实名称修改******/
    int Request_Code_UpdataMemberInfo_RealName = 175;
    /*****身份证号码*/
    int Request_Code_UpdataMemberInfo_IdCard = 176;


}
