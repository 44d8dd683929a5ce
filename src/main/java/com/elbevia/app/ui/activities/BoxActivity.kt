package com.elbevia.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.box.history.HistoryBoxFragment
import com.elbevia.app.box.next.NextBoxFragment
import com.elbevia.app.box.now.NowBoxFragment
import com.elbevia.app.di.component.store.DaggerBoxComponent
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * The user's boxes in tabs: the now box (standalone cart), the next box of the plan and the box
 * history. Users without a plan get no next box; guests get the standalone cart screen.
 */
class BoxActivity : BaseDrawerActivity() {

    enum class StartWithBox { NOW, NEXT, HISTORY }

    @Inject
    lateinit var userInfoUseCase: GetUserInfoUseCase
    @Inject
    lateinit var customerUseCase: CustomerUseCase
    @Inject
    lateinit var planUseCase: PlanUseCase
    @Inject
    lateinit var standaloneCartUseCase: StandaloneCartUseCase
    @Inject
    lateinit var orderUseCase: OrderUseCase
    @Inject
    lateinit var starterSetUseCase: StarterSetUseCase

    private var boxes: List<StartWithBox> = emptyList()
    private var isNSRQ = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerBoxComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build()
                .inject(this)

        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.BOX_SHOWED)
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.box_title)
        navDrawerFrag.updateSelection("")

        val startWith = intent.getSerializableExtra(EXTRA_START_WITH) as? StartWithBox ?: StartWithBox.NOW

        Singles.zip(userInfoUseCase.isGuestUser(), customerUseCase.hasAnyPlan())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isGuest, hasAnyPlan) ->
                    // Without a plan the now box is the standalone (NSRQ) cart; guests have
                    // nothing else, so they get the standalone cart screen.
                    if (isGuest || (!hasAnyPlan && starterSetUseCase.isEligibleForStarterFlow())) {
                        NSRQBoxActivity.start(this)
                        finish()
                    } else {
                        isNSRQ = !hasAnyPlan
                        showBoxes(StartWithBox.values().filter { it != StartWithBox.NEXT || hasAnyPlan }, startWith)
                    }
                }, {
                    Timber.e(it, "Error while choosing the boxes")
                    showBoxes(listOf(StartWithBox.NOW), startWith)
                })
                .addTo(compositeDisposable)
    }

    private fun showBoxes(boxes: List<StartWithBox>, startWith: StartWithBox) {
        this.boxes = boxes
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.offscreenPageLimit = boxes.size
        viewPager.adapter = BoxPagerAdapter()
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(viewPager)
        viewPager.currentItem = boxes.indexOf(startWith).coerceAtLeast(0)
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("box")
    }

    override fun getNavDrawerContentViewId(): Int = R.layout.activity_box

    /**
     * Reloads every box shown.
     */
    fun invalidate() {
        invalidateCurrentBox()
        invalidateSubscriptionBox()
    }

    fun invalidateCurrentBox() {
        supportFragmentManager.fragments.filterIsInstance<NowBoxFragment>()
                .filter { it.view != null }
                .forEach { it.invalidate() }
    }

    fun invalidateSubscriptionBox() {
        supportFragmentManager.fragments.filterIsInstance<NextBoxFragment>()
                .filter { it.view != null }
                .forEach { it.invalidate() }
    }

    private inner class BoxPagerAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getCount(): Int = boxes.size

        override fun getItem(position: Int): Fragment = when (boxes[position]) {
            StartWithBox.NOW -> NowBoxFragment.newInstance(isNSRQ)
            StartWithBox.NEXT -> NextBoxFragment()
            StartWithBox.HISTORY -> HistoryBoxFragment()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(when (boxes[position]) {
            StartWithBox.NOW -> R.string.box_tab_now
            StartWithBox.NEXT -> R.string.box_tab_next
            StartWithBox.HISTORY -> R.string.box_tab_history
        })
    }

    companion object {
        private const val EXTRA_START_WITH = "BoxActivity.Extra.StartWith"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, startWith: StartWithBox = StartWithBox.NOW) {
            context?.startActivity(Intent(context, BoxActivity::class.java)
                    .putExtra(EXTRA_START_WITH, startWith))
        }
    }
}
