/*
 * Shows the user's coupons in a swipe menu list inside a pull-to-refresh scroll view, loads them a
 * page at a time, and deletes one after a confirmation popup. initView builds the presenter, the
 * pull handlers and the adapter, then asks for page 1. List and delete requests both go to
 * PreMineCouponFragment, and their results come back to success or onFaild, told apart by request
 * code. pageNumber, isHaveMore and delete_postion carry state from a user action to its later
 * result, and dataSource feeds the adapter throughout.
 */
package com.dalvirex.qm.fragment.my.coupon;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.CouponPullToAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanCouponList;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MySwipeMenuListView;
import com.dalvirex.qm.pre.PreMineCouponFragment;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.UIUtils;

import java.util.LinkedList;

/**
 * Description :我的->优惠券
 */
public class MineCouponFragment extends ZhongtfccFragment implements SwipeMenuListView.OnMenuItemClickListener{
    /**
     * Its pull-down reloads from page 1 and its pull-up asks for the next page; every result,
     * success or failure, ends its refresh state.
     */
    private PullToRefreshScrollView pullToRefreshScrollView;
    private MySwipeMenuListView swipeMenuListView;
    //上下文
    public MineActivity activity;
    //数据源
    private LinkedList<BeanCouponList.ResultBean> dataSource = new LinkedList<>();
    // 适配器
    private CouponPullToAdapter adapter;
    //pre层
    private PreMineCouponFragment pre;
    //当前的删除item的pos
    private int delete_postion;
    //列表数据为空的view
    private LinearLayout emptyView;

