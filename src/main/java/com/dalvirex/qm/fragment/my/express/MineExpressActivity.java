/*
 * Shows one tab and one pager page per express order state, under the title "我的发货". Tab labels
 * come from App.strings_express_orderState and page fragments from App.ints_express_orderState,
 * matched by index. The two arrays must therefore keep the same order and length. Tab clicks move
 * the pager, and page swipes move the tab, through the listeners set in addListener.
 */
package com.dalvirex.qm.fragment.my.express;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyOrderFragmentPagerAdapter;
import com.dalvirex.qm.base.ZhongtfccActivity;
import com.dalvirex.qm.inter.App;

import java.util.LinkedList;

public class MineExpressActivity extends ZhongtfccActivity implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    // 所有的Fragment的集合
    private LinkedList<Fragment> frags = new LinkedList<>();
    // 适配器
    private FragmentPagerAdapter adapter;


    @Bind(R.id.common_img_back)
    ImageView commonImgBack;
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.common_txt_right)
    TextView commonTxtRight;
    @Bind(R.id.common_img_right)
    ImageView commonImgRight;

    /**
     * The back arrow in the common title bar closes this activity.
     */
    @OnClick(R.id.common_img_back)
    public void onClick() {
        finish();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine_express;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = (TabLayout) findViewById(R.id.express_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.express_viewPager);
        commonTitle.setText("我的发货");
        commonImgBack.setVisibility(View.VISIBLE);
        aboutTabLayout();
        aboutViewPager();
    }

    /**
     * This uses viewPager and tabLayout, so initView must have run before it.
     */
    @Override
    protected void addListener() {
        super.addListener();
        //ViewPager与TabLayout联动
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Together with the page-change listener above, this keeps the selected tab and the shown
        // page in step in both directions.
        tabLayout.setOnTabSelectedListener(this);
    }

    private void aboutViewPager() {
        // 适配器
        adapter = new MyOrderFragmentPagerAdapter(getSupportFragmentManager(), frags);
        // frags is still empty at this point; initData fills it later.
        viewPager.setAdapter(adapter);

    }

    /**
     * 关于TabLayout
     */
    private void aboutTabLayout() {
        // 快速创建标签
        for (int i = 0; i < App.strings_express_orderState.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(App.strings_express_orderState[i]);
            tabLayout.addTab(tab);
        }
    }

    @Override
    public void initData() {
        // 循环创建fragment
        for (int i = 0; i < App.ints_express_orderState.length; i++) {
            MineExpressListFragment expressListFragment = new MineExpressListFragment();
            Bundle bundle = new Bundle();
            // Each list fragment reads "orderState" in its initView; without this argument it sets
            // nothing up and loads nothing.
            bundle.putInt("orderState", App.ints_express_orderState[i]);
            expressListFragment.setArguments(bundle);
            frags.add(expressListFragment);
        }
        // The pages are added after the adapter was set, so this call is what makes the pager show
        // them. It needs the adapter created in initView.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //tablayout的点击事件
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
