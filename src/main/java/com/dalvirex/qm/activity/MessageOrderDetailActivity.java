/*
 * Shows the user's order messages in a pull-to-refresh list, loads them page by page from the
 * server, and lets the user delete one with a long press. initView creates the presenter and the
 * list, then requests page 1. A pull-down resets to page 1 and a pull-up moves pageNumber forward.
 * Replies arrive in success or onFaild, which use the request code to either replace or append
 * dataSource. A long press saves the item's index in deletePosition and opens a confirm dialog,
 * and a successful delete reply removes that index. Every request needs an access_id from shared
 * preferences.
 */
package com.dalvirex.qm.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyMessageOrderDetailAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanMyMsgList;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMessageSystemDetail;
import com.dalvirex.qm.utils.DialogUtils;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.LinkedList;

public class MessageOrderDetailActivity extends ZhongtfccActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    private PullToRefreshListView pullTo;
    private PreMessageSystemDetail pre;

    private MyMessageOrderDetailAdapter adapter;
    /**
     * Backing rows for the list. The adapter receives this list in aboutPullTo, and each change
     * made here is followed by notifyDataSetChanged.
     */
    private LinkedList<BeanMyMsgList.ResultBean> dataSource = new LinkedList<>();
    /**
     * One-based page to request. Page 1 replaces the list and higher pages append to it. Paths
     * that fail to load a higher page step it back by one.
     */
    private int pageNumber = 1;
    private int pageSize = App.pageSize;
    /**
     * True when the last loaded page was full, which lets a pull-up request the next page.
     */
    private boolean isHaveMore = false;
    /**
     * dataSource index chosen by the last long press, read when the delete reply arrives.
     */
    private int deletePosition;

    @Override
    public int setLayoutId() {
        return R.layout.activity_message_orderdetail;
    }

    @Override
    public void initView() {
        commonImgBack.setVisibility(View.VISIBLE);
        commonTitle.setText(App.String_Msg_OrderTitle);
        // The presenter, the list and its adapter must all exist before getOrderMsgLsit runs,
        // because it uses pre and may call pullTo.onRefreshComplete.
        pre = new PreMessageSystemDetail(this);
        pullTo = (PullToRefreshListView) findViewById(R.id.message_oederDetail_pullTo);
        aboutPullTo();
        getOrderMsgLsit();
    }

    @Override
    public void initData() {

    }


    /**
     * 获取订单消息
     */
    private void getOrderMsgLsit() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Without a stored access_id no request is sent and no loading dialog is shown; a pull
        // ends here, and a pull-up's page goes back.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            // Requests one page of order-type messages. The reply comes back in success or onFaild
            // under Request_Code_GetMyMsgList.
            pre.getMyMsgList(access_id, pageNumber, pageSize, App.Type_Msg_Order);
        } else {
            if (pageNumber > 1) pageNumber--;
            pullTo.onRefreshComplete();
        }
    }

    /**
     * 对pullTo控件进行初始化
     */
    private void aboutPullTo() {
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        pullTo.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyMessageOrderDetailAdapter(dataSource);
        pullTo.setAdapter(adapter);

    }

    /**
     * 添加监听器
     */
    @Override
    protected void addListener() {
        pullTo.setOnRefreshListener(this);
        ListView refreshableView = pullTo.getRefreshableView();
        refreshableView.setOnItemClickListener(this);//点击item
        refreshableView.setOnItemLongClickListener(this);//长按item，删除消息
    }


    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The loading dialog and the refresh indicator are closed for every reply before it is
        // handled, whatever its request code.
        dismissLoadingDialog();
        pullTo.onRefreshComplete();
        switch (requestCode) {
            case CommonData.Request_Code_GetMyMsgList:
                getOrderMsgListSuccess(obj);
                break;
            case CommonData.Request_Code_DeleteMsg:
                deleteMsgSuccess(obj);
                break;
        }

    }

    /**
     * 删除消息成功
     *
     * @param obj
     */
    private void deleteMsgSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()) {
            // Removes the row by the index saved at the long press, not by uid.
            dataSource.remove(deletePosition);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullTo.onRefreshComplete();
        // A failed pull-up leaves the page to load again.
        if (requestCode == CommonData.Request_Code_GetMyMsgList && pageNumber > 1) pageNumber--;
    }

    /**
     * 获取订单消息成功
     *
     * @param obj
     */
    private void getOrderMsgListSuccess(Object obj) {
        BeanMyMsgList bean = (BeanMyMsgList) obj;
        if (bean.isSuccess()) {
            int size = bean.getResult().size();
            if (pageNumber == 1) {
                // A page-1 reply replaces every row, while later pages are appended.
                dataSource.clear();
            }
            dataSource.addAll(bean.getResult());
            // A full page means more may follow. If App.pageSize were 10, a reply of 10 rows sets
            // true and one of 7 sets false. An empty page 1 clears the list and sets false.
            isHaveMore = (size == App.pageSize);
            adapter.notifyDataSetChanged();
        } else {
            // A rejected reply steps the page back so the next pull-up asks for it again, then
            // shows the server's message.
            if (pageNumber > 1) pageNumber--;
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.common_img_back)
    public void onClick() {
        finish();
    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 1 makes the reply replace the whole list.
        pageNumber = 1;
        getOrderMsgLsit();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (isHaveMore) {
            pageNumber++;
            getOrderMsgLsit();
        } else {
            Toast.makeText(this, "已经到底了~", Toast.LENGTH_SHORT).show();
            // No request is sent here, so this posted task closes the indicator after 500 ms.
            pullTo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullTo.onRefreshComplete();
                }
            }, 500L);
        }
    }


    /**
     * 项目的短按事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    /**
     * 项目的长按事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @return
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are treated as one ahead of dataSource indexes, so a long press at
        // position 3 selects dataSource.get(2).
        deletePosition = position - 1;
        showDeleteDialog(dataSource.get(position - 1).getUid());//弹出删除消息提示框
        return false;
    }

    /**
     * 是否要删除消息
     */
    private void showDeleteDialog(final int uid) {
        // Cancel only dismisses the dialog, while Delete sends the request for this uid.
        DialogUtils.initDialog(this, "是否删除该消息？", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.dismissDialog();
            }
        }, "删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMsg(uid);
            }
        });
    }

    /**
     * 删除消息
     *
     * @param uid
     */
    private void deleteMsg(int uid) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // With no stored access_id nothing is sent and the list stays as it is.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.deleteMsg(access_id, uid);
        }
    }
}
