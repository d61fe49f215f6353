/*
 * Shows the message tab: two fixed header rows for the latest system and order notices, above a
 * list of RongIM private conversations. On each resume, a stored access id counts as logged in.
 * The fragment then asks the presenter for the newest notices and RongIM for the conversation
 * list; without the id it hides the list and offers login when this tab is the current page.
 * Presenter results arrive in success, which routes by request code to fill the headers or to
 * cache a driver's name and avatar. Conversations live in dataSource, whose indexes are shifted by
 * the header count inside the wrapped adapter, and every list change is posted to a Handler that
 * refreshes that wrapper.
 */
package com.dalvirex.qm.fragment.message;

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
import butterknife.ButterKnife;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.MyApp;
import com.dalvirex.qm.R;
import com.dalvirex.qm.activity.LoginRegistActivity;
import com.dalvirex.qm.activity.MessageOrderDetailActivity;
import com.dalvirex.qm.activity.MessageSystemDetailActivity;
import com.dalvirex.qm.adapter.MyRecyclerViewAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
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

public class MessageFragment extends ZhongtfccFragment {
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
    @Bind(R.id.item_message_name1)
    TextView itemMessageName1;
    @Bind(R.id.item_message_info1)
    TextView itemMessageInfo1;
    @Bind(R.id.item_message_date1)
    TextView itemMessageDate1;
    @Bind(R.id.message_linear_system)
    LinearLayout messageLinearSystem;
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

    private PreMessageFragment pre;
    private RecyclerView recyclerView;
    private MyRecyclerViewAdapter adapter;
    /**
     * Shared by the adapter, the click listener, upDataList and the driver-info callback; it is
     * only changed in place, so the adapter keeps pointing at the same list.
     */
    private List<Conversation> dataSource = new ArrayList<>();
    private HeaderAndFooterWrapper  mHeaderAndFooter; //头部容器类
    private View systemView;
    private View orderView;

    /**
     * These eight header labels are null until aboutSysyemAndOrder inflates the headers, which is
     * why the two setters check them before writing.
     */
    private TextView system_name;
    private TextView system_content;
    private TextView system_date;
    private TextView system_redPoint;
    private TextView order_name;
    private TextView order_content;
    private TextView order_date;
    private TextView order_redPoint;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initView(View view) {
        commonTitle.setText("消息");
        // The presenter reports back through success and onFaild, so it must exist before onResume
        // calls getTalkList.
        pre = new PreMessageFragment(this);

        //增加系统消息和订单消息头部视图
        aboutSysyemAndOrder();
        //配置recyclerView
        aboutRecyclerView(view);

    }

