/*
 * Shows the member's profile as either a welcome empty state or two swipeable pages, club profile
 * and For You, chosen by MemberProfilePresenter through the MemberProfileView callbacks such as
 * showEmptyStateContainer and showCompletedState. onCreate must inject the presenters before the
 * helper is built and before either presenter is bound. Add-to-box requests go through
 * ChangeBoxItemCountWithOtherPresenter, which reports to a ChangeBoxItemCountWithOtherHelper, and
 * the helper calls back into this activity. Blade switching goes from the For You page to the
 * presenter, then to the switch blade modal, then back to the presenter. When the switch finishes,
 * a subject taken from the For You page is notified. onDestroy unbinds both presenters and
 * detaches the helper.
 */
package com.elbevia.app.profile.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.di.component.profile.DaggerMemberProfileComponent
import com.elbevia.app.di.module.profile.MemberProfileModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountView
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherHelper
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithOtherView
import com.elbevia.app.profile.ui.adapter.BasicViewPagerAdapter
import com.elbevia.app.profile.ui.presenter.MemberProfilePresenter
import com.elbevia.app.profile.ui.view.ClubProfilePage
import com.elbevia.app.profile.ui.view.ForYouPage
import com.elbevia.app.profile.ui.view.MemberProfileView
import com.elbevia.app.profile.ui.view.MemberProfileView.Page
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.activities.BaseDrawerActivity
import com.elbevia.app.ui.activities.BoxActivity
import com.elbevia.app.ui.activities.ProductLightActivity
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.elbevia.app.ui.views.modal.SwitchBladeModal
import com.elbevia.app.utils.isNetworkAvailable
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.NavigationUtils
import com.google.android.material.tabs.TabLayout

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_member_profile.*

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Activity that presents the member's club profile and recommendations.
 */
