/*
 * Collects the user's real name and ID card number, checks them locally and sends them through the
 * presenter. The confirm button runs the checks. A request only goes out if a login access id is
 * stored, and a loading dialog covers it until success or onFaild. On a successful reply, the text
 * still in both fields is saved to shared preferences and the screen closes; a failed reply shows
 * the server's message.
 */
package com.dalvirex.qm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.bean.BeanOnlyString;
import com.dalvirex.qm.inter.App;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreRealNameActivity;
import com.dalvirex.qm.utils.SharePreferencesUtils;
import com.dalvirex.qm.utils.Validator;

/**
 * 实名认证
 */
public class RealNameActivity extends ZhongtfccActivity {


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.realName_edit_name)
    EditText realNameEditName;
    @Bind(R.id.realName_edit_idcard)
    EditText realNameEditIdcard;
    @Bind(R.id.realName_btn_confrim)
    TextView realNameBtnConfrim;

    /**
     * Created in initView and used by modifyRealNameIdCard, so initView must run before any
     * submit.
     */
    private PreRealNameActivity pre;

    @Override
    public int setLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    public void initView() {
        // The base class's initView runs before the presenter and title are set up.
        super.initView();
        pre = new PreRealNameActivity(this);


        commonTitle.setText("身份证认证");
        commonImgBack.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        // The dialog shown before the request is closed for every reply code.
        dismissLoadingDialog();
        // Only the ID-card update reply is handled; other codes are ignored.
        switch (requestCode) {
            case CommonData.Request_Code_UpdataMemberInfo_IdCard:
                modifyRealNameIdCardSuccess(obj);
                break;

            default:
                break;
        }
    }

    /**
     * 修改实名认证
     *
     * @param obj
     */
    private void modifyRealNameIdCardSuccess(Object obj) {
        BeanOnlyString bean = (BeanOnlyString) obj;

        if (bean.isSuccess()) {
            // The values saved are what the fields hold when the reply arrives, read again from
            // the views.
            SharePreferencesUtils.put(App.Key_SharesPreferences_RealName,realNameEditName.getText().toString());
            SharePreferencesUtils.put(App.Key_SharesPreferences_IdCard,realNameEditIdcard.getText().toString());
            finish();
            Toast.makeText(this, "身份验证成功~", Toast.LENGTH_SHORT).show();
        } else {
            // A failed reply keeps the screen open and shows the message from the bean.
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        // A failed request closes the dialog; no message is shown here.
        dismissLoadingDialog();
    }

    @OnClick({R.id.common_img_back, R.id.realName_btn_confrim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.realName_btn_confrim:
                modifyRealNameIdCard();
                break;
            default:
                break;
        }
    }

    /**
     * 修改实名认证
     */
    private void modifyRealNameIdCard() {
        // The checks run in order: name present, name length, ID present, ID format, then login.
        // The first one that fails ends the method.
        String name = realNameEditName.getText().toString();
        if (!"".equals(name) && name != null) {
            // A one-character name such as "李" is rejected; two characters or more pass.
            if (name.length() < 2) {
                Toast.makeText(this, "请输入合法的姓名~", Toast.LENGTH_SHORT).show();
                return;
            }

            String idcard = realNameEditIdcard.getText().toString();
            if (!"".equals(idcard) && idcard != null) {
                // Validator.isIDCard decides whether the ID number's format is accepted.
                if (!Validator.isIDCard(idcard)) {
                    Toast.makeText(this, "请输入正确的身份证号~", Toast.LENGTH_SHORT).show();
                } else {
                    String access_id = (String) SharePreferencesUtils.get(App.Key_SharesPreferences_Access_Id, "");
                    // With no stored access id, nothing is sent and no message is shown.
                    if (!"".equals(access_id)) {
                        showLoadingDialog(null);
                        pre.updateRealNameIdcard(access_id, name, idcard);
                    }
                }
            } else {
                Toast.makeText(this, "请输入身份证号~", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请输入真实姓名~", Toast.LENGTH_SHORT).show();
        }
    }
}
