/*
 * Builds a tabbed list of the user's orders inside MineActivity, with one tab and one
 * OrderAllFragment page for each label in App.strings_orderState. Each page gets its state through
 * the "orderState" argument, taken from App.ints_orderState at the same index. initView creates
 * the tabs and then the pager adapter over frags. initData fills frags and notifies that adapter,
 * so it depends on initView having run first. addListener links both directions: picking a tab
 * moves the pager, and swiping the pager moves the tab indicator.
 */
package com.dalvirex.qm.fragment.my.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvirex.qm.R;
import com.dalvirex.qm.adapter.MyOrderFragmentPagerAdapter;
import com.dalvirex.qm.base.ZhongtfccFragment;
import com.dalvirex.qm.bean.EntityOrder;
import com.dalvirex.qm.fragment.my.MineActivity;
import com.dalvirex.qm.inter.App;

import java.util.LinkedList;

/**
 * 我的订单
 */
public class MineOrderFragment extends ZhongtfccFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Handed to the adapter in aboutViewPager while still empty and filled afterwards by
     * aboutDataSource, which is why that method ends with notifyDataSetChanged.
     */
    private LinkedList<Fragment> frags = new LinkedList<>();
    private LinkedList<EntityOrder> dataSource = new LinkedList<>();
    private FragmentPagerAdapter adapter;
    /**
     * Set in onAttach; the cast throws ClassCastException if the fragment is attached to any other
     * activity.
     */
    public MineActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (MineActivity) activity;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, so the title and back behaviour are set again whenever this
        // fragment comes back to the front.
        activity.setCommonTitle("我的订单");
        activity.activityGoBack();
    }

    @Override
    public void initView(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.order_tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.order_viewPager);
        // Tabs are added before the pages exist; both loops walk the same index, so tab i and page
        // i share a state.
        aboutTabLayout();
        aboutViewPager();
    }

    @Override
    public void initData(View view) {
        aboutDataSource();
    }

    @Override
    public void addListener() {
        super.addListener();
        tablayoutAdd();
        viewPagerAdd();
    }

    private void aboutDataSource() {
        // strings_orderState and ints_orderState are read by the same index, so ints_orderState
        // must be at least as long. Page i pairs with tab i from aboutTabLayout.
        // initData runs again when the view is re-created (back from OrderDetailFragment), so the
        // list is refilled rather than grown to 10, 15, ... pages against 5 tabs.
        frags.clear();
        for (int i = 0; i < App.strings_orderState.length; i++) {
            OrderAllFragment orderAllFragment = new OrderAllFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderState", App.ints_orderState[i]);
            orderAllFragment.setArguments(bundle);
            frags.add(orderAllFragment);
        }
        // Needed because the adapter was created over the empty list; without it the pager would
        // not show the new pages.
        adapter.notifyDataSetChanged();
    }

    private void viewPagerAdd() {
        // Makes the selected tab follow swipes; the other direction is wired in tablayoutAdd.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void aboutViewPager() {
        // Uses the child fragment manager because the pages are nested in this fragment rather
        // than in the activity.
        adapter = new MyOrderFragmentPagerAdapter(getChildFragmentManager(), frags);
        viewPager.setAdapter(adapter);
    }

    private void tablayoutAdd() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void aboutTabLayout() {
        for (int i = 0; i < App.strings_orderState.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(App.strings_orderState[i]);
            tabLayout.addTab(tab);
        }
    }
}