class MemberProfileActivity : BaseDrawerActivity(),
        ChangeBoxItemCountWithOtherHelper.HelperListener,
        ForYouPage.ForYouListener, MemberProfileView,
        SwitchBladeModal.SwitchViewListener, TabLayout.OnTabSelectedListener {

    /**
     * Filled by the Dagger injection in onCreate. It drives the empty or completed state and the
     * blade switch flow.
     */
    @Inject
    lateinit var presenter: MemberProfilePresenter

    /**
     * Bound to boxItemCountHelper, not to this activity, so add-to-box results reach the helper
     * first.
     */
    @Inject
    lateinit var boxItemCountPresenter: ChangeBoxItemCountWithOtherPresenter

    /**
     * Built in onCreate only after injection, because it needs boxItemCountPresenter. It forwards
     * results to this activity through its listener.
     */
    private lateinit var boxItemCountHelper: ChangeBoxItemCountWithOtherHelper

    /**
     * Null until setupViewPager builds a For You page, and replaced each time one is built. When
     * it is null, onBladeSwitched emits nothing.
     */
    private var switchBladeSubject: PublishSubject<Any>? = null

    companion object {
        /**
         * Lets Java callers use MemberProfileActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) =
                context.startActivity(Intent(context, MemberProfileActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any lateinit field is read; reading one earlier throws
        // UninitializedPropertyAccessException.
        DaggerMemberProfileComponent
                .builder()
                .memberProfileModule(MemberProfileModule())
                .dataLayerComponent((application as App).dataLayerComponent)
                .boxModule(BoxModule())
                .changeBoxItemsModule(ChangeBoxItemsModule())
                .build()
                .inject(this)

        navDrawerFrag.updateSelection("member_profile")
        this.toolbar?.setNavigationIcon(R.drawable.ic_menu)

        // The helper is created, given its listener, bound and marked alive. onDestroy undoes
        // these steps in reverse.
        boxItemCountHelper = ChangeBoxItemCountWithOtherHelper(this, boxItemCountPresenter, supportFragmentManager)
        boxItemCountHelper.listener = this
        boxItemCountPresenter.bindView(boxItemCountHelper)
        boxItemCountHelper.isAlive = true

        // Open the BoxActivity on box count click
        box_count.setOnClickListener { BoxActivity.start(this) }

        // Bound last, so any view callback the presenter makes finds the helper and the views
        // ready.
        presenter.bindView(this)
    }

    /**
     * Opens the questions of the given group.
     */
    override fun onGoToQuestionsSelected(questionSlug: String?, groupSlug: String) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_GET_STARTED)
        QuestionsActivity.start(this, groupSlug, questionSlug)
    }

    /**
     * Callback when a recommended product is selected,
     * responsible for launching the required light product activity page.
     */
    override fun onShowProductViewSelected(product: Product) {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.PRODUCT_FROM_RECOMMENDATIONS_OPENED, product.sku)

        NavigationUtils.startLightPage(this, product, ProductLightActivity.StartedFrom.PROFILE_RECOMMENDATIONS)
    }

    /**
     * Show add to box dialog and add to box, after verifying network connectivity.
     */
    override fun onShowAddToBoxDialog(product: Product) {
        // When offline, nothing reaches the presenter and only an error dialog is shown.
        if (isNetworkAvailable()) {
            boxItemCountPresenter.addToBox(product)
        } else {
            DialogFactory.showErrorDialog(supportFragmentManager, getString(R.string.no_internet_connection))
        }
    }

    /**
     * Callback when a blade switch is selected for a recommended product,
     * passes it on to the presenter.
     */
    override fun onSwitchBladeSelected(product: Product) = presenter.switchBladeSelected(product)

    /**
     * Shows the switch blade modal with the blade name and the next ship date.
     */
    override fun showSwitchBladeDialog(bladeName: String, shipDate: DateTime) {
        // The listener is set on every show, so the modal's confirm and cancel always return to
        // switchBladeConfirmed or cancelSwitch.
        switch_blade_view.setListener(this)

        // Both dates are cut to midnight so daysBetween counts calendar days. For example, now at
        // 23:00 with shipping tomorrow at 01:00 gives 1 rather than 0.
        val todaysDate = DateTime().withTimeAtStartOfDay()
        val nextShipDate = shipDate.withTimeAtStartOfDay()

        // Get label text to show ship date (either in days or date)
        val daysUntilShipments = Days.daysBetween(todaysDate, nextShipDate).days
        val shipText: String

        // Fewer than 10 days, including 0 and negative counts for past dates, uses the plural
        // count. For example, 3 picks the plural text for 3 and formats it with 3. Ten or more
        // days shows the date instead.
        if (daysUntilShipments < 10) {
            // Displays number of days
            val numDays = resources.getQuantityString(R.plurals.number_of_days, daysUntilShipments)
            shipText = String.format(numDays, daysUntilShipments)
        } else {
            // For longer periods, use the 3 lettered month and the day of the month
            val dateFormat = getString(R.string.switch_to_blade_shipping)
            // Locale.US keeps English month names whatever the device locale is. For example,
            // September 5 becomes "Sep 5" before it is put into the format string.
            val dateString = shipDate.monthOfYear().getAsText(Locale.US).substring(0,3) +
                            " " + shipDate.dayOfMonth().getAsText(Locale.US)

            shipText = String.format(dateFormat, dateString)
        }

        switch_blade_view.setUp(bladeName, shipText)
        switch_blade_view.show()
    }

    /**
     * Hides the modal before the presenter carries out the switch.
     */
    override fun switchBladeConfirmed() {
        switch_blade_view.hide()
        presenter.switchBladeConfirmed()
    }

    /**
     * The emitted value carries no data. It only tells the For You page that a switch completed.
     */
    override fun onBladeSwitched() {
        AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.UPGRADE_COMPLETE)
        switchBladeSubject?.onNext(Any())
    }

    override fun cancelSwitch() {
        switch_blade_view.hide()
    }

    /**
     * Nothing extra is done after a successful add.
     */
    override fun onSuccessfulAddToBox(boxType: ChangeBoxItemCountView.BoxType,
                                      boxItem: BoxItem,
                                      action: ChangeBoxItemCountWithOtherView.SuccessAction,
                                      nowBoxEmpty: Boolean) {
        // no op
    }

    /**
     * Position 0 is the club profile tab and any other position is For You. Moving the pager keeps
     * it in step with the tab; the page change listener added in setupViewPager handles the other
     * direction.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position == 0) {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_CLUB_PROFILE_CLICK)
        } else {
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_FOR_YOU_TAB_CLICK)
        }

        member_profile_view_pager.setCurrentItem(tab.position, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Called by the presenter to show the number of items in the box on the counter.
     */
    override fun updateCurrentBoxSize(numItems: Int) = box_count.setCount(numItems)

    /**
     * Calls presenter.onStart each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Both presenters are unbound and the helper is detached before super.onDestroy, so late
     * results are not delivered to a destroyed activity.
     */
    override fun onDestroy() {
        presenter.onViewDestroyed()
        boxItemCountPresenter.onViewDestroyed()
        boxItemCountHelper.listener = null
        boxItemCountHelper.isAlive = false
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result for either of these two request codes closes the profile. Any other
        // result or code is passed only to super.
        if (resultCode == Activity.RESULT_CANCELED && (requestCode == 97 || requestCode == 98)) {
            finish()
        }
    }

    /**
     * Tells BaseDrawerActivity which layout to inflate inside the drawer.
     */
    override fun getNavDrawerContentViewId() = R.layout.activity_member_profile

    override fun showLogin() {
        LoginActivity.start(this, true)
    }

    /**
     * A null firstName shows the generic welcome. Otherwise the name is put into the welcome text.
     */
    override fun showEmptyStateContainer(firstName: String?) {
        empty_state_welcome_container.visibility = View.VISIBLE

        if (firstName == null) {
            empty_state_welcome_title.text = getString(R.string.member_profile_welcome)
        } else {
            empty_state_welcome_title.text = getString(R.string.member_profile_welcome_name, firstName)
        }

        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_light))

        toolbar_title.setVisible(false)
        box_count.setVisible(false)

        member_profile_tab_layout.visibility = View.GONE

        // The empty state starts the "general" question group with no question slug.
        empty_state_cta_button.setOnClickListener { onGoToQuestionsSelected(null, "general") }

        // Only the club profile page is built, so switchBladeSubject keeps its previous value.
        setupViewPager(false, Page.CLUB_PROFILE)
    }

    /**
     * Rebuilds the tabs and then the pager with both pages, so tab indexes match page indexes.
     */
    override fun showCompletedState(defaultSelectedPage: Page) {
        empty_state_welcome_container.visibility = View.GONE

        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_background))

        toolbar_title.setVisible(true)
        box_count.setVisible(true)

        addTabs()

        setupViewPager(true, defaultSelectedPage)

        member_profile_tab_layout.visibility = View.VISIBLE
    }

    /**
     * Removes the old tabs first, so calling it again does not add the same tabs twice. The tab
     * order, club profile then For You, must match the page order in setupViewPager.
     */
    private fun addTabs() {
        val inflater = LayoutInflater.from(this)

        member_profile_tab_layout.removeAllTabs()

        // Add the "Club profile" tab
        val tabClubProfileCustomView = inflater.inflate(R.layout.tab_item,
                member_profile_tab_layout, false)
        val tabClubProfileTextView = tabClubProfileCustomView.findViewById<TextView>(R.id.tab_text)
        tabClubProfileTextView.text = resources.getText(R.string.club_profile_tab)
        member_profile_tab_layout.addTab(member_profile_tab_layout.newTab()
                .setCustomView(tabClubProfileCustomView))

        // Add the "For you" tab
        val tabForYouCustomView = inflater.inflate(R.layout.tab_item,
                member_profile_tab_layout, false)
        val tabForYouTextView = tabForYouCustomView.findViewById<TextView>(R.id.tab_text)
        tabForYouTextView.text = resources.getText(R.string.for_you_tab)
        member_profile_tab_layout.addTab(member_profile_tab_layout.newTab()
                .setCustomView(tabForYouCustomView))

        member_profile_tab_layout.addOnTabSelectedListener(this)

        member_profile_tab_layout.visibility = View.VISIBLE
    }

    /**
     * Builds a new list of pages on every call. The For You page is added only in the completed
     * state, where it gets this activity as its listener and supplies the blade switch subject.
     */
    private fun setupViewPager(showForYouPage: Boolean, defaultSelectedPage: Page) {
        val pages = ArrayList<View>(2)

        pages.add(ClubProfilePage(this))

        if (showForYouPage) {
            val forYouPage = ForYouPage(this)
            forYouPage.setVisibility(true)
            forYouPage.listener = this

            switchBladeSubject = forYouPage.bladeSwitchObservableSubject

            pages.add(forYouPage)
        }

        member_profile_view_pager.adapter = BasicViewPagerAdapter(pages)

        // Lets swiping the pager update the selected tab.
        member_profile_view_pager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(member_profile_tab_layout))
        // The requested page is selected with a smooth scroll once the adapter is set.
        member_profile_view_pager.setCurrentItem(defaultSelectedPage.pageNumber, true)
    }
}
