/*
 * Supplies a pager's pages from a caller-owned list of fragments, where page i is frags.get(i). A
 * null list gives zero pages.
 */
package com.dalvirex.qm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.LinkedList;

public class MyOrderFragmentPagerAdapter extends FragmentPagerAdapter {

    private LinkedList<Fragment> frags;

    public MyOrderFragmentPagerAdapter(FragmentManager fm, LinkedList<Fragment> frags) {
        super(fm);
        this.frags=frags;
    }

    @Override
    public Fragment getItem(int position) {
        return frags!=null?frags.get(position):null;
    }

    @Override
    public int getCount() {
        return frags!=null?frags.size():0;
    }
}
