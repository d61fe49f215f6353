/*
 * Hosts the order detail screen: it reads the order uid and a comment flag from the launching
 * intent, passes both as arguments to a new OrderDetailFragment, and places that fragment in the
 * layout's container. The back image closes the activity.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.fragment.my.order.OrderDetailFragment;

/**
 * 该activity用与填充订单详情fragment
 */
public class OrderDetailActivity extends ZhongtfccActivity implements View.OnClickListener {


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.order_detail_linearContainer)
    LinearLayout orderDetailLinearContainer;

    @Override
    public int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        commonTitle.setText("订单详情");
        commonImgBack.setVisibility(View.VISIBLE);
        // The activity is its own click listener, and onClick finishes it when the id is
        // common_img_back.
        commonImgBack.setOnClickListener(this);

        Intent intent = getIntent();
        String orderUid = intent.getStringExtra("orderUid");
        // A missing or empty orderUid shows an error toast and leaves the container without a fragment.
        if (orderUid != null && !"".equals(orderUid)) {
            // The flag defaults to false when the intent does not carry it, and it is passed on
            // unchanged.
            boolean isOrderComment = intent.getBooleanExtra("isShowComment", false);

            OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowComment", isOrderComment);
            bundle.putString("orderUid", orderUid);//订单编号

            orderDetailFragment.setArguments(bundle);
            // replace swaps out any fragment already in the container for the new one.
            getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_linearContainer, orderDetailFragment).commit();
        } else {
            Toast.makeText(this, "数据异常~", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_img_back:
                finish();
                break;
        }
    }
}
