/*
 * Shows an order's price breakdown from values passed in the launching Intent. initView sets the
 * title, reads distance, order price, total price and passenger count, and fills the text views
 * only when all four are non-zero. Otherwise it shows an error toast. The back image closes the
 * screen.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.utils.AppUtils;

/**
 * 订单价格详情
 */
public class PriceDetailActivity extends ZhongtfccActivity {


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.price_detail_totalPrice)
    TextView priceDetailTotalPrice;
    @Bind(R.id.price_detail_price)
    TextView priceDetailPrice;
    @Bind(R.id.price_detail_totalDistance)
    TextView priceDetailTotalDistance;
    @Bind(R.id.price_detail_passengerCounts)
    TextView priceDetailPassengerCounts;
    @Bind(R.id.price_detail_perCost)
    TextView priceDetailPerCost;

    @Override
    public int setLayoutId() {
        return R.layout.activity_price_detail;
    }

    @Override
    public void initView() {

        commonTitle.setText("价格明细");
        commonImgBack.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Missing extras default to zero, which the check below treats as bad data.
        double distance = intent.getDoubleExtra("distance", 0.0);
        double orderPrice = intent.getDoubleExtra("orderPrice", 0.0);
        double totalPrice = intent.getDoubleExtra("totalPrice", 0.0);
        int passengerNumber = intent.getIntExtra("passengerNumber", 0);
        // If any of the four values is zero, the fields are not filled at all and only "数据错误~" is
        // shown.
        if (distance != 0.0 && orderPrice != 0.0 && totalPrice != 0.0 && passengerNumber != 0) {
            // Concatenating a double with "" gives Java's default text, e.g. 12.5 becomes "12.5"
            // and 12 becomes "12.0".
            priceDetailPrice.setText(orderPrice + "");

            priceDetailPassengerCounts.setText(passengerNumber + "");
            // The product of order price and distance goes through AppUtils.save2word; e.g. 2.5
            // and 10.0 pass 25.0.
            priceDetailPerCost.setText(AppUtils.save2word(orderPrice * distance) + "");
            priceDetailTotalDistance.setText(distance + "");
            priceDetailTotalPrice.setText(totalPrice + "");
        } else {
            Toast.makeText(this, "数据错误~", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initData() {

    }


    /**
     * Bound to the back image only; it closes the screen.
     */
    @OnClick(R.id.common_img_back)
    public void onClick() {
        finish();
    }
}
