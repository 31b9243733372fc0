/*
 * Supplies a ViewPager with fragments taken by index from one list and titles from a second list,
 * and can remove the fragments it created from the FragmentManager. The page count comes from the
 * titles, so both lists must match by index. clear rebuilds the tags that FragmentPagerAdapter
 * gives the fragments it adds and removes every match in one immediate commit.
 */
package com.dratemex.registration.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class WisdomPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;
    private FragmentTransaction mCurTransaction;
    /**
     * 用于存储fragment的集合
     */
    private List<Fragment> mFragmentList;

    /**
     * The empty list assigned here is always replaced in the constructor.
     */
    private List<String> mTitle = new ArrayList<>();

    public WisdomPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentManager = fm;
        // The titles are copied, so later changes to the caller's list do not change the page
        // count; the fragment list is kept as the same reference.
        this.mTitle = new ArrayList<>(titles);
        this.mFragmentList = fragmentList;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // If there are more fragments than titles, the extra fragments are never shown; if there
        // are fewer, getItem throws for the missing positions.
        return mTitle.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }


    /**
     * 从 FragmentManager 中移除本适配器在该容器下添加的全部 Fragment
     */
    public void clear(ViewGroup container) {

        if (mCurTransaction == null) {
            mCurTransaction = fragmentManager.beginTransaction();
        }

        // getItemId returns the position unless overridden, so a container with id 100 gives the
        // tags "android:switcher:100:0", "android:switcher:100:1", and so on.
        for (int i = 0; i < mFragmentList.size(); i++) {
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = fragmentManager.findFragmentByTag(name);
            // Pages that were never created have no fragment with that tag and are skipped.
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // The commit runs immediately and is allowed after state has been saved; clearing the
        // field makes the next clear start a new transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;
    }

    /**
     * This string must match the tag format FragmentPagerAdapter uses when it adds fragments, or
     * findFragmentByTag finds nothing.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
