/*
 * Lists the user's comments of the kind named by the "type" argument in a swipe-menu list inside a
 * pull-to-refresh scroll view. It pages through them, opens their detail screens and deletes them.
 * Requests go through PreMineCommentFragment, and results come back in success or onFaild, keyed
 * by request code. page, isHaveMore and dataSource are shared state. Pulling down resets to page
 * 1. Pulling up advances page only while the last page was full, and a failed or unsent list
 * request steps page back so the next pull asks for it again. A delete is confirmed in a dialog
 * first, and the row is removed only when the server reports success.
 */
package com.dalvirex.qm.fragment.my.comment;

import android.app.Activity;
import android.content.Intent;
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
import com.dalvirex.qm.activity.OrderDetailActivity;
import com.dalvirex.qm.adapter.MyTripListViewAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.bean.BeanTravelList;
import com.dalvirex.qm.fragment.my.express.MineExpressDetailActivity;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.myview.MySwipeMenuListView;
import com.dalvirex.qm.pre.PreMineCommentFragment;
import com.dalvirex.qm.utils.PopupWindowDialog2Utils;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.UIUtils;

import java.util.LinkedList;

public class MineCommentFragment extends ZhongtfccFragment implements SwipeMenuListView.OnMenuItemClickListener,AdapterView.OnItemClickListener {
    /**
     * Created in addListener over dataSource; the same list instance is changed in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private MyTripListViewAdapter adapter;
    private LinkedList<BeanTravelList.ResultBean> dataSource = new LinkedList<>();  //数据源
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * A 1-based page number sent with each list request; a successful page 1 replaces dataSource,
     * and later pages are appended.
     */
    private int page = 1 ;
    private int pageSize = App.pageSize;

    /**
     * The row index waiting for deletion; it is set when the user confirms and read in
     * deleteCommentSuccess to remove that row.
     */
    private int delete_postion;

