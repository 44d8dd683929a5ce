package com.elbevia.app.ui.activities

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.fragments.fullservice.FullServiceOnboardingHIWFragment
import com.elbevia.app.ui.fragments.fullservice.FullServiceOnboardingIntroFragment

/**
 * Guest onboarding of the full-service funnel: the intro and how-it-works pages, then the starter
 * set choice.
 */
class FullServiceOnboardingActivity : BaseActivity() {

    override fun getContentViewId(): Int = R.layout.activity_full_service_onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pages = listOf<Fragment>(FullServiceOnboardingIntroFragment(), FullServiceOnboardingHIWFragment())
        findViewById<ViewPager>(R.id.view_pager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = pages[position]

                override fun getCount(): Int = pages.size
            }

        findViewById<View>(R.id.get_started).setOnClickListener {
            StarterSetSelectionActivity.start(this)
        }
    }
}
