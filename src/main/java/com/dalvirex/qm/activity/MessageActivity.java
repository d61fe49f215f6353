/*
 * Shows a message screen with two fixed header rows for system and order notices above a list of
 * private chat conversations from the RongIM client. initData inflates the header rows, builds the
 * list behind a header wrapper and registers a receive listener. onResume loads notices and
 * conversations when an access id is stored, or else may ask the user to log in. Conversations
 * without a cached name start a driver lookup through the presenter, whose answer arrives in
 * success and fills the cache and the matching rows. Every list change goes into one shared
 * dataSource list, and redraws are posted through a Handler as full or single-row refreshes.
 */
package com.dalvirex.qm.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyRecyclerViewAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanDriverInfo;
import com.dalvirex.qm.bean.BeanNewMsg;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.myview.recyclerview.DividerItemDecoration;
import com.dalvirex.qm.myview.recyclerview.HeaderAndFooterWrapper;
import com.dalvirex.qm.pre.PreMessageFragment;
import com.dalvirex.qm.utils.DialogUtils;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends ZhongtfccActivity {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.item_message_avatar1)
    ImageView itemMessageAvatar1;

    @Bind(R.id.item_message_date1)
    TextView itemMessageDate1;

    @Bind(R.id.message_linear_system)
    LinearLayout messageLinearSystem;
    @Bind(R.id.item_message_info1)
    TextView itemMessageInfo1;
    @Bind(R.id.item_message_name1)
    TextView itemMessageName1;
    @Bind(R.id.item_message_avatar)
    ImageView itemMessageAvatar;
    @Bind(R.id.item_message_name)
    TextView itemMessageName;
    @Bind(R.id.item_message_info)
    TextView itemMessageInfo;
    @Bind(R.id.item_message_date)
    TextView itemMessageDate;
    @Bind(R.id.message_linear_order)
    LinearLayout messageLinearOrder;

    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter adapter;
    /**
     * The adapter is given this same list object, so it must be changed in place and never
     * reassigned. Its indices sit after the header rows in the RecyclerView.
     */
    private List<Conversation> dataSource = new ArrayList<>();//本地数据源

    /**
     * Wraps the adapter so systemView and orderView appear as header rows; getHeadersCount
     * converts between wrapper positions and dataSource indices.
     */
    private HeaderAndFooterWrapper mHeaderAndFooter;

    private View orderView;

    private TextView order_name;
    private TextView order_content;
    private TextView order_date;
    private TextView order_redPoint;

    private View systemView;

    private TextView system_name;
    private TextView system_content;
    private TextView system_date;
    private TextView system_redPoint;

    /**
     * Issues the driver-info and new-message requests, whose results come back through success or
     * onFaild with a request code.
     */
    private PreMessageFragment pre;

    /**
     * It is built with the no-argument constructor, so it runs on the thread that constructed the
     * activity. Callers post codes here instead of touching the wrapper directly: 100 redraws
     * everything and 200 redraws one conversation.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case 100://设置数据源
                    if (mHeaderAndFooter != null) {
                        mHeaderAndFooter.notifyDataSetChanged();
                    }
                    break;
                case 200://刷新某一条数据 - 未读数变化和最后一条提醒消息
                    final int position = msg.arg1;
                    if (mHeaderAndFooter != null) {
                        // arg1 is a dataSource index, and adding the header count maps it to the
                        // wrapper position. For example, index 0 with two headers becomes position
                        // 2.
                        mHeaderAndFooter.notifyItemChanged(position + mHeaderAndFooter.getHeadersCount());
                    }
                    break;
            }
        }
    };

    public int setLayoutId() {
        return R.layout.fragment_message;
    }

    public void initData() {
        commonTitle.setText("消息");

        pre = new PreMessageFragment(this);

        // Must run before aboutRecyclerView, which adds systemView and orderView as headers; in
        // the other order the wrapper would be handed null views.
        aboutSysyemAndOrder();
        aboutRecyclerView();
        // Messages received while this screen exists update its list.
        RongIM.setOnReceiveMessageListener(receiveListener);
    }

    /**
     * Turns an incoming message into a Conversation with one unread message, using the sender id
     * when the message has no target id. It fills the name and picture from the cache or starts a
     * driver lookup, then merges the result into the list.
     */
    private final RongIMClient.OnReceiveMessageListener receiveListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(io.rong.imlib.model.Message message, int left) {
            Conversation conversation = new Conversation();
            conversation.setTargetId(message.getTargetId() != null ? message.getTargetId() : message.getSenderUserId());
            conversation.setSenderUserId(message.getSenderUserId());
            conversation.setSentTime(message.getSentTime());
            conversation.setLatestMessage(message.getContent());
            conversation.setUnreadMessageCount(1);
            getUserNameUrl(conversation.getTargetId(), conversation);
            upDataList(conversation);
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the static listener so later messages no longer reach this destroyed activity.
        RongIM.setOnReceiveMessageListener(null);
        super.onDestroy();
    }

    /**
     * 对 - RecyclerView
     */
    private void aboutRecyclerView() {

        recyclerView = (RecyclerView) findViewById(R.id.message_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(dataSource, new MyRecyclerViewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The wrapper reports positions that include the header rows, so subtracting them
                // gives the dataSource index. For example, position 3 with two headers is
                // conversation 1.
                position = position - mHeaderAndFooter.getHeadersCount();
                Conversation conversation  = dataSource.get(position);
                // The count is zeroed and the row is notified with the conversation as payload, so
                // it redraws with no unread messages before the chat opens.
                conversation.setUnreadMessageCount(0);
                mHeaderAndFooter.notifyItemChanged(position + mHeaderAndFooter.getHeadersCount(), conversation);

                RongIM.getInstance().startPrivateChat(MessageActivity.this,  dataSource.get(position).getTargetId(), dataSource.get(position).getSenderUserName());
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST));

        // Headers are added before setAdapter, so the first layout already includes them: first
        // the system row, then the order row.
        mHeaderAndFooter = new HeaderAndFooterWrapper<>(adapter);

        mHeaderAndFooter.addHeaderView(systemView);
        mHeaderAndFooter.addHeaderView(orderView);

        recyclerView.setAdapter(mHeaderAndFooter);

    }

    /**
     * 对 - 系统消息和订单消息
     */
    private void aboutSysyemAndOrder() {

        // The header views and their TextViews are kept in fields so setMsgItemSystem and
        // setMsgItemOrder can change their text later.
        systemView = LayoutInflater.from(this).inflate(R.layout.item_message_system, null);
        system_name = (TextView) systemView.findViewById(R.id.item_message_system_name);
        system_content = (TextView) systemView.findViewById(R.id.item_message_system_info);
        system_date = (TextView) systemView.findViewById(R.id.item_message_system_date);
        system_redPoint = (TextView) systemView.findViewById(R.id.item_message_system_redPoint);
        systemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                system_redPoint.setVisibility(View.GONE);
                Intent intent = new Intent(MessageActivity.this, MessageSystemDetailActivity.class);
                startActivity(intent);
            }
        });

        orderView = LayoutInflater.from(this).inflate(R.layout.item_message_order, null);
        order_name = (TextView) orderView.findViewById(R.id.item_message_order_name);
        order_content = (TextView) orderView.findViewById(R.id.item_message_order_info);
        order_date = (TextView) orderView.findViewById(R.id.item_message_order_date);
        order_redPoint = (TextView) orderView.findViewById(R.id.item_message_order_redPoint);
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                order_redPoint.setVisibility(View.GONE);
                Intent intent = new Intent(MessageActivity.this, MessageOrderDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    public void onResume() {
        super.onResume();

        // An empty access id means no logged-in user; getTalkList applies the same check before
        // requesting notices.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {//已登录状态 - 执行获取消息列表的操作
            recyclerView.setVisibility(View.VISIBLE);
            //获取本地服务 - 会话
            getTalkList();
        } else if (MyApp.Current_Page == App.Currentpage_MessageFragment) {//当前 - 未登录状态
            // Reached only when no user is logged in and the app marks the message page as
            // current. INVISIBLE hides the list but keeps its space; in every other logged-out
            // case onResume does nothing more.
            recyclerView.setVisibility(View.INVISIBLE);
            showLoginDialog();
        }
    }

    /**
     * Cancel only dismisses the dialog. Login opens LoginRegistActivity, and returning from it
     * runs onResume again, which loads the list if an access id is now stored.
     */
    private void showLoginDialog() {
        DialogUtils.initDialog(this, "当前未登录状态，是否登录？", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.dismissDialog();
            }
        }, "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(MessageActivity.this, LoginRegistActivity.class));
            }
        });
    }

    /**
     * 设置 - 本地数据源
     *
     * @param dataSource
     */
    public void setDataSource(List<Conversation> dataSource) {
        // Copies into the existing list rather than keeping the argument, because the adapter
        // holds this.dataSource. An empty argument empties the list, and the redraw is posted
        // through the handler.
        LogUtils.e("设置数据源");
        this.dataSource.clear();
        this.dataSource.addAll(dataSource);
        handler.sendEmptyMessage(100);
    }

    /**
     * 更新本地数据源
     *
     * @param conversation
     */
    public void upDataList(Conversation conversation) {

        // Merges one conversation by target id. An existing entry gets one more unread message and
        // takes the new time, name, sender id, portrait and latest message, and then only that row
        // redraws. Otherwise the conversation is appended and the whole list redraws. For example,
        // target "a" at index 0 with 2 unread becomes 3, and code 200 with arg1 0 is posted.
        boolean isHavaSame = false;
        // A received private message's chat is the one with its sender.
        if (conversation.getTargetId() == null) conversation.setTargetId(conversation.getSenderUserId());
        // The loop does not stop at the first match, so every entry with the same target id is
        // updated and redrawn.
        for (int i = 0; i < dataSource.size(); i++) {
            Conversation con = dataSource.get(i);
            //遍历本地集合数据
            if (conversation.getTargetId() != null && conversation.getTargetId().equals(con.getTargetId())) {
                //表明本地的会话集合中已存在该回话
                isHavaSame = true;

                //更新其未读数
                con.setUnreadMessageCount(con.getUnreadMessageCount() + 1);
                //更新其未读显示时间
                con.setSentTime(conversation.getSentTime());
                //更新其名称
                con.setSenderUserName(conversation.getSenderUserName());
                con.setSenderUserId(conversation.getSenderUserId());
                //更新其头像路径
                con.setPortraitUrl(conversation.getPortraitUrl());
                //更新其显示内容（最后一条促刹消息的内容 - 文本消息可显示，图片消息，位置消息这些无法显示）
                con.setLatestMessage(conversation.getLatestMessage());

                //通过handle的方法，通知该条item刷新
                handler.sendMessage(handler.obtainMessage(200, i, 0));
            }
        }

        if (!isHavaSame) {
            //执行到这里，表明集合中无该条会话 - 执行添加本地集合数据，刷新DataSource
            dataSource.add(conversation);

            handler.sendEmptyMessage(100);
        }

    }

    public void addListener() {
    }

    /**
     * Requests only for a non-null, non-empty id; "".equals(null) is false, so null is rejected by
     * the second check. The loading dialog shown here is closed in success or onFaild.
     */
    private void getDriverInfo(String driver_id) {
        if (!"".equals(driver_id) && driver_id != null) {
            showLoadingDialog(null);
            pre.getDriverInfo(driver_id);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);

        // Closed before dispatch for every request code.
        dismissLoadingDialog();

        switch (requestCode) {
            case CommonData.Request_Code_GetDriverInfo:
                getDriverInfoSuccess(obj);
                break;
            case CommonData.Request_Code_GetNewMsg:
                getNewMsgSuccess(obj);
                break;
        }
    }

    private void getNewMsgSuccess(Object obj) {
        BeanNewMsg bean = (BeanNewMsg) obj;
        if (bean.isSuccess()) {
            // Only result sizes 0, 1 and 2 are handled. With one notice, its msgType picks the
            // header row. With two, if the first is a system notice the second fills the order
            // row, and otherwise the first fills the order row and the second the system row.
            if (bean.getResult().size() == 1) {
                if (bean.getResult().get(0).getMsgType() == App.Type_Msg_System) {
                    //系统消息
                    String date = bean.getResult().get(0).getAddTime();
                    String content = bean.getResult().get(0).getContent();
                    setMsgItemSystem(date, content);
                } else if (bean.getResult().get(0).getMsgType() == App.Type_Msg_Order) {
                    //订单消息
                    String date = bean.getResult().get(0).getAddTime();
                    setMsgItemOrder(date);
                }
            } else if (bean.getResult().size() == 2) {
                if (bean.getResult().get(0).getMsgType() == App.Type_Msg_System) {
                    //系统消息
                    String system_date = bean.getResult().get(0).getAddTime();
                    String system_content = bean.getResult().get(0).getContent();
                    setMsgItemSystem(system_date, system_content);

                    //订单消息
                    String order_date = bean.getResult().get(1).getAddTime();
                    setMsgItemOrder(order_date);

                } else {
                    //系统消息
                    String system_date = bean.getResult().get(1).getAddTime();
                    String system_content = bean.getResult().get(1).getContent();
                    setMsgItemSystem(system_date, system_content);

                    //订单消息
                    String order_date = bean.getResult().get(0).getAddTime();
                    setMsgItemOrder(order_date);
                }
            } else if (bean.getResult().size() == 0) {
                // 全部为空
                setMsgItemSystem("", "");
                // Both setters ignore empty strings, so an empty result leaves the headers showing
                // whatever they already show.
                setMsgItemOrder("");
            }
        } else {
            // When the request is not successful, the server's message is shown as a toast
            // instead.
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void setMsgItemSystem(String date, String content) {
        // The view fields are null until aboutSysyemAndOrder has run. The row changes only when
        // both date and content are non-empty.
        if (system_date != null && system_content != null && system_name != null) {
            if (!"".equals(date) && !"".equals(content)) {
                // Keeps the eleven characters at indices 5 through 15, so date must be at least 16
                // characters long.
                String show_date = date.substring(5, 16);

                system_date.setText(show_date);
                system_name.setText(App.String_Msg_SystemTitle);
                system_content.setText(content);
            }
        }
    }

    private void setMsgItemOrder(String date) {
        if (order_date != null && order_content != null && order_name != null) {
            if (!"".equals(date)) {
                String show_date = date.substring(5, 16);

                order_date.setText(show_date);
                order_name.setText(App.String_Msg_OrderTitle);
                // The order row shows this fixed text, not the notice's own content.
                order_content.setText("您有一条新订单~");
            }
        }
    }

    private void getDriverInfoSuccess(Object obj) {
        BeanDriverInfo bean = (BeanDriverInfo) obj;
        // The cache key is "s_" plus the driver uid. It must equal a conversation's target id for
        // the loop below to give that row the new name and picture.
        if (bean.isSuccess()) {
            //添加司机头像的数据库
            SQLiteUtils.addDataToDB("s_" + bean.getResult().getDriverInfo().getUid(), bean.getResult().getDriverInfo().getDriverName(), UrlData.Url_Base_Img + bean.getResult().getDriverInfo().getDriverImage());
            //刷新数据源
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("s_" + bean.getResult().getDriverInfo().getUid(), bean.getResult().getDriverInfo().getDriverName(), Uri.parse(UrlData.Url_Base_Img + bean.getResult().getDriverInfo().getDriverImage())));
            // The rows of that driver's chat take the name and picture just cached.
            for (Conversation con : dataSource) {
                if (("s_" + bean.getResult().getDriverInfo().getUid()).equals(con.getTargetId())) getUserNameUrl(con.getTargetId(), con);
            }
            // One full redraw after the loop covers every row that changed.
            handler.sendEmptyMessage(100);
        }
    }


    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // Closes the dialog opened by getDriverInfo so a failed lookup does not leave it on
        // screen.
        dismissLoadingDialog();
    }

    /**
     * 获取会话列表
     */
    private void getTalkList() {

        //获取最新消息
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // The new-message request fills the two header rows through success; the conversation list
        // below is requested separately.
        if (!"".equals(access_id)) {
            pre.getNewMsg(access_id);
        }

        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    // A null list is treated as empty, so the conversation list is cleared.
                    if (conversations == null) {
                        setDataSource(new ArrayList<>());
                    } else {
                        LogUtils.e("size == " + conversations.size());
                        if (conversations.size() > 0) {

                            for (int i = 0; i < conversations.size(); i++) {
                                LogUtils.e("---position -- " + i + "getUnreadMessageCount----"
                                        + conversations.get(i).getUnreadMessageCount());
                                LogUtils.e("---position -- " + i + "getReceivedTime----"
                                        + conversations.get(i).getReceivedTime());
                                LogUtils.e("---position -- " + i + "getLatestMessage----"
                                        + conversations.get(i).getLatestMessage());
                                LogUtils.e("---position -- " + i + "getLatestMessage----"
                                        + conversations.get(i).getSenderUserId());
                                LogUtils.e("---position -- " + i + "getSenderUserName----"
                                        + conversations.get(i).getSenderUserName());
                                LogUtils.e("---position -- " + i + "getPortraitUrl----"
                                        + conversations.get(i).getPortraitUrl());

                                conversations.get(i).getSenderUserId();
                                String id = conversations.get(i).getTargetId();

                                Conversation conversation = conversations.get(i);
                                // Names and portraits are filled in before setDataSource copies
                                // the list. Conversations not in the cache start a driver lookup
                                // whose answer updates their rows later.
                                getUserNameUrl(id, conversation);
                            }

                            setDataSource(conversations);

                        } else if (conversations.size() == 0) {
                            //设置默认值 - 空数组
                            setDataSource(conversations);
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Errors are only logged, and the current list stays as it is.
                    LogUtils.e("ResultCallback--onError" + errorCode.getValue());
                    LogUtils.e("ResultCallback--onError" + errorCode.getMessage());
                }
            });
        }
    }

    private void getUserNameUrl(String targetId, Conversation conversation) {
        // Reads the RongIM user cache. On a hit it copies the name and portrait into the
        // conversation, with a missing portrait becoming null. On a miss it asks for driver info,
        // using targetId as the driver id.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo != null) {
            String name = userInfo.getName();
            Uri portraitUri = userInfo.getPortraitUri();

            LogUtils.e("name" + name);
            conversation.setSenderUserName(name);

            LogUtils.e("portraitUri" + portraitUri);
            conversation.setPortraitUrl(portraitUri != null ? portraitUri.toString() : null);
        } else {
            //本地无缓存 - 单独请求该司机信息
            getDriverInfo(targetId);
        }
    }
}
