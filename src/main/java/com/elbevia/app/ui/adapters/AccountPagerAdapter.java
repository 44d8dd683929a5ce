/*
 * Hands a ViewPager the caller's account fragments by position, reading the same list on every
 * call.
 */
package com.elbevia.app.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elbevia.app.ui.fragments.account.BaseAccountFragment;

import java.util.List;

/**
 * Pages of the account screen, one per fragment of the given list, in its order.
 */
public class AccountPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, so getCount follows any change the caller makes to the list; the pager
     * itself sees the change only once it is notified.
     */
    private final List<BaseAccountFragment> fragments;

    public AccountPagerAdapter(FragmentManager fragmentManager, List<BaseAccountFragment> fragments) {
        // Only the visible page reaches the resumed state; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
