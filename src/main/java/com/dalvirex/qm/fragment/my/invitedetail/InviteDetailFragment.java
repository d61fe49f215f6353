/*
 * Shows the user's invite list one page at a time, with a person count and an amount above it, and
 * fetches each page through PreInviteDetailFragment. The answer comes back through success or
 * onFaild with a request code. pageNumber and isHaveMore are shared between the pull callbacks and
 * those result handlers. A pull-down resets to page 1 and replaces the rows. A pull-up asks for
 * the next page only if the last page came back full. Failure paths step pageNumber back, so the
 * next pull-up asks for the same page again.
 */
package com.dalvirex.qm.fragment.my.invitedetail;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyInviteDetailAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.BeanInviteList;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreInviteDetailFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailFragment extends ZhongtfccFragment implements PullToRefreshBase.OnRefreshListener2 {


    private TextView personNumber;
    private TextView money;
    private PullToRefreshListView pullTo;
    private String type;
    /**
     * The adapter is given this same list in aboutPullTo, so pages must be cleared or added in
     * place and then notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<BeanInviteList.ResultBean.ListBean> dataSource = new ArrayList<>();
    private MyInviteDetailAdapter adapter;
    private PreInviteDetailFragment pre;
    /**
     * This is 1-based. A pull-up raises it before the request is sent.
     */
    private int pageNumber = 1;
    private int pageSize = App.pageSize;
    /**
     * This is refreshed from each successful page and set back to true by a pull-down; once false,
     * pull-ups only show the bottom toast.
     */
    private boolean isHaveMore = true;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_invite_detail_first;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initView(View view) {

        personNumber = (TextView) view.findViewById(R.id.inviteDetail_first_personNumber);
        money = (TextView) view.findViewById(R.id.inviteDetail_first_money);
        pullTo = (PullToRefreshListView) view.findViewById(R.id.inviteDetail_first_pullTo);

        // The presenter must exist before getInviteList runs below. aboutPullTo must also run
        // first, because getInviteListSuccess calls notifyDataSetChanged on the adapter it
        // creates.
        pre = new PreInviteDetailFragment(this);
        aboutPullTo();

        // An empty or missing type sends no request, so the list stays empty and only the toast
        // appears.
        type = getArguments().getString("type", "");
        if (!"".equals(type)) {
            // The view is made again on every switch back to this tab, and the list reloads from
            // page 1; a page left from pulling up would append its rows a second time.
            pageNumber = 1;
            getInviteList();
        } else {
            Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
        }
    }

    //获取邀请列表
    private void getInviteList() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // With no access_id no request is sent and no loading dialog is shown; the pull ends here
        // and a pull-up's page steps back.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.getInviteList(access_id, type, pageNumber, pageSize);
        } else {
            pullTo.onRefreshComplete();
            if (pageNumber > 1) pageNumber--;
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is dismissed before the switch, so it closes whatever request code arrives.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_GetInviteList://获取邀请列表成功
                pullTo.onRefreshComplete();
                getInviteListSuccess(obj);
                break;

        }
    }

    //获取邀请列表成功
    private void getInviteListSuccess(Object obj) {
        BeanInviteList bean = (BeanInviteList) obj;
        if (bean.isSuccess()) {
            // Only page 1 replaces the rows; later pages are appended.
            if (pageNumber == 1) {
                dataSource.clear();
            }

            // With a pageSize of 10, a page of 10 rows keeps isHaveMore true, even though the next
            // page may be empty. A page of 7 rows sets it to false.
            isHaveMore = (bean.getResult().getList().size() >=pageSize) ? true :false;

            dataSource.addAll(bean.getResult().getList());

            // The count and the amount come from the latest response, so every page overwrites
            // them.
            personNumber.setText(bean.getResult().getCount()+"人");
            adapter.notifyDataSetChanged();

            money.setText("￥"+bean.getResult().getAmount());

        } else {
            // This steps the failed page back, so the next pull-up asks for it again.
            if (pageNumber > 1) pageNumber--;
            Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
        pullTo.onRefreshComplete();
        // The page is rolled back only for the invite-list request, and only past page 1.
        if (requestCode == CommonData.Request_Code_GetInviteList && pageNumber > 1) pageNumber--;
    }

    //设置上下拉刷新
    private void aboutPullTo() {
        // Mode.BOTH enables both callbacks below: pull-down to refresh and pull-up to load more.
        pullTo.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyInviteDetailAdapter(dataSource);
        pullTo.setAdapter(adapter);
        pullTo.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNumber = 1;
        isHaveMore = true;
        getInviteList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (isHaveMore) {
            pageNumber++;
            getInviteList();
        } else {
            Toast.makeText(getContext(), "已经到底了~", Toast.LENGTH_SHORT).show();
            // No request is sent here, so no result callback will end the pull; the footer is
            // closed 500 ms later instead of inside this callback.
            pullTo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullTo.onRefreshComplete();
                }
            }, 500);
        }
    }
}
