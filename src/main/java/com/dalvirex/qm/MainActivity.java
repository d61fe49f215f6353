/*
 * Hosts the app's three bottom tabs and keeps the Rong IM session tied to this screen. initView
 * builds the fragments, shows home, queues any push payload from the launch intent and starts an
 * update check. onResume then connects through MyConnectCallBack, whose success callback registers
 * the unread-count listener. Tab clicks swap the container fragment through ChangeFragmentHelper
 * and disable the chosen tab; opening messages loads the conversation list on a worker thread and
 * hands it to MessageFragment on the UI thread. Incoming messages and user-info lookups are
 * answered from the Rong user cache and the local friend table.
 */
package com.dalvirex.qm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.android.pushservice.PushManager;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.myupdate.OnUpdateListener;
import com.dalvirex.myupdate.UpdateBean;
import com.dalvirex.myupdate.UpdateUtils;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanRefreshRongCloudToken;
import com.dalvirex.qm.bean.EntityFriend;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.home.HomeFragment;
import com.dalvirex.qm.fragment.message.MessageFragment;
import com.dalvirex.qm.fragment.my.MineFragment;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.pre.PreMainActivity;
import com.dalvirex.qm.utils.ActivityStack;
import com.dalvirex.qm.utils.AppUtils;
import com.dalvirex.qm.utils.FragmentUtils;
import com.dalvirex.qm.utils.SQLiteUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ZhongtfccActivity implements View.OnClickListener, RongIM.UserInfoProvider, RongIMClient.OnReceiveMessageListener,
        OnUpdateListener {
    @Bind(R.id.main_img_home)
    ImageView main_ImgHome;
    @Bind(R.id.main_img_mine)
    ImageView main_ImgMine;
    @Bind(R.id.main_relative_home)
    RelativeLayout mainRelativeHome;
    @Bind(R.id.main_message_redPoint)
    TextView mainMessageRedPoint;
    @Bind(R.id.main_message)
    FrameLayout mainMessage;
    @Bind(R.id.main_relative_message)
    RelativeLayout mainRelativeMessage;
    @Bind(R.id.main_relative_mine)
    RelativeLayout mainRelativeMine;
    @Bind(R.id.main_linearLayout)
    LinearLayout mainRadioGroup;
    @Bind(R.id.main_linear_container)
    LinearLayout mainLinearContainer;
    @Bind(R.id.main_txt_home)
    TextView mainTxtHome;
    @Bind(R.id.main_img_message)
    ImageView mainImgMessage;
    @Bind(R.id.main_txt_message)
    TextView mainTxtMessage;
    @Bind(R.id.main_txt_mine)
    TextView mainTxtMine;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * only ever warns.
     */
    private long mExitTime;
    private FragmentUtils fragmentUtils;
    private ChangeFragmentHelper helper;
    private MessageFragment messageFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private FragmentManager manager;
    /**
     * Target of setMemberState calls. It is repointed at each new HomeFragment built on a home tab
     * click, so it tracks the home instance shown last.
     */
    private ChangeMemberState changeStateListener;
    /**
     * Created in initView and used in onResume, so onResume depends on initView having run first.
     */
    private MyConnectCallBack myConnectCallBack;
    /**
     * Friend rows from the local database, reloaded on each getUserInfo call and searched by user
     * id.
     */
    private List<EntityFriend> userIdList = new ArrayList<EntityFriend>();
    private boolean isSetData = true;
    /**
     * Delays push handling: aboutIntent posts the message, and the handler reads whatever intent
     * is current when it fires, so a newer intent stored by onNewIntent wins.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 66666:
                    Intent intent = getIntent();
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // Each push type opens a different popup, and an unknown or missing type
                        // does nothing. The pickup and arrival popups take only the order uid,
                        // while a driver accepting an order passes the driver uid and name.
                        String messageType = bundle.getString("messageType");
                        if ("pickUpDeliveryOrder".equals(messageType)) {
                            AppUtils.showPickUpGoodsPopupWindow(bundle.getString("orderUid"));
                        } else if ("deliveryOrderArrive".equals(messageType)) {
                            AppUtils.showArriveGoodsPopupWindow(bundle.getString("orderUid"));
                        } else if (App.Type_Push_Driver_AcceptOrder.equals(messageType)) {//司机有抢单的情况
                            AppUtils.showOrderDialog(messageType, bundle.getString("DriverUid"), bundle.getString("driverName"));
                        }
                    }
                    break;

                default:
                    break;
            }

        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void addListener() {
        mainRelativeHome.setOnClickListener(this);
        mainRelativeMessage.setOnClickListener(this);
        mainRelativeMine.setOnClickListener(this);
        // Marks home as the selected tab from the start: a disabled tab is the one being shown, so
        // it can't be clicked again.
        setEnable(false, true, true);
    }

    @Override
    public void initView() {
        //  百度推送服务的绑定
        PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        // On connect success the callback runs setUnReadListener, which covers the case where
        // onResume found the IM not yet connected.
        myConnectCallBack = new MyConnectCallBack(this, new Runnable() {
            @Override
            public void run() {
                setUnReadListener();
            }
        });
        manager = getSupportFragmentManager();
        helper = new ChangeFragmentHelper();


        //消息界面
        messageFragment = new MessageFragment();
        //首页
        homeFragment = new HomeFragment();
        // setMemberState goes to this home fragment until a home click replaces it.
        changeStateListener = homeFragment;
        //我的界面
        mineFragment = new MineFragment();

        helper.setTargetFragment(homeFragment);
        MyApp.Current_Page = App.Currentpage_HomeFragment;
        // Home is shown first, and Current_Page is set to match before the swap.
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.main_linear_container);
        setEnable(false, true, true);
        Intent intent = getIntent();
        // Handles a push payload that launched the activity.
        aboutIntent(intent);

        // The friend table is read only when the database helper exists. Otherwise userIdList
        // stays empty until getUserInfo reloads it.
        if (MyApp.getHelper() != null) {
            userIdList = SQLiteUtils.getDataFromDB(userIdList, null);
            LogUtils.e("userIdList" + userIdList);
        }
        // The activity is its own update listener, and the three callbacks below receive the
        // outcome.
        UpdateUtils.getInstance().getUpdate(this, this);

    }

    @Override
    public void needForceUpdate(UpdateBean updateBean) {
        // Passing true makes the update dialog forced; needUpdate passes false for an optional
        // one.
        SplashActivity.showUpdateDialog(this, updateBean.getDownloadUrl(), true, null);
    }

    @Override
    public void needUpdate(UpdateBean updateBean) {
        SplashActivity.showUpdateDialog(this, updateBean.getDownloadUrl(), false, null);
    }

    @Override
    public void noNeedUpdate() {
    }

    /**
     * 处理推送推过来的的数据
     **/
    private void aboutIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Any extras schedule the push check one second later. The message type is inspected
            // only in the handler, so extras without a known type end in no action.
            handler.sendEmptyMessageDelayed(66666, 1000);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("----------------------onNewIntent  -------------------");
        // setIntent replaces the stored intent, so the delayed handler reads this push rather than
        // the launch intent.
        setIntent(intent);

        aboutIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean connected = MyApp.isConnect();
        // Registers the user-info provider and the message listener when a connect was just
        // started or a session already exists. With no stored token and no session, neither is
        // set.
        if (myConnectCallBack.connect() || connected) {
            RongIM.setUserInfoProvider(MainActivity.this, true);
            RongIM.setOnReceiveMessageListener(this);
        }
        // An existing session gets the unread listener now; a fresh connect gets it from onSuccess
        // instead.
        if (connected) {
            setUnReadListener();
        }
    }

    /**
     * 融云链接回调, for this screen and MainNewActivity. A refused token is refreshed from the
     * server on the screen's behalf, and the new one is tried.
     **/
    static class MyConnectCallBack extends RongIMClient.ConnectCallback {

        private final ZhongtfccActivity activity;
        private final Runnable onConnected;
        private final PreMainActivity pre;
        /**
         * Token last used to connect: connect reads it from preferences, and a successful refresh
         * replaces it.
         */
        private String rongcloudToken;

        MyConnectCallBack(ZhongtfccActivity activity, Runnable onConnected) {
            this.activity = activity;
            this.onConnected = onConnected;
            // The refresh reports here; a failure gets the screen's own handling (toast, dialog closed).
            pre = new PreMainActivity(null) {
                @Override
                public void success(Object obj, int requestCode) {
                    activity.dismissLoadingDialog();
                    // Closes the dialog opened by refreshRongCloudToken before reconnecting with
                    // the result.
                    refreshRongCloudTokenSuccess(obj);
                }

                @Override
                public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
                    activity.onFaild(requestCode, isCancell, ex);
                }
            };
        }

        /**
         * Connects when a token is stored and the IM is not connected yet; true when it does.
         */
        boolean connect() {
            // The empty-string default means no token was saved, and then connect returns false
            // without touching the IM.
            rongcloudToken = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_RongCloudToken, "");
            if (!"".equals(rongcloudToken)) {
                if (!MyApp.isConnect()) {
                    LogUtils.e("connect --------------");
                    RongIM.connect(rongcloudToken, this);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTokenIncorrect() {
            // Rong rejected the token, so a new one is fetched and the reconnect happens in
            // refreshRongCloudTokenSuccess.
            refreshRongCloudToken();
        }

        @Override
        public void onSuccess(String token) {
            LogUtils.e("——onSuccess— ");
            // Records the session app-wide, so connect and onResume skip reconnecting.
            MyApp.setIsConnect(true);
            if (onConnected != null) {
                onConnected.run();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // Errors are only logged. isConnect keeps its value and no retry is made here.
            LogUtils.e("——onError— -" + errorCode.getValue());
        }

        /**
         * 刷新融云Token
         **/
        private void refreshRongCloudToken() {
            String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
            // Without a stored access id there is no refresh request and no dialog, so the IM
            // stays disconnected.
            if (!"".equals(access_id)) {
                activity.showLoadingDialog(null);
                pre.refreshRongCloudToken(access_id);
            }
        }

        private void refreshRongCloudTokenSuccess(Object obj) {
            // obj is expected to be the BeanRefreshRongCloudToken returned by the refresh request.
            BeanRefreshRongCloudToken bean = (BeanRefreshRongCloudToken) obj;
            if (bean.isSuccess()) {
                rongcloudToken = bean.getResult().getToken();
                // Reconnects with this same callback, so a token that is rejected again starts
                // another refresh.
                RongIM.connect(rongcloudToken, this);
            } else {
                // A refused refresh shows the server's message, and no connect follows.
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    /**
     * 设置未读消息数量的监听
     **/
    private void setUnReadListener() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener());
            // Two listeners are registered: one without a type filter and one limited to private
            // conversations.
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.PRIVATE);
        }
    }

    private class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {

        @Override
        public void onMessageIncreased(int count) {
            LogUtils.e("count == " + count);
            if (mainMessageRedPoint != null) {
                // A count of 0 hides the badge. Counts from 1 to 99 show the number, and 100 or
                // more show "99+" (150 gives "99+"). A negative count leaves the badge as it is.
                if (count == 0) {
                    mainMessageRedPoint.setVisibility(View.GONE);
                } else if (count > 0) {
                    mainMessageRedPoint.setVisibility(View.VISIBLE);
                    mainMessageRedPoint.setText(count < 100 ? count + "" : "99+");
                }
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.main_relative_home:
                // Home gets a new fragment on each click, while messages and mine reuse the
                // instances built in initView. changeStateListener follows the new home fragment.
                fragment = new HomeFragment();
                changeStateListener = (HomeFragment) fragment;

                setEnable(false, true, true);
                MyApp.Current_Page = App.Currentpage_HomeFragment;
                break;
            case R.id.main_relative_message:
                fragment = messageFragment;
                MyApp.Current_Page = App.Currentpage_MessageFragment;
                // The conversation list is fetched on a new thread, and getTalkList passes its
                // result to the fragment through runOnUiThread.
                if (isSetData) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getTalkList();
                        }
                    }).start();
                }

                setEnable(true, false, true);
                break;
            case R.id.main_relative_mine:
                MyApp.Current_Page = App.Currentpage_MineFragment;
                fragment = mineFragment;

                setEnable(true, true, false);
                break;
        }

        // Whichever tab was picked replaces the content of main_linear_container.
        helper.setTargetFragment(fragment);
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.main_linear_container);
    }

    /**
     * 设置button 是否可用
     **/
    public void setEnable(boolean homeEnabled, boolean messageEnabled, boolean mineEnabled) {
        // Each flag covers one tab's container, icon and label together. Pass false for the tab
        // being shown, for example (true, false, true) when messages is open.
        mainRelativeMessage.setEnabled(messageEnabled);
        mainRelativeMine.setEnabled(mineEnabled);
        mainRelativeHome.setEnabled(homeEnabled);

        mainTxtHome.setEnabled(homeEnabled);
        main_ImgHome.setEnabled(homeEnabled);

        mainImgMessage.setEnabled(messageEnabled);
        mainTxtMessage.setEnabled(messageEnabled);
        main_ImgMine.setEnabled(mineEnabled);
        mainTxtMine.setEnabled(mineEnabled);
    }

    /**
     * 设置司机状态改变监听
     *
     * @param driveState
     */
    public void setMemberState(int driveState) {
        // Forwards to the home fragment currently set as listener. initView must have run first,
        // or the call fails on a null listener.
        changeStateListener.changeState(driveState);
    }

    /**
     * Implemented by HomeFragment, since both initView and onClick assign a HomeFragment to a
     * field of this type.
     */
    public interface ChangeMemberState {
        public void changeState(int driverState);
    }


    // 提供用户信息
    @Override
    public UserInfo getUserInfo(String userId) {
        UserInfo info = null;
        // Reloads the friend table on every lookup, then returns the first row whose user id
        // matches. It returns null when no row matches, for example for a user missing from the
        // table.
        userIdList = SQLiteUtils.getDataFromDB(userIdList, null);
        for (EntityFriend friend : userIdList) {
            if (friend.getUserId().equals(userId)) {
                LogUtils.e("friend" + friend.getPortraitUri());
                // Uri.parse receives the stored portrait string unchanged.
                info = new UserInfo(friend.getUserId(), friend.getUserName(), Uri.parse(friend.getPortraitUri()));
                return info;
            }
        }
        LogUtils.e("UserId is ：" + userId);
        return info;
    }

    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int left) {

        // Builds a conversation from the single incoming message: sent time, sender and target
        // ids, sender name and portrait from the Rong cache, and the content.
        Conversation conversation = new Conversation();
        LogUtils.e("message" + message);
        LogUtils.e("getSentTime" + message.getSentTime());
        LogUtils.e("getSenderUserId" + message.getSenderUserId());
        conversation.setSentTime(message.getSentTime());
        conversation.setSenderUserId(message.getSenderUserId());
        conversation.setTargetId(message.getTargetId());
        getUserNameUrl(message.getSenderUserId(), conversation);
        conversation.setLatestMessage(message.getContent());

        if (messageFragment != null) {
            messageFragment.upDataList(conversation);
        }
        // Returns false after passing the message on to the message fragment.
        return false;
    }

    /**
     * 获取会话列表
     **/
    private void getTalkList() {
        if (RongIM.getInstance() != null) {
            // Runs on the worker thread started in onClick. Results are posted to the UI thread
            // before they reach the fragment.
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(final List<Conversation> conversations) {
                    if (conversations != null) {
                        LogUtils.e("size == " + conversations.size());

                        // A null or empty list leaves the fragment's data untouched.
                        if (conversations.size() > 0) {
                            for (int i = 0; i < conversations.size(); i++) {
                                LogUtils.e("---position -- " + i + "getUnreadMessageCount----" + conversations.get(i).getUnreadMessageCount());
                                LogUtils.e("---position -- " + i + "getReceivedTime----" + conversations.get(i).getReceivedTime());
                                LogUtils.e("---position -- " + i + "getLatestMessage----" + conversations.get(i).getLatestMessage());
                                LogUtils.e("---position -- " + i + "getSenderUserName----" + conversations.get(i).getSenderUserName());
                                LogUtils.e("---position -- " + i + "getPortraitUrl----" + conversations.get(i).getPortraitUrl());
                                String senderUserId = conversations.get(i).getSenderUserId();
                                String id = conversations.get(i).getTargetId();
                                LogUtils.e("---position -- " + i + "id----" + id);
                                LogUtils.e("---position -- " + i + "getId----" + senderUserId);
                                Conversation conversation = conversations.get(i);
                                // Fills the name and portrait by target id here, whereas
                                // onReceived looks them up by sender id.
                                getUserNameUrl(id, conversation);

                                if (conversation.getLatestMessage() instanceof TextMessage) {
                                    TextMessage textMessage = (TextMessage) conversation.getLatestMessage();
                                    LogUtils.e("---content" + textMessage.getContent());
                                    LogUtils.e("---extra" + textMessage.getExtra());
                                }
                            }
                            if (messageFragment != null) {
                                // The enriched list is handed to the fragment on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        messageFragment.setDataSource(conversations);
                                    }
                                });
                            }
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    LogUtils.e("ResultCallback--onError" + errorCode.getValue());
                    LogUtils.e("ResultCallback--onError" + errorCode.getMessage());
                }
            });
        }
    }

    /**
     * 獲取用戶的信息
     **/
    private void getUserNameUrl(String senderUserId, Conversation conversation) {
        // Reads the Rong user cache. When it has no entry, the conversation keeps its existing
        // name and portrait.
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(senderUserId);
        LogUtils.e("userInfo" + userInfo);
        if (userInfo != null) {
            String name = userInfo.getName();
            Uri portraitUri = userInfo.getPortraitUri();
            LogUtils.e("name" + name);
            conversation.setSenderUserName(name);

            LogUtils.e("portraitUri" + portraitUri);
            // A missing portrait stores null rather than the text "null".
            conversation.setPortraitUrl(portraitUri != null ? portraitUri.toString() : null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit: the first shows the toast and stamps
            // mExitTime, and a second inside the window clears the activity stack and kills the
            // process. Presses at 10,000 and 11,500 ms exit, while presses at 10,000 and 12,500
            // only warn again.
            if ((System.currentTimeMillis() - mExitTime) > 2000)  // System.currentTimeMillis()无论何时调用，肯定大于2000
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityStack.getScreenManager().clearAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            isHandled = true;
        } else {
            // Other keys keep their default handling.
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }
}
