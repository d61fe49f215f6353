/*
 * Shows the user's invite code and lets them share it. initView fills the title bar, then takes
 * the code from SharePreferencesUtils; if none is cached but an access id is, it shows a loading
 * dialog and asks PreUserInfoActivity for member info, and success or onFaild closes the dialog. A
 * successful answer is cached and displayed. Tapping the right image opens a share panel whose
 * outcome reaches umShareListener, with onActivityResult passing results to UMShareAPI so those
 * callbacks can fire.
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
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.inter.UrlData;
import com.dalvirex.qm.pre.PreUserInfoActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

/**
 * 我的邀请码
 */
public class InviteCodeActivity extends ZhongtfccActivity {


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.invite_recommendCode)
    TextView txt_recommendCode;
    /**
     * Created in initView with this activity passed in; answers tagged Request_Code_Member_Info
     * are handled in success.
     */
    private PreUserInfoActivity pre;

    @Override
    public int setLayoutId() {
        return R.layout.activity_invite_code;
    }


    @Override
    public void initView() {
        super.initView();



        commonImgBack.setVisibility(View.VISIBLE);
        commonImgRight.setImageResource(R.mipmap.invitecode_share);
        commonImgRight.setVisibility(View.VISIBLE);
        commonTitle.setText("我的邀请码");
        pre = new PreUserInfoActivity(this);
        // An empty string means no cached code; when neither the code nor an access id is stored,
        // nothing is requested and the text view keeps its layout text.
        String recommendCode = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_RecommentCode, "");
        if (!"".equals(recommendCode)) {
            txt_recommendCode.setText(recommendCode);
        } else {
            String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
            if (!"".equals(access_id)) {
                // The dialog opened here is closed in both success and onFaild.
                showLoadingDialog(null);
                pre.getMemberInfo(access_id);
            }
        }
    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog is dismissed before the switch, so an answer with any request code closes it.
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_Member_Info:
                getMemberInfoSuccess(obj);
                break;

        }

    }

    private void getMemberInfoSuccess(Object obj) {
        BeanMemberInfo bean = (BeanMemberInfo) obj;
        if (bean.isSuccess()) {
            // A null code is cached as "", which initView treats as not cached, so the next visit
            // fetches again.
            SharePreferencesUtils.put(App.Key_SharesPreferences_RecommentCode, bean.getResult().getRecommendCode() == null ? "" : bean.getResult().getRecommendCode());
            txt_recommendCode.setText(bean.getResult().getRecommendCode());
            return;
        }
        // On an unsuccessful answer the server message is shown and nothing is cached.
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @Override
    public void initData() {

    }


    /**
     * Shared by every share started from onClick; each outcome is reported in a toast that
     * includes the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            Toast.makeText(InviteCodeActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InviteCodeActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InviteCodeActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    @OnClick({R.id.common_img_back, R.id.common_img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.common_img_right:
                // The text uses whatever the code view shows at tap time, so a tap before the
                // fetch returns shares the text held then; the launcher icon goes along as the
                // image.
                ShareAction share = new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA)
                        .withTitle("全民约车")
                        .withText("我的邀请码：" + txt_recommendCode.getText().toString())
                        .withTargetUrl(UrlData.FenXiangUrl)
                        .withMedia(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
                share.setCallback(umShareListener).open();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish and call umShareListener
        // after the user returns from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
}
