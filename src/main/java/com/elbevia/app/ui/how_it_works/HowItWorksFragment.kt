/*
 * Screen that shows the how-it-works list. onCreate injects the presenter through a Dagger
 * component built from the application's data-layer component and gives the deep link handler a
 * context. onViewCreated sets the title and status bar, builds the list with a linear layout and
 * the adapter, then binds itself to the presenter and asks it to load. The presenter answers
 * through showHowItWorksTips, which feeds the adapter. onDestroyView tells the presenter before
 * the view goes away.
 */
package com.elbevia.app.ui.how_it_works

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.DaggerHIWComponent
import com.elbevia.app.service.DeepLinkHandler
import com.elbevia.app.ui.BaseFragment

class HowItWorksFragment : BaseFragment(), HowItWorksView {

    /**
     * Assigned by inject in onCreate, which must run before onViewCreated uses it.
     */
    lateinit var howItWorksPresenter: HowItWorksPresenter

    private lateinit var howItWorksAdapter: HowItWorksAdapter

    private val deepLinkHandler = DeepLinkHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assumes the fragment is attached to an activity whose application is App; otherwise the
        // cast throws.
        DaggerHIWComponent.builder()
                .dataLayerComponent((activity?.application as App).dataLayerComponent)
                .build()
                .inject(this)

        deepLinkHandler.setContext(context)
    }

    override fun onStart() {
        super.onStart()
        // Tracked on every start, so coming back to the screen is counted again.
        AnalyticsManager.trackPage("how_it_works")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.how_it_works)
        setStatusBarColor(R.color.accent_orange)

        requireView().findViewById<RecyclerView>(R.id.howItWorksUsageTips).apply {
            layoutManager = LinearLayoutManager(this@HowItWorksFragment.context)
        }

        howItWorksAdapter = HowItWorksAdapter()
        // Link strings from the adapter are passed on to the deep link handler.
        howItWorksAdapter.setLinkClickListener {
            deepLinkHandler.handle(it)
        }
        requireView().findViewById<RecyclerView>(R.id.howItWorksUsageTips).apply {
           adapter = howItWorksAdapter
        }

        // The adapter is created first because showHowItWorksTips writes to it. The view is bound
        // before loadContent so the presenter has a target for the result.
        howItWorksPresenter.bindView(this)
        howItWorksPresenter.loadContent()
    }

    override fun onDestroyView() {
        // Runs before super so the presenter lets go of the view while it still exists.
        howItWorksPresenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun needTopPadding(): Boolean = true

    override fun getContentViewId(): Int = R.layout.fragment_how_it_works

    override fun isLightStatusBarIcons(): Boolean = false

    override fun showHowItWorksTips(usageTips: List<HowItWorksTipViewModel>) {
        howItWorksAdapter.setUsageTips(usageTips)
    }
}
