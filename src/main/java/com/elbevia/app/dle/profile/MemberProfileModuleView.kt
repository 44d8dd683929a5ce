/*
 * A self-contained dashboard module that shows either a horizontal row of recommended products or
 * an empty state with a call-to-action opening MemberProfileActivity. On construction it injects
 * its presenter via Dagger, inflates its layout and wires the list adapter, divider and click
 * handlers. The presenter is bound when the view attaches to a window and released when it
 * detaches. The DLERecommendedModuleView callbacks switch between the progress, recommendations
 * and empty layouts and report LOADED or FAILED on a shared subject that callers observe.
 */
package com.elbevia.app.dle.profile

import android.content.Context
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerDLEMemberProfileComponent
import com.elbevia.app.dle.DLERecommendedAdapter
import com.elbevia.app.dle.DLERecommendedModuleView
import com.elbevia.app.dle.DLERecommendedProductViewModel
import com.elbevia.app.dle.ModuleView.State
import com.elbevia.app.dle.RecommendedProductRouter
import com.elbevia.app.profile.ui.activity.MemberProfileActivity
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.dle_module_member_profile.view.*

import org.jetbrains.anko.dip

class MemberProfileModuleView(
    context: Context
) : FrameLayout(context),
    DLERecommendedModuleView {

    /**
     * Divider thickness in dp; dip() converts it to pixels for the current screen density.
     */
    private val LIST_DIVIDER_SIZE_DP = 20

    @Inject
    lateinit var presenter: MemberProfilePresenter

    /**
     * Injection must come first because presenter is lateinit, and onAttachedToWindow and
     * setRouter would throw if it were unset.
     */
    init {
        DaggerDLEMemberProfileComponent
            .builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        FrameLayout.inflate(context, R.layout.dle_module_member_profile, this)
        // The synthetic view references resolve only after the inflate above has added the layout
        // to this view.
        recommendationsList.isFocusableInTouchMode = false
        recommendationsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DLERecommendedAdapter()

        // The view must be created with an AppCompatActivity context, because this cast throws
        // otherwise.
        adapter.addNetworkDisabledListener {
            DialogFactory.showErrorDialog((context as AppCompatActivity).supportFragmentManager, context.getString(R.string.recommended_products_network_disabled))
        }
        recommendationsList.adapter = adapter

        val list_divider = DividerItemDecoration.Builder()
            .dividerHeight(context.dip(LIST_DIVIDER_SIZE_DP))
            .orientation(1)
            .color(ContextCompat.getColor(context, R.color.baby_blue_eyes))
            .build()
        recommendationsList.addItemDecoration(list_divider)


        // Both call-to-action buttons open the same screen, and the analytics label records which
        // state the user tapped from.
        view_profile.setOnClickListener{
            MemberProfileActivity.start(context)
            AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.DLE_MP_CTA_CLICK,
                "recommendations"
            )
        }

        get_started.setOnClickListener {
            MemberProfileActivity.start(context)
            AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.DLE_MP_CTA_CLICK,
                "empty"
            )
        }

    }

    private fun setLoading() {
        setVisible(true)
        progressLayout.setVisible(true)
        recommendationsLayout.setVisible(false)
        emptyStateLayout.setVisible(false)
    }

    /**
     * Exactly one of the recommendations and empty layouts ends up visible; for example, an empty
     * list shows the empty state and logs "empty".
     */
    private fun setHasRecommendations(hasRecommendations: Boolean) {
        setVisible(true)
        progressLayout.setVisible(false)
        recommendationsLayout.setVisible(hasRecommendations)
        emptyStateLayout.setVisible(!hasRecommendations)

        if (hasRecommendations) {
            AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.DLE_MP_SHOWED,
                "recommendations")
        } else {
            AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.DLE_MP_SHOWED,
                "empty")
        }
    }
    /**
     * A PublishSubject does not replay, so subscribers only see states emitted after they
     * subscribe.
     */
    private val loadedEvents = PublishSubject.create<State>()

    override fun setRecommendedProducts(products: List<DLERecommendedProductViewModel>) {
        // LOADED is emitted even for an empty list, because the empty state counts as a successful
        // load.
        setHasRecommendations(!products.isEmpty())
        (recommendationsList.adapter as DLERecommendedAdapter).products = products
        loadedEvents.onNext(State.LOADED)
    }

    override fun getProductActionObservable(): Observable<DLERecommendedAdapter.RecommendedProductAction> {
        // The cast depends on init having installed a DLERecommendedAdapter.
        return (recommendationsList.adapter as DLERecommendedAdapter).actionSubject
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is released before the superclass detaches.
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    override fun onLoading() {
        setLoading()
    }

    override fun onFailed() {
        // On failure the whole module is hidden rather than switched to the empty state.
        setVisible(false)
        loadedEvents.onNext(State.FAILED)
    }

    fun setRouter(router: RecommendedProductRouter) {
        presenter.router = router
    }

    override fun getLoadedObservable(): PublishSubject<State> {
        return loadedEvents
    }
}
