/*
 * Screen where the user types a new nickname and submits it. Tapping the right-hand title text
 * checks that the field is not empty, shows a loading dialog and passes the text to the presenter
 * created in initView. The reply comes back through success or onFaild, and both close the dialog.
 * Only a reply tagged with the name-update request code is handled: a successful one closes the
 * screen, and any other shows the server's message.
 */
package com.dalvirex.qm.fragment.my.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.baseproject.BaseBean;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.inter.CommonData;
import com.dalvirex.qm.pre.PreUserInfoActivity;

public class ModifyNameActivity extends ZhongtfccActivity {

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.modify_edit)
    EditText modifyEdit;

    private PreUserInfoActivity pre;

    @Override
    public int setLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The presenter is created here, and updateUserName depends on it, so initView must run
        // before any tap on the confirm text; the title-bar fields used below must already be
        // bound at this point.
        pre = new PreUserInfoActivity(this);
        commonTitle.setText("修改昵称");
        commonImgBack.setVisibility(View.VISIBLE);
        commonTxtRight.setVisibility(View.VISIBLE);
        commonTxtRight.setText("确定");
    }

    @Override
    public void success(Object o, int requestCode) {
        super.success(o, requestCode);
        dismissLoadingDialog();
        switch (requestCode) {
            case CommonData.Request_Code_UpdataMemberInfo_Name:
                upDateUserNameSuccess(o);
                break;
        }
    }

    private void upDateUserNameSuccess(Object o) {
        // The cast assumes the presenter delivers a BaseBean for this request code; any other type
        // throws ClassCastException.
        BaseBean bean = (BaseBean) o;
        if (bean.isSuccess()) {
            Toast.makeText(this, "修改成功~", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        super.onFaild(requestCode, isCancell, ex);
        dismissLoadingDialog();
    }

    @OnClick({R.id.common_img_back, R.id.common_txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_img_back:
                finish();
                break;
            case R.id.common_txt_right:
                updateUserName();
                break;
        }
    }

    private void updateUserName() {
        String name = modifyEdit.getText().toString();
        // Both tests reject only the empty string; a name made of a single space has length 1 and
        // is sent.
        if ("".equals(name) || name.length() < 1) {
            Toast.makeText(this, "取个有逼格的名字吧~", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog(null);
        pre.upDateMemberInfo(modifyEdit.getText().toString());
    }
}
