/*
 * Paged list of the user's trip orders, with pull-down refresh, pull-up loading of more rows,
 * swipe-to-delete and tap to open details. initView creates the presenter, configures both views,
 * resets page to 1 and requests the first page; addListener attaches the adapter over dataSource.
 * The presenter answers via success or onFaild. Page 1 replaces the rows and later pages append to
 * them, and isHaveMore stays true only while full pages arrive. A failed list request steps page
 * back, so the next pull-up retries that page. A delete remembers the row position, asks for
 * confirmation, then removes the row when the server reports success.
 */
package com.dalvirex.qm.fragment.my.trip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyTripListViewAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanTravelList;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.fragment.my.order.OrderDetailFragment;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MySwipeMenuListView;
import com.dalvirex.qm.pre.PreMineTripFragment;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.UIUtils;

import java.util.LinkedList;

public class MineTripFragment extends ZhongtfccFragment implements SwipeMenuListView.OnMenuItemClickListener,AdapterView.OnItemClickListener {
    private MineActivity activity;
    private MySwipeMenuListView swipeMenuListView;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private MyTripListViewAdapter adapter;
    /**
     * The same list the adapter shows, since addListener hands it over; every change is followed
     * by notifyDataSetChanged.
     */
    private LinkedList<BeanTravelList.ResultBean> dataSource=new LinkedList<BeanTravelList.ResultBean>();
    /**
     * 1-based page index, reset to 1 by pull-down and by initView.
     */
    private int page=1;
    /**
     * Set from App.pageSize, the same value getTravelListSuccess checks against.
     */
    private int pageSize=App.pageSize;
    /**
     * Cleared once a page returns fewer rows than App.pageSize; after that a pull-up only shows a
     * toast until a pull-down resets it.
     */
    private boolean isHaveMore=true;// 是否还有更多
    /**
     * Written only when the user confirms a delete and read in deleteOrderSuccess. A second
     * confirmation before the first reply replaces it.
     */
    private int delete_postion; // 删除某一项的下标
    private PreMineTripFragment   pre;
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a MineActivity host; any other activity throws ClassCastException.
        this.activity= (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_trip;
    }

    @Override
    public void initData(View view) {
        aboutData();
    }

