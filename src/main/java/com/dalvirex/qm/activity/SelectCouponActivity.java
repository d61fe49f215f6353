/*
 * Shows the coupons available for one order and hands the chosen coupon back to the screen that
 * started this one. initView builds the list with its adapter and empty view and reads the order
 * id from the intent. When an access id is stored, it asks the presenter to load coupons while a
 * loading dialog shows. The reply arrives in success, which refills the shared dataSource and
 * refreshes the adapter, while onFaild only closes the dialog. Tapping a row returns amount, rebat
 * and couponUid with result code 1000 and closes the screen.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.CouponPullToAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanCouponList;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreSelectCouponActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;

import java.util.LinkedList;

/**
 * 选择优惠券
 */
public class SelectCouponActivity extends ZhongtfccActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    private PreSelectCouponActivity pre;
    private PullToRefreshListView pullTo;
    /**
     * This is the same list instance the adapter reads, so it is cleared and refilled in place
     * rather than replaced, and rows change only after notifyDataSetChanged.
     */
    private LinkedList<BeanCouponList.ResultBean> dataSource = new LinkedList<>();
    private CouponPullToAdapter adapter;
    private int resultCode = 1000;//返回给上一个页面的resultCode

    @Override
    public int setLayoutId() {
        return R.layout.activity_select_coupon;
    }

    @Override
    public void initView() {
        super.initView();
        commonTitle.setText("选择优惠券");
        commonImgBack.setVisibility(View.VISIBLE);

        pre = new PreSelectCouponActivity(this);
        pullTo = (PullToRefreshListView) findViewById(R.id.coupon_pullToListView);
        // Pull gestures are switched off, so the view acts as a plain list.
        pullTo.setMode(PullToRefreshBase.Mode.DISABLED);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.coupon_empty, null);
        pullTo.setEmptyView(emptyView);
        aboutPullTo();

        String orderUid = getIntent().getStringExtra("orderUid");
        // A request is made only for a non-null, non-empty order id; otherwise a toast shows and
        // the list stays empty.
        if (!"".equals(orderUid) && orderUid != null) {
            getAvailableCouponList(orderUid);
        }else {
            Toast.makeText(this, "数据异常~", Toast.LENGTH_SHORT).show();
        }
    }

    private void aboutPullTo() {
        adapter = new CouponPullToAdapter(dataSource);
        pullTo.setAdapter(adapter);

        pullTo.setOnItemClickListener(this);
    }

    private void getAvailableCouponList(String orderUid) {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        // Without a stored access id no request is sent and no loading dialog appears, so the list
        // stays empty.
        if (!"".equals(access_id)) {
            showLoadingDialog(null);
            pre.getAvailableCoupon(access_id, orderUid);
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is closed before dispatching on the request code, matching the one opened in
        // getAvailableCouponList.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_GetAvailableCouponList://获取可用优惠券
                getAvailableCouponListSuccess(obj);
                break;
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    private void getAvailableCouponListSuccess(Object obj) {
        BeanCouponList bean = (BeanCouponList) obj;
        // On an unsuccessful reply the previous rows are kept and the server's message is shown.
        if (bean.isSuccess()) {
            dataSource.clear();
            dataSource.addAll(bean.getResult());
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {

    }


    @OnClick(R.id.common_img_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //将优惠金额、满减金额、对应的couponUid返回给上一个页面
        Integer amount = dataSource.get(position - 1).getAmount();
        // Rows are read at position - 1, so list position 1 maps to dataSource index 0. Either
        // amount or rebat may be null, and the adapter treats each as optional.
        Double rebat = dataSource.get(position - 1).getRebat();
        int uid = dataSource.get(position - 1).getUid();
        Intent intent = new Intent();
        intent.putExtra("amount", amount);
        intent.putExtra("rebat", rebat);
        intent.putExtra("couponUid", uid);
        // The caller receives result code 1000 together with the three extras set above.
        setResult(resultCode, intent);
        finish();
    }
}
