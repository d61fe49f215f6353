/*
 * Shows one order state's orders as a paged list, with pull down to reload and pull up to load the
 * next page. initView reads the state from the "orderState" argument, creates the presenter and
 * the list, and requests page 1. The reply comes back through success or onFaild, and
 * getOrderListSuccess replaces the rows for page 1 or appends them for later pages. Tapping a row
 * opens OrderDetailFragment in MineActivity's container and remembers the row in cancelPosition.
 * On return, onResume uses that position together with the activity's cancel flag. page and
 * isHaveMore are shared between the refresh listener and the reply handlers.
 */
package com.dalvirex.qm.fragment.my.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyOrderListAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanOrderList;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineOrderFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.LinkedList;

public class OrderAllFragment extends ZhongtfccFragment {

    private PullToRefreshListView pullTo;
    /**
     * Backing list for MyOrderListAdapter; a page-1 reply clears it, and later pages are added to
     * its end.
     */
    private LinkedList<BeanOrderList.ResultBean> dataSource = new LinkedList<>();
    private MyOrderListAdapter adapter;
    private int orderState;

    /**
     * 1-based number of the page last requested; pull-up raises it before sending, and a failed
     * reply lowers it again.
     */
    private int page = 1;
    private int pageSize = App.pageSize;
    /**
     * Cleared when a reply is shorter than a full page; while it is false, pull-up only shows the
     * no-more toast and sends no request.
     */
    private boolean isHaveMore = true;
    private PreMineOrderFragment pre;
    private MineActivity activity;
    /**
     * dataSource index of the row last opened (-1 for none), used by onResume to drop or mark a
     * cancelled order.
     */
    private int cancelPosition = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_order_all;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page whose row was opened reacts. The flag is cleared first so the change
        // happens once per cancel: the 待上车 page drops the row, other pages mark it cancelled.
        if (activity.isCancelOrder() && cancelPosition >= 0 && cancelPosition < dataSource.size()) {
            LogUtils.e(" orderAll Fragment onresume");
            activity.setCancelOrder(false);
            if (orderState == App.Order_State_Wait4Aboard) dataSource.remove(cancelPosition); else dataSource.get(cancelPosition).setOrderState(App.Order_State_HaveCancel);
            adapter.notifyDataSetChanged();
        }
        cancelPosition = -1;
    }

    @Override
    public void initView(View view) {

        Bundle arguments = getArguments();
        // Without arguments nothing is set up and no request is made.
        if (arguments != null) {
            orderState = arguments.getInt("orderState");
            pre = new PreMineOrderFragment(this);
            pullTo = (PullToRefreshListView) view.findViewById(R.id.orderall_pullTo);
            aboutPullTo();
            // initView runs again when the view is re-created (back from OrderDetailFragment):
            // reload from page 1, which replaces the kept rows, instead of appending the last
            // page once more.
            page = 1;
            getOrderList();
        }
    }

    private void getOrderList() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // With an empty stored access id, nothing is sent and no loading dialog is shown.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.getOrderList(access_id, orderState, page, pageSize);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        // Every reply ends the pull-to-refresh state, whichever gesture started the request.
        pullTo.onRefreshComplete();
        switch (requestCode) {
            case CommonData.Request_Code_GetOrderLlist:
                getOrderListSuccess(obj);
                break;
        }
    }

    private void getOrderListSuccess(Object obj) {
        BeanOrderList bean = (BeanOrderList) obj;
        if (bean.isSuccess()) {
            if (page == 1) {
                dataSource.clear();
            }

            // Example: with pageSize 10, a reply of 10 rows keeps paging on, while 9 rows marks
            // the end of the list.
            isHaveMore = bean.getResult().size() == pageSize;
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            // A failed pull-up steps the page back, so the next pull-up asks for it again.
            if (page > 1) page--;
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullTo.onRefreshComplete();
        // The same step-back as a failed reply, applied only to the order-list request.
        if (requestCode == CommonData.Request_Code_GetOrderLlist && page > 1) page--;
    }

    private void aboutPullTo() {
        // BOTH enables pull-down and pull-up on the same list.
        pullTo.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyOrderListAdapter(dataSource, getContext());
        pullTo.setAdapter(adapter);
        pullTo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                // Reset so that pull-up works again after the end of the list was reached.
                isHaveMore = true;
                getOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isHaveMore) {
                    page++;
                    getOrderList();
                } else {
                    Toast.makeText(getContext(), "没有更多数据了~", Toast.LENGTH_SHORT).show();
                    // No request is sent here, so nothing else would end the refreshing state; it
                    // is ended 500 ms later from the list view's queue.
                    pullTo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullTo.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
        pullTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FragmentManager manager = activity.getSupportFragmentManager();
                ChangeFragmentHelper helper = new ChangeFragmentHelper();
                helper.setTargetFragment(new OrderDetailFragment());
                Bundle bundle = new Bundle();
                // Positions count the list's header view, so position 1 is dataSource index 0. The
                // index is stored before the detail opens so that onResume can find the row.
                cancelPosition = position - 1;
                // The uid is turned into a string by concatenating it with "".
                bundle.putString("orderUid", dataSource.get(position - 1).getUid() + "");
                bundle.putBoolean("isShowComment", false);
                helper.setBundle(bundle);
                helper.setTargetFragmentTag("OrderDetailFragment");
                ChangeFragmentHelper.changeFragment(helper, manager, R.id.mine_linear_container);
            }
        });
    }
}
