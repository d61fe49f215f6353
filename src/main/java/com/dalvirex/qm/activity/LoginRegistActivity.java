/*
 * Hosts the login and registration fragments in one container under a shared title bar that
 * callers set up through public methods. initView shows the login fragment first. The right text
 * button swaps in registration, and the back image either pops the back stack or ends the
 * activity, depending on which setter ran last.
 */
package com.dalvirex.qm.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvirex.baseproject.utils.LogUtils;
import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.login.LoginFragment;
import com.dalvirex.qm.fragment.login.RegistFragment;

public class LoginRegistActivity extends ZhongtfccActivity {
    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    /**
     * Assigned in initView; the click listeners read it, so they need initView to have run.
     */
    private FragmentManager manager;

    @Override
    public int setLayoutId() {
        return R.layout.activity_login_regist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        manager = getSupportFragmentManager();
        LogUtils.e("LoginRegist initView");
        // This transaction is not added to the back stack, so popBackStack cannot remove the login
        // fragment.
        manager.beginTransaction().replace(R.id.login_linear_container, new LoginFragment()).commit();
    }

    public void setCommentTitle(String title) {
        commonTitle.setText(title);
    }

    /**
     * Each call replaces the back image's listener. popBackStack does nothing when the stack is
     * empty.
     */
    public void setGoback() {
        commonImgBack.setVisibility(View.VISIBLE);
        commonImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.popBackStack();
            }
        });

    }

    /**
     * Replaces any step-back listener, so a click now ends the activity.
     */
    public void setActivityFinish() {
        commonImgBack.setVisibility(View.VISIBLE);
        commonImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void invibleRight() {
        commonImgRight.setVisibility(View.GONE);
        commonTxtRight.setVisibility(View.GONE);
    }

    /**
     * Whatever the label says, a click opens registration, with a new RegistFragment tagged
     * "RegistFragment" each time.
     */
    public void setCommonTxtRight(String txtRight) {
        commonImgRight.setVisibility(View.GONE);
        commonTxtRight.setVisibility(View.VISIBLE);
        commonTxtRight.setText(txtRight);

        commonTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeFragmentHelper helper=new ChangeFragmentHelper();
                Fragment fragment=new RegistFragment();
                helper.setTargetFragmentTag("RegistFragment");
                helper.setTargetFragment(fragment);
                ChangeFragmentHelper.changeFragment(helper,manager,R.id.login_linear_container);
            }
        });
    }
}
