/*
 * Builds a two-page account screen in which a ViewPager switches between a membership page and an
 * info page, and a TabLayout stays in step with it in both directions. onViewCreated injects
 * dependencies, sets the title, and builds the pager before the tabs. The page list is kept in a
 * field so that results arriving in onActivityResult can be forwarded to the info page, which
 * reloads its data or shows an error. As the info page's listener, the fragment opens the matching
 * update modal for each edit request.
 */
package com.elbevia.app.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.account.DaggerAccountComponent
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal
import com.elbevia.app.ui.fragments.account.BaseAccountFragment
import com.elbevia.app.ui.fragments.account.YourInfoFragment
import com.google.android.material.tabs.TabLayout

class PlanAccountFragment : BaseFragment(), YourInfoFragment.UserInfoChangeListener,
        TabLayout.OnTabSelectedListener {

    /**
     * Filled once in addPager and reused when the view is rebuilt, so onActivityResult reaches the
     * same page instances the adapter was given; while still empty, results reach no page.
     */
    private var fragments: List<BaseAccountFragment> = emptyList()

    override fun getContentViewId(): Int {
        return R.layout.fragment_plan_account
    }

    override fun needTopPadding(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection needs the App's dataLayerComponent, and activity!! throws if the fragment is
        // not attached.
        DaggerAccountComponent.builder()
                .dataLayerComponent((activity!!.application as App).dataLayerComponent)
                .build()
                .inject(this)

        activity?.setTitle(getString(R.string.account_title))

        // Tab positions map one-to-one onto list indices: tab 0 is PlanMembershipFragment and tab
        // 1 is YourInfoFragment.
        addPager()

        addTabs()
    }

    override fun getToolbarColor(): Int {
        return ContextCompat.getColor(activity!!, R.color.toolbar_color)
    }

    private fun addPager() {
        // The list is only filled when empty, so a recreated view keeps the existing page
        // fragments instead of making new ones.
        if (fragments.isEmpty()) {
            fragments = listOf(
                    PlanMembershipFragment(),
                    YourInfoFragment()
            )
        }

        view!!.findViewById<ViewPager>(R.id.view_pager).adapter =
                PlanAccountPagerAdapter(childFragmentManager, fragments)
        // This listener covers swipe-to-tab syncing, and onTabSelected covers the tab-to-page
        // direction.
        view!!.findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(view!!.findViewById(R.id.tab_layout)))
    }

    private fun addTabs() {
        val layoutInflater = LayoutInflater.from(activity)
        // Existing tabs are cleared first, so running addTabs again does not stack duplicate tabs.
        view!!.findViewById<TabLayout>(R.id.tab_layout).removeAllTabs()

        // The view is inflated with attachToRoot false because setCustomView attaches it to the
        // tab.
        val tabOne =
                layoutInflater.inflate(R.layout.tab_item, view!!.findViewById(R.id.tab_layout), false)
        (tabOne.findViewById<View>(R.id.tab_text) as TextView).text = resources.getText(R.string.membership_tab)
        val tabTwo =
                layoutInflater.inflate(R.layout.tab_item, view!!.findViewById(R.id.tab_layout), false)
        (tabTwo.findViewById<View>(R.id.tab_text) as TextView).text = resources.getText(R.string.settings_tab)
        // Tabs must be added in the same order as the fragments list, because tab.position is used
        // directly as the pager index.
        view!!.findViewById<TabLayout>(R.id.tab_layout).addTab(
                view!!.findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(tabOne)
        )
        view!!.findViewById<TabLayout>(R.id.tab_layout).addTab(
                view!!.findViewById<TabLayout>(R.id.tab_layout).newTab().setCustomView(tabTwo)
        )
        view!!.findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // For example, tapping the second tab (position 1) smooth-scrolls to YourInfoFragment.
        view!!.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(tab.position, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // A success result for any of request codes 113 to 116 makes every YourInfoFragment in
            // the list reload through initUserData, and any other code is ignored.
            resultCode == Activity.RESULT_OK -> when (requestCode) {
                113, 114, 115, 116 ->
                    fragments.filterIsInstance<YourInfoFragment>().forEach {
                        it.initUserData()
                    }
            }

            // error result returned by the update modals
            resultCode == -20 -> {
                // Only two codes are handled here: 114 shows the billing error and 113 shows the
                // shipping error, while other codes with this result do nothing.
                when (requestCode) {
                    114 -> fragments.filterIsInstance<YourInfoFragment>().forEach {
                        it.showBillingError()
                    }

                    113 -> fragments.filterIsInstance<YourInfoFragment>().forEach {
                        it.showShippingError()
                    }
                }
            }
        }
    }

    override fun changeEmail() {
        // This and the methods below are UserInfoChangeListener callbacks, and each one opens its
        // modal from the hosting activity.
        UpdateEmailModal.expandForResult(activity)
    }

    override fun updateEmail(email: String) {
        // updateEmail and updatePassword both open VerifyIdentityModal and differ only in the key
        // string passed with the email.
        VerifyIdentityModal.expandForResult(activity, "update_email_req", email)
    }

    override fun changePassword() {
        // This is the same key that updatePassword passes to VerifyIdentityModal.
        UpdatePasswordModal.expandForResult(activity, "update_password_req")
    }

    override fun updatePassword(email: String) {
        VerifyIdentityModal.expandForResult(activity, "update_password_req", email)
    }

    override fun changeShipping() {
        UpdateShippingModal.expandForResult(activity)
    }

    override fun changeBilling() {
        UpdateBillingModal.expandForResult(activity)
    }
}
