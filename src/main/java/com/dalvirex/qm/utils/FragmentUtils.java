/*
 * Creates the three main tabs (home, message and mine), adds them all to one container and
 * switches between them by hiding every fragment but the chosen one. Positions in fragmentList
 * follow the order of addition, so page 0 is home, 1 is message and 2 is mine.
 */
package com.dalvirex.qm.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalvirex.qm.fragment.home.HomeFragment;
import com.dalvirex.qm.fragment.message.MessageFragment;
import com.dalvirex.qm.fragment.my.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtils {

    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Meant to run once; a second call adds three more fragments to the container, while indexes 0
     * to 2 still point at the first set.
     */
    public void initFragment(FragmentManager fm, int layid) {
        Fragment homeFragment = new HomeFragment();
        Fragment messageFragment = new MessageFragment();
        Fragment mineFragment = new MineFragment();
        fm.beginTransaction().add(layid, homeFragment).commit();
        fm.beginTransaction().add(layid, messageFragment).commit();
        fm.beginTransaction().add(layid, mineFragment).commit();
        fragmentList.add(homeFragment);
        fragmentList.add(messageFragment);
        fragmentList.add(mineFragment);
        showFragment(0, fm);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public void showFragment(int page, FragmentManager fm) {
         fm.beginTransaction();
        // Each show or hide runs in its own committed transaction, and a page outside 0 to 2 hides
        // all three fragments.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == page) {
                fm.beginTransaction().show(fragmentList.get(i)).commit();
            } else {
                fm.beginTransaction().hide(fragmentList.get(i)).commit();
            }
        }
    }

}