    public void onResume() {
        super.onResume();
        activity.setCommonTitle("我的行程");
        activity.activityGoBack();
    }
    @Override
    public void initView(View view) {
        pre=new PreMineTripFragment(this);
        swipeMenuListView = (MySwipeMenuListView) view.findViewById(R.id.trip_swipMenuListView);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.trip_pullToScrollView);
        aboutPullToScrollView();
        // The views are looked up first, because both configure helpers use the fields they fill.
        aboutSwipeMenu();
        // Also runs when the view is re-created (back from OrderDetailFragment): reload from page
        // 1, which replaces the kept rows, instead of appending the last page once more.
        page=1;
        getTravelList();
    }

    /**
     * 获取旅行订单列表
     */
    private void getTravelList(){
        // The stored access id is read fresh for each request, defaulting to "".
        String accessId= (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // With no stored access_id no request or dialog is started; the pull ends here and a
        // pull-up's page steps back.
        if(!"".equals(accessId)){
            showLoadingDialog(null);
            pre.getMyTravelList(accessId,page,pageSize);
        }else{
            pullToRefreshScrollView.onRefreshComplete();
            if(page>1) page--;
        }
    }
    /**
     * 删除订单
     */
    private void deleteOrder(int orderId){
        String accessId= (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // With no stored id nothing is sent and no dialog appears.
        if(!"".equals(accessId)){
            showLoadingDialog(null);
            pre.deleteOrder(accessId,orderId);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        // The pull indicator is ended for every successful reply, delete replies included.
        pullToRefreshScrollView.onRefreshComplete();
        switch (requestCode){
            case CommonData.Request_Code_GetTravelList:
                getTravelListSuccess(obj);
                break;
            case CommonData.Request_Code_DeleteOrder: //删除旅行订单
                deleteOrderSuccess(obj);
                break;
            default:break;
        }
    }

    /**
     * 删除成功之后
     * @param obj
     */
    private void deleteOrderSuccess(Object obj){
        BeanOnlyString beanOnlyString= (BeanOnlyString) obj;
        if(beanOnlyString.isSuccess()){
            // Removes by the index captured at confirmation time, which matches the row only while
            // the list is unchanged in between.
            dataSource.remove(delete_postion);
            adapter.notifyDataSetChanged();
        }else{
            Toast.makeText(getContext(), beanOnlyString.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取旅行订单成功
     * @param obj
     */
    private void getTravelListSuccess(Object obj){
        BeanTravelList beanTravelList= (BeanTravelList) obj;
        if(beanTravelList.isSuccess()){
            if(page==1){
                dataSource.clear();
            }
            // Example: with App.pageSize 10, a reply of 10 rows keeps load-more on, while a reply
            // of 7 rows turns it off.
            isHaveMore= (beanTravelList.getResult().size()==App.pageSize);
            dataSource.addAll(beanTravelList.getResult());
            adapter.notifyDataSetChanged();
        }else{
            // Example: page 3 fails, so page goes back to 2 and the next pull-up asks for 3 again.
            // Page 1 is never lowered.
            if(page>1) page--;
            Toast.makeText(getContext(), beanTravelList.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullToRefreshScrollView.onRefreshComplete();
        // Only list requests move the page back; a failed delete leaves paging unchanged.
        if(requestCode==CommonData.Request_Code_GetTravelList && page>1) page--;
    }

    @Override
    public void addListener() {
        super.addListener();
        // The adapter wraps dataSource itself, so later additions and removals only need
        // notifyDataSetChanged.
        adapter=new MyTripListViewAdapter(dataSource);
        swipeMenuListView.setAdapter(adapter);
        swipeMenuListView.setOnMenuItemClickListener(this);
        swipeMenuListView.setOnItemClickListener(this);
    }

    /**
     * pulltoscrollview的配置以及使用
     */
    private void aboutPullToScrollView(){
        // 设置刷新模式两个方向都可以刷新
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置刷新监听
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down starts over: page 1 and load-more on, so the reply clears and
                // refills the list.
                page = 1;
                isHaveMore = true;
                getTravelList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 判断是否还有更多
                if (isHaveMore) {
                    // The page advances before the request is sent; a failed request steps it
                    // back.
                    page++;
                    getTravelList();
                } else {
                    Toast.makeText(getContext(), "已经到底了~", Toast.LENGTH_SHORT)
                            .show();
                    // The pull-up indicator is ended after a 500 ms delay rather than inside this
                    // callback, since no request will end it.
                    pullToRefreshScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }, 500);
                }
            }
        });
    }
    private void aboutData(){

    }
    private void aboutSwipeMenu(){
        SwipeMenuCreator swipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item=new SwipeMenuItem(getContext());
                // Each row's swipe menu has a single 70 dp red "delete" item with white 16-size
                // text.
                item.setBackground(getResources().getDrawable(R.color.red));
                item.setWidth(UIUtils.dip2px(70));
                item.setTitle("删除");
                item.setTitleSize(16);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
        swipeMenuListView.setMenuCreator(swipeMenuCreator);
    }

    @Override
    public boolean onMenuItemClick(final int position, final SwipeMenu menu, int index) {
        // The order id and row position are captured now and used once the user confirms in the
        // dialog.
        final int order_id=dataSource.get(position).getUid();
        final PopupWindowDialog2Utils popupWindowDialog2Utils=new PopupWindowDialog2Utils();
        popupWindowDialog2Utils.setCancelOnTouchOutside(true);
        popupWindowDialog2Utils.initPopupWindow(getContext(), "温馨提示", "您确定要删除吗？", "取消", "确定", R.layout.fragment_mine_trip, new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                // The position is stored only on confirmation, just before the request that
                // deleteOrderSuccess answers.
                delete_postion=position;
                popupWindowDialog2Utils.disMiss();
                deleteOrder(order_id);
            }
        });
        // Returning false lets the swipe menu close after the tap, while the dialog stays up.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentManager manager=activity.getSupportFragmentManager();
        ChangeFragmentHelper helper=new ChangeFragmentHelper();
        helper.setTargetFragment(new OrderDetailFragment());
        Bundle bundle=new Bundle();
        // The detail fragment receives the order uid as a string under "orderUid".
        bundle.putString("orderUid",""+dataSource.get(position).getUid());
        helper.setBundle(bundle);
        helper.setTargetFragmentTag("OrderDetailFragment");
        // The detail fragment is shown in the host's mine_linear_container under the tag
        // "OrderDetailFragment".
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.mine_linear_container);
    }
}
