/*
 * Shows the result screen after an order is paid, using the order uid and goods-order flag passed
 * in the launching Intent. When an order uid is present, it requests the member's info through the
 * presenter and stores the debt state in shared preferences. For an order that is not a goods
 * order, the confirm button opens a share panel, and a reported successful share then requests a
 * coupon for the order. Replies come back through success or onFaild, which pick a handler by
 * request code. onActivityResult passes results on to the share SDK so its listener gets called.
 */
package com.dalvirex.qm.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanMemberInfo;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreMineFragment;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends ZhongtfccActivity {


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.pay_success_confirm)
    TextView paySuccessConfirm;

    /**
     * Read from the Intent in initView; may be null, and is used both in the coupon request and in
     * the shared link.
     */
    private String orderUid;
    /**
     * Defaults to false when the extra is missing, which makes the confirm button a share button.
     */
    private boolean isGoodsOrder;
    /**
     * Created in initView; getMemberInfo and makeCoupon both use it, so it must be set before
     * either runs.
     */
    private PreMineFragment pre;

    @Override
    public int setLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initView() {
        // Created before the getMemberInfo call further down, which needs it.
        pre = new PreMineFragment(this);


        commonTitle.setText("支付成功");
        commonImgBack.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        orderUid = intent.getStringExtra("orderUid");
        isGoodsOrder = intent.getBooleanExtra("isGoodsOrder", false);
        // Goods order: button reads "支付成功" and only closes the screen; otherwise it reads "分享好友"
        // and opens sharing.
        if (isGoodsOrder) {
            paySuccessConfirm.setText("支付成功");
        } else {
            paySuccessConfirm.setText("分享好友");
        }
        // Member info is only fetched for a real order: a null uid fails the second test and an
        // empty uid fails the first.
        if (!"".equals(orderUid) && orderUid != null) {
            getMemberInfo();
        }

    }

    /**
     * 领取用车券
     */
    private void makeCoupon() {
        // An empty access id means no login, and the coupon request is then skipped with no
        // message.
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            pre.makeCoupon(access_id, orderUid);
        }
    }

    private void getMemberInfo() {
        String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
        if (!"".equals(access_id)) {
            // The loading dialog shown here is closed in success or onFaild when the reply
            // arrives.
            showLoadingDialog(null);
            pre.getMemberInfo(access_id);
        } else {
            // Without a login, the login screen opens on top and this screen stays in the back
            // stack.
            Toast.makeText(this, "当前未登录~", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginRegistActivity.class));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is closed for every reply, including coupon replies, for which no dialog was
        // shown.
        dismissLoadingDialog();
        // The handler is picked by the request code the presenter passed back; other codes are
        // ignored.
        switch (requestCode) {
            case CommonData.Request_Code_Member_Info:
                getMemberInfoSuccess(obj);
                break;
            case CommonData.Request_Code_MakeCoupon:
                makeCouponSuccess(obj);
                break;

            default:
                break;
        }
    }

    /**
     * 领取用车券
     *
     * @param obj
     */
    private void makeCouponSuccess(Object obj) {
        // The cast assumes the coupon reply is a BeanOnlyString; a success shows nothing and only
        // a failure message reaches the user.
        BeanOnlyString bean = (BeanOnlyString) obj;
        if (!bean.isSuccess()) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 个人信息
     *
     * @param obj
     */
    private void getMemberInfoSuccess(Object obj) {
        BeanMemberInfo bean = (BeanMemberInfo) obj;
        if (bean.isSuccess()) {
            // Stores the debt flag and the unpaid order uid; a null unpaid uid is saved as -1.
            SharePreferencesUtils.put(App.Key_SharesPreferences_InDebt, bean.getResult().getInDebt());
            SharePreferencesUtils.put(App.Key_SharesPreferences_UnPayUid, bean.getResult().getUnPayUid() == null ? -1 : bean.getResult().getUnPayUid());
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @OnClick({R.id.common_img_back, R.id.pay_success_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.pay_success_confirm:
                if (isGoodsOrder) {
                    finish();
                } else {
                    // The share panel offers four platforms; the shared link carries this order's
                    // uid, and umShareListener receives the outcome.
                    new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA,
                            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .withTitle("全民约车")
                            .withText("分享优惠券")
                            .withTargetUrl("http://203.0.113.10:8029/qmyc/coupon/getCoupon?orderUid=" + orderUid)
                            .withMedia(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)))
                            .setCallback(umShareListener).open();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Success toasts the platform name and then requests the coupon, so a coupon is only asked for
     * after the SDK reports a successful share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("plat", "platform" + platform);

            Toast.makeText(PaySuccessActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            makeCoupon();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PaySuccessActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so it is only logged when present.
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PaySuccessActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets platform replies through this hook; without it the listener callbacks
        // may never fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.e("result", "onActivityResult");
    }
}