    //配置recyclerView
    private void aboutRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.message_recyclerview);
        // The list needs a layout manager before it can show rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MyRecyclerViewAdapter(dataSource, new MyRecyclerViewAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //减去系统消息和订单消息两个头部
                int pos = position - mHeaderAndFooter.getHeadersCount();
                Conversation conversation = dataSource.get(pos);
                // The unread count is cleared locally, and only that row is redrawn, with the
                // conversation passed as the change payload.
                conversation.setUnreadMessageCount(0);
                mHeaderAndFooter.notifyItemChanged(position,conversation);

                // Opens the private chat by the conversation's targetId, titled with the sender
                // name that getUserNameUrl filled in from the user cache.
                RongIM.getInstance().startPrivateChat(getContext(), dataSource.get(pos).getTargetId(),
                        dataSource.get(pos).getSenderUserName());
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));

        // The wrapper, not the plain adapter, is what the list shows, so every refresh and
        // position in this class goes through it.
        mHeaderAndFooter = new HeaderAndFooterWrapper<>(adapter);
        mHeaderAndFooter.addHeaderView(systemView);
        mHeaderAndFooter.addHeaderView(orderView);

        recyclerView.setAdapter(mHeaderAndFooter);
    }

    //增加系统消息和订单消息头部视图
    private void aboutSysyemAndOrder() {
        // Inflated without a parent because the wrapper places the view itself.
        systemView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_system, null);
        system_name = (TextView) systemView.findViewById(R.id.item_message_system_name);
        system_content = (TextView) systemView.findViewById(R.id.item_message_system_info);
        system_date = (TextView) systemView.findViewById(R.id.item_message_system_date);
        system_redPoint = (TextView) systemView.findViewById(R.id.item_message_system_redPoint);
        systemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red dot is hidden as the detail screen opens; nothing here shows it again.
                system_redPoint.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), MessageSystemDetailActivity.class));
            }
        });

        orderView = LayoutInflater.from(getContext()).inflate(R.layout.item_message_order, null);
        order_name = (TextView) orderView.findViewById(R.id.item_message_order_name);
        order_content = (TextView) orderView.findViewById(R.id.item_message_order_info);
        order_date = (TextView) orderView.findViewById(R.id.item_message_order_date);
        order_redPoint = (TextView) orderView.findViewById(R.id.item_message_order_redPoint);

        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order_redPoint.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), MessageOrderDetailActivity.class));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored access id means the user is not logged in.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        if (!"".equals(access_id)) {
            // Made visible again here because the logged-out branch may have hidden it on an
            // earlier resume.
            recyclerView.setVisibility(View.VISIBLE);
            getTalkList();
        } else {
            // The login prompt appears only while this tab is the current page, so the fragment
            // does not pop a dialog when resumed in the background.
            if (MyApp.Current_Page == App.Currentpage_MessageFragment) {
                //在未登录状态下隐藏消息
                recyclerView.setVisibility(View.INVISIBLE);
                showLoginDialog();
            }
        }
    }

    //未登录提示框
    private void showLoginDialog() {
        // Cancel only dismisses through DialogUtils; Login opens LoginRegistActivity, and the next
        // onResume reloads once an access id is stored.
        DialogUtils.initDialog(getContext(), "当前未登录状态，是否登录？", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissDialog();
                    }
                }, "登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(getContext(), LoginRegistActivity.class));
                    }
                });
    }

    //给recyclerView设置数据源
    public void setDataSource(List<Conversation> conversations) {
        LogUtils.e("设置数据源");
        // Clear then addAll keeps the adapter's list reference; passing an empty list leaves no
        // conversation rows, only the two headers.
        dataSource.clear();
        dataSource.addAll(conversations);
        // Posting lets the RongIM callback trigger a refresh on the thread whose looper the
        // Handler was created on.
        handler.sendEmptyMessage(100);
    }

    /**
     * What 100 means: a full refresh. What 200 means: redraw one row, with arg1 as a dataSource
     * index; for example, index 3 with two headers redraws adapter position 5. Both cases skip the
     * refresh while the wrapper has not yet been built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (mHeaderAndFooter != null)
                    mHeaderAndFooter.notifyDataSetChanged();
                    break;
                //收到的msg
                case 200:
                    if (mHeaderAndFooter != null)
                    mHeaderAndFooter.notifyItemChanged(msg.arg1 + mHeaderAndFooter.getHeadersCount());
                    break;
                default:
                    break;
            }
        }
    };

    //添加新消息到数据源
    public void upDataList(Conversation conversation) {
        //判断集合中是否有相同的id如果有就在原来的基础上进行修改
        boolean isHavaSame = false;
        // The scan matches on targetId. It does not stop at the first hit, so any duplicate rows
        // for one chat are all updated and each posts its own redraw.
        for (int i = 0; i < dataSource.size(); i++) {
            Conversation con = dataSource.get(i);
            //找到相同的ID
            if (con.getTargetId().equals(conversation.getTargetId())) {
                isHavaSame = true;
                // Each incoming message adds one to the unread count; the sender fields and latest
                // message are copied over.
                con.setUnreadMessageCount(con.getUnreadMessageCount()+1);
                con.setSentTime(conversation.getSentTime());
                con.setSenderUserName(conversation.getSenderUserName());
                con.setSenderUserId(conversation.getSenderUserId());
                con.setPortraitUrl(conversation.getPortraitUrl());
                con.setLatestMessage(conversation.getLatestMessage());
                handler.sendMessage(handler.obtainMessage(200,i,0));
            }
        }
        // An unknown chat is appended at the end, followed by a full refresh.
        if (!isHavaSame) {
            dataSource.add(conversation);
            handler.sendEmptyMessage(100);
        }

    }

    @Override
    public void addListener() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not keep the destroyed layout alive.
        ButterKnife.unbind(this);
    }

    //请求司机信息
    private void getDriverInfo(String driver_id) {
        // "".equals(null) is false, so null is caught by the second test; an empty or null id
        // sends no request and shows no dialog.
        if (!"".equals(driver_id) && driver_id != null) {
            // Shown here and dismissed in success or onFaild, whichever answers the request.
            showLoadingDialog(null);
            pre.getDriverInfo(driver_id);
        }

    }

    //成功回调
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The loading dialog is dismissed for every request code, before the switch; codes not
        // listed fall through with no further action.
        dismissLoadingDialog();
        switch (requestCode) {
            //获取司机信息
            case CommonData.Request_Code_GetDriverInfo:
                getDriverInfoSuccess(obj);
                break;
            //获取最新消息
            case CommonData.Request_Code_GetNewMsg:
                getNewMsgSuccess(obj);
                break;
        }
    }

    //获取最新的订单和系统消息
    private void getNewMsgSuccess(Object obj) {
        BeanNewMsg bean = (BeanNewMsg) obj;
        if (bean.isSuccess()) {
            // The server is read as returning at most one notice of each type. With one entry, its
            // type picks which header it fills.
            if (bean.getResult().size() == 1) {
                if (bean.getResult().get(0).getMsgType() == App.Type_Msg_System) {
                    String date = bean.getResult().get(0).getAddTime();
                    String content = bean.getResult().get(0).getContent();
                    setMsgItemSystem(date, content);
                } else if (bean.getResult().get(0).getMsgType() == App.Type_Msg_Order) {
                    String date = bean.getResult().get(0).getAddTime();
                    setMsgItemOrder(date);
                }
            } else if (bean.getResult().size() == 2){
                // With two entries, one of each type is taken for granted. For [order, system],
                // the else branch takes the system date and content from index 1 and the order
                // date from index 0.
                if (bean.getResult().get(0).getMsgType() == App.Type_Msg_System) {
                    String system_date = bean.getResult().get(0).getAddTime();
                    String system_content = bean.getResult().get(0).getContent();
                    setMsgItemSystem(system_date, system_content);
                    String order_date = bean.getResult().get(1).getAddTime();
                    setMsgItemOrder(order_date);
                }else {
                    String system_date =bean.getResult().get(1).getAddTime();
                    String system_content = bean.getResult().get(1).getContent();
                    setMsgItemSystem(system_date, system_content);
                    String order_date = bean.getResult().get(0).getAddTime();
                    setMsgItemOrder(order_date);
                }
            } else if (bean.getResult().size() == 0) {
                // The setters skip empty strings, so an empty result leaves both headers showing
                // whatever they showed before; more than two entries change nothing.
                setMsgItemSystem("","");
                setMsgItemOrder("");
            }

        } else {
            // On failure the server's message is shown as a toast, and the headers stay untouched.
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void  setMsgItemSystem(String date, String content) {
        if (system_date != null && system_content != null && system_name != null && !"".equals(date)
                && ! "".equals(content)) {
            // The date must have at least sixteen characters; for a "yyyy-MM-dd HH:mm:ss" value,
            // substring(5, 16) keeps "MM-dd HH:mm".
            system_date.setText(date.substring(5, 16));
            system_name.setText(App.String_Msg_SystemTitle);
            system_content.setText(content);
        }
    }

    /**
     * Only the date comes from the server; the row's content is fixed text, and the same
     * sixteen-character rule applies.
     */
    private void setMsgItemOrder(String date) {
        if (order_date != null && order_content != null && order_name != null && !"".equals(date)) {
            order_date.setText(date.substring(5, 16));
            order_name.setText(App.String_Msg_OrderTitle);
            order_content.setText("您有一条新订单~");
        }
    }

    //司机信息获取成功
    private void getDriverInfoSuccess(Object obj) {
        BeanDriverInfo bean = (BeanDriverInfo) obj;
        if (bean.isSuccess()) {
            // The "s_" prefix on the uid has to match in both the local database row and the
            // RongIM user cache entry.
            SQLiteUtils.addDataToDB("s_"+bean.getResult().getDriverInfo().getUid(),
                    bean.getResult().getDriverInfo().getDriverName(),UrlData.Url_Base_Img+bean.getResult().getDriverInfo().getDriverImage());
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("s_"+bean.getResult().getDriverInfo().getUid(),
                    bean.getResult().getDriverInfo().getDriverName(), Uri.parse(UrlData.Url_Base_Img+bean.getResult().getDriverInfo().getDriverImage())));
            // The rows of that driver's chat take the name and picture just cached.
            for (Conversation con : dataSource) {
                if (("s_" + bean.getResult().getDriverInfo().getUid()).equals(con.getTargetId())) getUserNameUrl(con.getTargetId(), con);
            }
            // One full refresh shows the updated names and avatars in every affected row.
            handler.sendEmptyMessage(100);
        }
    }

    //失败回调
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // On failure the dialog is closed and nothing is retried; the list keeps its previous
        // rows.
        dismissLoadingDialog();
    }

    /**
     * 获取对话列表
     */
    private void getTalkList() {
        // The notices request and the conversation list are independent; the notices arrive later
        // through success with Request_Code_GetNewMsg.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            pre.getNewMsg(access_id);
        }
        if (RongIM.getInstance() != null) {
            // The RongIM request is skipped when there is no RongIM instance, leaving dataSource
            // unchanged.
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
//同步数据
                    if (conversations == null) {
                        // A null result is treated as an empty list, clearing any earlier rows.
                        setDataSource(new ArrayList<Conversation>());
                    } else {
                        LogUtils.e("size == " + conversations.size());
                        if (conversations.size() > 0) {
                            for (int i=0;i<conversations.size();i++) {
                                LogUtils.e("---position -- "+i+"getUnreadMessageCount----"+conversations.get(i).getUnreadMessageCount());
                                LogUtils.e("---position -- "+i+"getReceivedTime----"+conversations.get(i).getReceivedTime());
                                LogUtils.e("---position -- "+i+"getLatestMessage----"+conversations.get(i).getLatestMessage());
                                LogUtils.e("---position -- "+i+"getLatestMessage----"+conversations.get(i).getSenderUserId());
                                LogUtils.e("---position -- "+i+"getSenderUserName----"+conversations.get(i).getSenderUserName());
                                LogUtils.e("---position -- "+i+"getPortraitUrl----"+conversations.get(i).getPortraitUrl());
                                conversations.get(i).getSenderUserId();
                                String id = conversations.get(i).getTargetId();
                                Conversation conversation = conversations.get(i);
                                // Each conversation gets its name and portrait from the RongIM
                                // user cache before display. A cache miss starts a driver-info
                                // request that fills the row later.
                                getUserNameUrl(id,conversation);
                            }
                            // Whether the list is empty or not, the rows are handed to
                            // setDataSource, which posts the full refresh.
                            setDataSource(conversations);
                        } else if (conversations.size() == 0) {
                            setDataSource(conversations);
                        }
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Errors are only logged, so the list keeps showing its previous rows.
                    LogUtils.e("ResultCallback--onError" + errorCode.getValue());
                    LogUtils.e("ResultCallback--onError" + errorCode.getMessage());
                }
            });


        }
    }

    //通过ID获取用户的名字和头像URL
    private void getUserNameUrl(String targetId, Conversation conversation) {
        // Looks up the cached user by the conversation's targetId, the same id that
        // getDriverInfoSuccess caches with its "s_" prefix.
        UserInfo userInfo= RongUserInfoManager.getInstance().getUserInfo(targetId);
        if (userInfo!=null) {
        String name = userInfo.getName();
        Uri portraitUri = userInfo.getPortraitUri();
        LogUtils.e("name"+name);
        conversation.setSenderUserName(name);
        LogUtils.e("portraitUri"+portraitUri);
        // A null portrait leaves a null URL, so the adapter sees no avatar instead of the text
        // "null".
        conversation.setPortraitUrl(portraitUri != null ? portraitUri.toString() : null);
        } else {
            // The id is sent to the presenter unchanged, prefix included, and each cache miss
            // starts its own request with a loading dialog.
            getDriverInfo(targetId);
        }
    }

}
