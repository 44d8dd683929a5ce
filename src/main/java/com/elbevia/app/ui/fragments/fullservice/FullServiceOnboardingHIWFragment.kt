/*
 * Supplies the full service how-it-works layout to BaseFragment and reports a page view on every
 * start; onDestroyView adds nothing beyond the superclass call.
 */
package com.elbevia.app.ui.fragments.fullservice

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.ui.BaseFragment

// todo add marketing tags to every case
class FullServiceOnboardingHIWFragment : BaseFragment() {

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("how_it_works_full_service")
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_full_service_launch_hiw
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