    /**
     * This 1-based page goes out with each list request. It is raised before a pull-up request and
     * stepped back when that request fails, returns an error or is never sent, so it names the
     * last page actually loaded.
     */
    private int pageNumber = 1;
    private int pageSize = App.pageSize;
    /**
     * This becomes false once a page comes back shorter than App.pageSize. A pull-up then shows a
     * toast instead of sending a request, until a pull-down sets it true again.
     */
    private boolean isHaveMore=true;
    /**
     * The host must be a MineActivity, or the cast throws ClassCastException; onResume uses it to
     * set the title.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_coupon;
    }

    /**
     * Order matters here: pre must exist before getCouponList uses it, and the adapter made in
     * aboutSwipeMenu must exist before a list result calls notifyDataSetChanged.
     */
    @Override
    public void initView(View view) {
        pre = new PreMineCouponFragment(this);
        pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.coupon_pullToScrollView);
        swipeMenuListView = (MySwipeMenuListView) view.findViewById(R.id.coupon_swipMenuListView);
        emptyView= (LinearLayout) view.findViewById(R.id.mine_coupon_emptyView);
        aboutPullToScroll();
        aboutSwipeMenu();
        getCouponList();
    }

    /**
     * 关于刷新滑动
     */
    private void aboutPullToScroll() {
        // BOTH turns on pull-down and pull-up on the same view, handled by the two callbacks
        // below.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Resetting isHaveMore here lets paging resume after an earlier short page had
                // ended it.
                pageNumber=1;isHaveMore=true;
                getCouponList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(isHaveMore){
                    pageNumber++;
                    getCouponList();
                }else {
                    Toast.makeText(getContext(), "已经到底了~", Toast.LENGTH_SHORT).show();
                    // No request is made on this path, so no result would end the refresh; it is
                    // ended here after 500 ms instead.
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

    /**
     * 关于滑动删除
     */
    private void aboutSwipeMenu() {
        // 设置item布局
        adapter = new CouponPullToAdapter(dataSource);
        // The adapter is built on dataSource, which the result handlers change before calling
        // notifyDataSetChanged.
        swipeMenuListView.setAdapter(adapter);
        // 设置item的点击事件
        swipeMenuListView.setOnMenuItemClickListener(this);
        // 创建item背景
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row gets this single red, 90dp wide item titled "删除", so any click on the
                // menu is treated as a delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                // 设置item背景
                deleteItem.setBackground(getResources().getDrawable(R.color.red));
                // 设置item宽度
                deleteItem.setWidth(UIUtils.dip2px(90));
                // 设置item标题
                deleteItem.setTitle("删除");
                // 设置标题字体大小
                deleteItem.setTitleSize(18);
                // 设置标题的颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 把item布局添加到菜单中
                menu.addMenuItem(deleteItem);
            }
        };
        // 给listview设置item背景
        swipeMenuListView.setMenuCreator(swipeMenuCreator);
        //ListView的emptyview
        swipeMenuListView.setEmptyView(emptyView);
    }

    /**
     * 网络请求 获取优惠券列表
     */
    private void getCouponList() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Without a stored access_id no request is sent and no loading dialog is shown; the pull
        // ends here and a pull-up's page steps back.
        if(!"".equals(access_id)){
            // The dialog shown here is dismissed in success or onFaild, whichever result comes
            // back.
            showLoadingDialog(null);
            pre.getMyCouponList(access_id,-1,pageNumber,pageSize);
        }else {
            pullToRefreshScrollView.onRefreshComplete();
            // For example, a pull-up that raised the page from 3 to 4 leaves it at 3, while page 1
            // from a pull-down stays 1.
            if(pageNumber>1) pageNumber--;
        }
    }

    /**
     * 网络请求 删除优惠券
     * @param couponUid 优惠券主键
     */
    private void deleteCoupon(String couponUid) {
        // Without an access_id nothing happens: no dialog and no request. The popup has already
        // closed, so the coupon simply stays in the list.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if(!"".equals(access_id)){
            showLoadingDialog(null);
            pre.deleteCoupon(access_id,couponUid);
        }
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not once, so the host's title shows this screen's name each
        // time it becomes visible.
        activity.setCommonTitle("优惠券");
        activity.activityGoBack();
    }

    /**
     * 对视图层的操作
     * @param obj
     * @param requestCode
     */
    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // Done for every request code, so a delete result also closes the dialog shown by
        // deleteCoupon and ends any pull still in progress.
        dismissLoadingDialog();
        pullToRefreshScrollView.onRefreshComplete();
        // A request code not listed here gets only the cleanup above.
        switch (requestCode){
            case CommonData.Request_Code_GetCouponList:  //获取优惠券列表
                getCouponListSuccess(obj);
                break;
            case CommonData.Request_Code_DeleteCoupon:   //删除优惠券
                deleteCouponSuccess(obj);
                break;
        }
    }

    /**
     * 删除优惠券
     * @param obj 结果数据
     */
    private void deleteCouponSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if(bean.isSuccess()){
            // delete_postion is the row confirmed in onMenuItemClick. The row is removed only
            // after the server reports success, so a refused delete leaves the list as it was.
            dataSource.remove(delete_postion);
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "删除优惠券成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取优惠券列表
     * @param obj 结果数据
     */
    private void getCouponListSuccess(Object obj) {
        BeanCouponList bean = (BeanCouponList) obj;
        if(bean.isSuccess()){
            // Page 1, from initView or a pull-down, replaces the list; later pages are appended to
            // it.
            if(pageNumber==1){
                dataSource.clear();
            }
            // A page with at least 10 items means another page may follow, e.g. 10 items allow
            // another pull-up and 7 end paging. App.pageSize is also the pageSize sent.
            isHaveMore=bean.getResult().size()>=App.pageSize;
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        }else {
            // Stepping back keeps pageNumber on the last page that loaded, so the next pull-up
            // asks for the refused page again; for example, a refused page 3 returns to 2.
            if(pageNumber>1) pageNumber--;
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullToRefreshScrollView.onRefreshComplete();
        // Only list requests move the page; a failed delete leaves paging alone, and its row stays
        // in the list.
        if(requestCode==CommonData.Request_Code_GetCouponList && pageNumber>1) pageNumber--;
    }

    /**
     * 优惠券删除按钮
     * @param position 当前的pos
     * @param menu 菜单
     * @param index 索引
     * @return 事件是否被消费
     */
    @Override
    public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
        // The uid is read when the menu item is clicked and made a String by concatenation. The
        // position is only stored into delete_postion if the user confirms.
        final String coupon_id=dataSource.get(position).getUid()+"";
        final PopupWindowDialog2Utils popupWindowDialog2Utils=new PopupWindowDialog2Utils();
        popupWindowDialog2Utils.setCancelOnTouchOutside(true);
        // The listener given here saves the position, closes the popup and then sends the delete,
        // so delete_postion is set before any delete result can arrive.
        popupWindowDialog2Utils.initPopupWindow(getContext(), "温馨提示", "您确定要删除吗？", "取消", "确定", R.layout.fragment_mine_trip, new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View v) {
                delete_postion=position;
                popupWindowDialog2Utils.disMiss();
                deleteCoupon(coupon_id);
            }
        });
        // Returning false lets the swipe list close the opened menu once the popup is shown.
        return false;
    }
}