    /**
     * True while the last page came back full. With App.pageSize 10, a page of 10 rows keeps it
     * true; a page of 7 sets it false, and further pull-ups only show a toast.
     */
    private boolean isHaveMore = true;
    private MySwipeMenuListView swipeMenuListView;
    private MineCommentActivity activity;
    private PreMineCommentFragment pre;
    private String orderType;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MineCommentActivity; attaching it to any other activity
        // throws ClassCastException.
        this.activity = (MineCommentActivity) activity;
    }

    @Override
    public void initData(View view) {
        aboutData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(View view) {
        // The "type" argument decides both which comments are requested and which detail screen a
        // tapped row opens.
        orderType = getArguments().getString("type");
        pre = new PreMineCommentFragment(this);
        swipeMenuListView = (MySwipeMenuListView) view.findViewById(R.id.trip_swipMenuListView);
        pullToRefreshScrollView = (PullToRefreshScrollView)view.findViewById(R.id.trip_pullToScrollView);
        aboutPullToScrollView();
        aboutSwipeMenu();
        // The view is re-created each time this list's tab is shown again; start again at page 1
        // so the kept rows are replaced, not appended to.
        page = 1;
        getCommentList();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_trip;
    }

    @Override
    public void addListener() {
        super.addListener();
        adapter = new MyTripListViewAdapter(dataSource);
        swipeMenuListView.setAdapter(adapter);
        swipeMenuListView.setOnMenuItemClickListener(this);
        swipeMenuListView.setOnItemClickListener(this);
    }

    private void getCommentList() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // Without a stored access_id nothing is sent: the pull ends here and a pull-up's page
        // steps back.
        if (!"".equals(access_id)){
            // The loading dialog opened here is dismissed in success or onFaild, whichever the
            // request ends in.
            showLoadingDialog(null);
            pre.getCommentList(access_id,page,pageSize,orderType);
        }else {
            pullToRefreshScrollView.onRefreshComplete();
            if (page > 1) page--;
        }
    }

    private void deleteComment(String commentId) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id,"");
        // A delete without a stored access_id does nothing: no dialog and no request, and the row
        // stays.
        if (!"".equals(access_id)){
            showLoadingDialog(null);
            pre.deleteComment(access_id,commentId);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissLoadingDialog();
        // The refresh indicator is ended for both request codes, because a pull can be in progress
        // whichever request returns.
        pullToRefreshScrollView.onRefreshComplete();
        switch (requestCode){
            case CommonData.Request_Code_GetCommentList:

                getCommentListSuccess(obj);
                break;
            case CommonData.Request_Code_DeleteComment:
                deleteCommentSuccess(obj);
                break;
        }
    }

    private void deleteCommentSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (bean.isSuccess()){
            // LinkedList.remove(int) removes by index, so delete_postion must still point at the
            // row that was confirmed.
            dataSource.remove(delete_postion);
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "删除评论成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void getCommentListSuccess(Object obj) {
        BeanTravelList bean = (BeanTravelList) obj;
        if (bean.isSuccess()){
            // Rows are cleared only on a successful page 1, so a failed refresh keeps the rows
            // already shown.
            if (page == 1){
                dataSource.clear();
            }
            // Compares against App.pageSize rather than the pageSize field; a short page means the
            // server has no more rows.
            isHaveMore = (bean.getResult().size()==App.pageSize);
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        }else {
            // Steps back so the page that failed is requested again by the next pull-up.
            if (page > 1) page--;
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullToRefreshScrollView.onRefreshComplete();
        // Only list requests step page back; a failed delete leaves paging untouched.
        if (requestCode == CommonData.Request_Code_GetCommentList && page > 1) page--;
    }

    private void aboutPullToScrollView() {
        // BOTH enables pull-down to refresh and pull-up to load the next page in the same view.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                // A refresh may follow a short last page, so isHaveMore is reset to allow paging
                // again.
                isHaveMore = true;
                getCommentList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (isHaveMore){
                    // The page is advanced before the request; a failed request steps it back.
                    page ++ ;
                    getCommentList();
                }else{
                    Toast.makeText(getContext(), "已经到底了~", Toast.LENGTH_SHORT).show();
                    // No request is sent in this branch, so nothing else would end the pull; the
                    // refresh state is ended here after 500 ms.
                    pullToRefreshScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    },500);
                }
            }
        });
    }

    private void aboutData() {

    }


    private void aboutSwipeMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each row's swipe menu holds a single delete item, 70 dp wide, with a red
                // background and white title.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                // set item background
                deleteItem.setBackground(getResources().getDrawable(R.color.red));
                // set item width
                deleteItem.setWidth(UIUtils.dip2px(70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(0xFFFFFFFF);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuListView.setMenuCreator(swipeMenuCreator);
    }
    //滑动菜单的条目被点击
    @Override
    public boolean onMenuItemClick(final int position, final SwipeMenu menu, int index) {
        // The comment id is read when the menu item is tapped, but the row position is stored only
        // once the user confirms in the dialog.
        final String comment_id = ""+dataSource.get(position).getCommentUid();
        final  PopupWindowDialog2Utils popupWindowDialog2Utils = new PopupWindowDialog2Utils();
        popupWindowDialog2Utils.setCancelOnTouchOutside(true);
        // The listener passed here records the position, closes the dialog and sends the delete
        // request.
        popupWindowDialog2Utils.initPopupWindow(getContext(),"温馨提示","您确定要删除吗？","取消","确定",R.layout.fragment_mine_trip,new PopupWindowDialog2Utils.MyOnclickListener() {
            @Override
            public void onClick(View view) {
                delete_postion = position;
                popupWindowDialog2Utils.disMiss();
                deleteComment(comment_id);
            }
        });
        // Returning false lets SwipeMenuListView close the swipe menu after the tap.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's uid goes to the order detail screen for the car type, or to the express
        // detail screen for the delivery type; any other type ignores the tap.
        if (orderType.equals(App.Type_CommentList_Car)){
            Intent intent = new Intent(getContext(), OrderDetailActivity.class);
            intent.putExtra("orderUid",""+dataSource.get(position).getUid());
            // Tells the detail screen to show the comment part for this order.
            intent.putExtra("isShowComment",true);
            startActivity(intent);
        }else if(orderType.equals(App.Type_CommentList_Delivery)){
            Intent intent = new Intent(getContext(), MineExpressDetailActivity.class);
            intent.putExtra("orderUid",""+dataSource.get(position).getUid());
            intent.putExtra("isShowComment",true);
            startActivity(intent);
        }

    }
}
