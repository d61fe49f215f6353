/*
 * Shared constants for page ids, ride and delivery order states with their display labels,
 * payment, push and message types, stored-setting key names, list page size and login parameters.
 * Members of an interface are implicitly public, static and final, so any class can read them
 * directly.
 */
package com.dalvirex.qm.inter;

public interface App {
    int Currentpage_HomeFragment = 100;
    int Currentpage_MessageFragment = 200;
    int Currentpage_MineFragment = 300;
    int Order_State_Express_wait4Receive = 1;
    int Order_State_Express_haveSend = 2;
    int Order_State_Express_haveFinish = 3;
    int Order_State_Express_haveFinish_Confirm = 4;
    /**
     * Cancelled is -1, apart from the positive active states; 0 is taken by the saved state below
     * and also serves as the all entry in the filter arrays at the end.
     */
    int Order_State_Express_haveCancel = -1;
    int getOrder_State_Express_SaveOrder = 0;

    String string_expressOrder_wait4Receive = "待取货";
    String string_expressOrder_haveSend = "待收货";
    String string_expressOrder_haveFinish = "已送达";
    String string_expressOrder_haveFinish_Confirm = "已完成";
    String string_expressOrder_haveCancel = "已取消";

    int Order_State_Wait4Aboard = 1;
    int Order_State_Haveboard = 2;
    int Order_State_HaveCancel = -1;
    int Order_State_HaveDebus = 5;
    int Debuggable = 5;
    int PayMethod_SendGoods_ReceiveManPay = 2;
    String PayMethod_SendGoods_ReceiveManPay_String = "收货人付款";
    int PayMethod_SendGoods_SendManPay = 1;
    String PayMethod_SendGoods_SendManPay_String = "发货人付款";


    int Type_Member_DownCar = 0;
    int Type_Member_UpCar = 1;

    String Type_Push_Driver_AcceptOrder = "driverAcceptOrder";
    String Type_Push_Member_UpCar = "memberUpCar";
    String Type_Push_Member_DownCar = "memberDownCar";

    int Type_Msg_System = 1;
    int Type_Msg_Order = 2;

    int Type_SiRenDingZhi = 3;
    int Type_TongCheng = 1;
    int Type_FanCheng = 2;

    String Type_CommentList_Car = "car";
    String Type_CommentList_Delivery = "delivery";

    /**
     * Each value is the literal key string itself; editing one makes lookups use the new string,
     * so anything stored under the old string is no longer read through that key.
     */
    String Key_SharesPreferences_Access_Token = "access_token";
    String Key_SharesPreferences_Access_Id = "access_id";
    String Key_SharesPreferences_IdCard = "idCard";
    String Key_SharesPreferences_Password = "password";
    String Key_SharesPreferences_Role = "role";
    String Key_SharesPreferences_DriveState = "driveState";
    String Key_SharesPreferences_UnPayUid = "unPayUid";
    String Key_SharesPreferences_RongCloudToken = "rongCloudToken";
    String Key_SharesPreferences_MemberName = "memberName";
    String Key_SharesPreferences_RealName = "realName";
    String Key_SharesPreferences_Phone = "phone";
    String Key_SharesPreferences_HeadImage = "headImage";
    String Key_SharesPreferences_Money = "money";
    String Key_SharesPreferences_InDebt = "inDebt";
    String Key_SharesPreferences_ChannelId = "channelId";
    String Key_SharesPreferences_RecommentCode = "recommendCode";

    int pageSize = 10;

    String String_Msg_SystemTitle = "系统消息";
    String String_Msg_OrderTitle = "订单消息";

    String Type_Cash_Alipay = "alipay";
    String Type_Cash_Union = "bank";

    String Current_City = "临沂市";

    String Grant_Type = "password";
    String Client_Id = "YOUR_CLIENT_ID";
    String Client_Secret = "YOUR_CLIENT_SECRET";

    /**
     * Parallel to ints_orderState: the label at index i goes with the state at index i. Index 3,
     * '已下车', selects 5, which is Order_State_HaveDebus, and index 0 selects 0 for all orders. Both
     * arrays must keep the same length and order.
     */
    String[] strings_orderState = new String[]{"全部", "待上车", "已上车", "已下车", "已取消"};
    /**
     * final fixes only the array reference; its elements can still be overwritten at run time.
     */
    int[] ints_orderState = new int[]{0, 1, 2, 5, -1};

    String[] strings_express_orderState = new String[]{"全部", "待取货", "待收货", "已完成", "已取消"};
    int[] ints_express_orderState = new int[]{0, 1, 2, 3, -1};
}
