package com.elbevia.app.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elbevia.app.ui.fragments.account.BaseAccountFragment

/**
 * The membership and your-info pages of the plan account screen, in the order given.
 */
class PlanAccountPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<BaseAccountFragment>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
