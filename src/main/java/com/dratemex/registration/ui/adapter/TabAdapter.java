/*
 * Pages over a fixed list of ready-made Fragment instances, using
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible tab is resumed.
 */
package com.dratemex.registration.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：每页一个 Fragment，标题由 TabLayout 自己设置
 */
public class TabAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragmentList;

    public TabAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance rather than creating one, so the list must stay in tab
        // order.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
