/*
 * Hosts one "mine" screen: an integer extra named "mine" on the launching intent picks a fragment,
 * which ChangeFragmentHelper places in the container layout. initView stores the support fragment
 * manager before the fragment is switched in. That manager is also returned by getManager and used
 * by the back button. Public methods let other code set the shared title, choose whether back pops
 * the fragment stack or closes the activity, and keep a cancel-order flag.
 */
package com.dalvirex.qm.fragment.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dalvirex.qm.R;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.fragment.ChangeFragmentHelper;
import com.dalvirex.qm.fragment.my.comment.MineCommentFragment;
import com.dalvirex.qm.fragment.my.coupon.MineCouponFragment;
import com.dalvirex.qm.fragment.my.invoice.MineInvoiceFragment;
import com.dalvirex.qm.fragment.my.order.MineOrderFragment;
import com.dalvirex.qm.fragment.my.setting.MineSettingFragment;
import com.dalvirex.qm.fragment.my.trip.MineTripFragment;

public class MineActivity extends ZhongtfccActivity{

    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;
    @Bind(R.id.mine_linear_container)
    LinearLayout mineLinearContainer;

    /**
     * Null until initView runs, so getManager and the setGoBack listener depend on initView having
     * been called first.
     */
    private FragmentManager manager ;

    public FragmentManager getManager() {
        return manager;
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {

    }

    /**
     * Starts false and is only stored and returned here; nothing in this class reads it.
     */
    private boolean isCancelOrder = false;

    public boolean isCancelOrder() {
        return isCancelOrder;
    }

    public void setCancelOrder(boolean cancelOrder) {
        isCancelOrder = cancelOrder;
    }

    @Override
    public void initView() {
        // Assigned before aboutChangeFragment, which passes it on to the helper.
        manager = getSupportFragmentManager();
        aboutChangeFragment();
    }

    private void aboutChangeFragment() {
        // The codes map as follows: 10 is settings, 40 orders, 50 trips, 60 comments, 70 coupons
        // and 80 invoices. A missing extra reads as 0, and 0 or any other unlisted value leaves
        // fragment null when it is handed to the helper.
        int mine = getIntent().getIntExtra("mine", 0);
        Fragment fragment = null;
        ChangeFragmentHelper helper = new ChangeFragmentHelper();
        switch (mine){
            case 10:
                fragment = new MineSettingFragment();
                break;
            case 40:
                fragment = new MineOrderFragment();
                break;
            case 50:
                fragment = new MineTripFragment();
                break;
            case 60:
                fragment = new MineCommentFragment();
                break;
            case 70:
                fragment = new MineCouponFragment();
                break;
            case 80:
                fragment = new MineInvoiceFragment();
                break;
        }
        helper.setTargetFragment(fragment);
        ChangeFragmentHelper.changeFragment(helper, manager, R.id.mine_linear_container);
    }
    /**
     * Shows the back icon and makes it pop the fragment back stack, returning to an earlier
     * fragment inside this activity.
     */
    public void setGoBack() {
        commonImgBack.setVisibility(View.VISIBLE);
        commonImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.popBackStack();

            }
        });
    }
    /**
     * Shows the same back icon but makes it finish the whole activity. Whichever of this and
     * setGoBack is called last owns the click listener.
     */
    public void activityGoBack() {
        commonImgBack.setVisibility(View.VISIBLE);
        commonImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void setCommonTitle(String title) {
        commonTitle.setText(title);
    }
}
