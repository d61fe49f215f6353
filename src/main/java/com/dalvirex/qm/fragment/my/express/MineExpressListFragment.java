/*
 * Lists the express orders of one state, given by the "orderState" argument. A pull-down reloads
 * the list, a pull-up loads more, and tapping a row opens the detail screen. Requests go through
 * PreMineExpress and come back to success or onFaild by request code. page and isHaveMore track
 * paging between a pull and its result, and dataSource feeds the adapter.
 */
package com.dalvirex.qm.fragment.my.express;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyExpressListAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanExpressList;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineExpress;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的发货--某一个状态的列表
 */
public class MineExpressListFragment extends ZhongtfccFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    private PullToRefreshListView pullTo;
    private int orderState;
    private PreMineExpress pre;
    /**
     * This 1-based page goes out with each request. It is raised before a pull-up request and
     * stepped back when that request fails or returns an error.
     */
    private int page = 1;
    private int pageSize = App.pageSize;
    /**
     * This becomes false after a page comes back with any count other than pageSize. A pull-up
     * then only shows a toast until a pull-down resets it.
     */
    private boolean isHaveMore = true;
    // 列表的数据源
    private List<BeanExpressList.ResultBean> dataSource = new ArrayList<>();
    // 适配器
    private MyExpressListAdapter adapter;
    /**
     * The host must be a MineExpressActivity, or the cast in onAttach throws ClassCastException.
     */
    private MineExpressActivity activity;
    private int cancelPosition;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineExpressActivity) activity;
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        // Without arguments nothing is set up and no request is sent.
        if (arguments != null) {
            orderState = arguments.getInt("orderState");
            pre = new PreMineExpress(this);
            pullTo = (PullToRefreshListView) view.findViewById(R.id.orderall_pullTo);
            // This creates the adapter before getOrderList, so a list result always finds one to
            // notify.
            aboutPullTo();
            // The ViewPager re-creates the view of a page it brings back; start again at page 1 so
            // the kept rows are replaced, not appended to.
            page = 1;
            getOrderList();
        }
    }

    /**
     * 联网 获取订单列表
     */
    private void getOrderList() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // The request is sent with whatever access_id holds, including the "" default. The dialog
        // is dismissed in success or onFaild.
        showLoadingDialog(null);
        // The argument order here is access_id, pageSize, page, orderState.
        pre.getMyExpressList(access_id,pageSize,page,orderState);
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        // Every result ends the pull state, whatever its request code.
        pullTo.onRefreshComplete();
        switch (requestCode) {
            case CommonData.Request_Code_Get_ExpressOrderList:    //获取订单列表
                getOrderListSuccess(obj);
                break;
        }
    }
    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullTo.onRefreshComplete();
        // A failed pull-up steps the page back, so the next pull-up asks for it again.
        if (requestCode == CommonData.Request_Code_Get_ExpressOrderList && page > 1) page--;
    }

    /**
     * 获取订单列表成功
     *
     * @param obj
     */
    private void getOrderListSuccess(Object obj) {
        BeanExpressList bean = (BeanExpressList) obj;
        if (bean.isSuccess()) {
            // Page 1 replaces the list; later pages are appended to it.
            if (page == 1) {
                dataSource.clear();
            }
            // Only an exactly full page allows more. For example, with a pageSize of 20, a page of
            // 20 rows allows another pull-up, while 13 rows end paging.
            isHaveMore = bean.getResult().size() == pageSize;
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            // This keeps page on the last loaded page; for example, a refused page 3 returns to 2,
            // and the next pull-up asks for 3 again.
            if (page > 1) page--;
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 关于刷新 + 条目点击事件
     */
    private void aboutPullTo() {
        // BOTH turns on both pull directions, and their callbacks come to this fragment's
        // onPullDownToRefresh and onPullUpToRefresh.
        pullTo.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyExpressListAdapter(dataSource);
        pullTo.setAdapter(adapter);
        pullTo.setOnRefreshListener(this);
        pullTo.setOnItemClickListener(this);
    }

    /**
     * 条目的点击事件 跳转详情页面
     * @param parent   ListView
     * @param view     点击的当前View
     * @param position 点击的pos
     * @param id       点击的id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), MineExpressDetailActivity.class);
        // The pull-to-refresh list puts its header row at position 0, so dataSource row i sits at
        // position i + 1.
        intent.putExtra("orderUid", "" + dataSource.get(position - 1).getUid());
        // The detail screen gets the uid as a String and isShowComment set to false.
        intent.putExtra("isShowComment", false);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        // Resetting isHaveMore lets paging resume after a short page had ended it.
        isHaveMore = true;
        getOrderList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (isHaveMore) {
            page++;
            getOrderList();
        } else {
            Toast.makeText(getContext(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
            // No request runs on this path, so nothing else would end the refresh; it is ended
            // here after 500 ms.
            pullTo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullTo.onRefreshComplete();
                }
            }, 500);
        }
    }

}
