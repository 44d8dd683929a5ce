/*
 * Base class for horizontal strips of recommended products. Subclasses call setupViews to inflate
 * the layout and install a DLERecommendedAdapter, then drive the view through onLoading,
 * setRecommendedProducts or onFailed. Product taps flow out through the adapter's action subject,
 * while loading outcomes are pushed on loadedEvents as LOADED or FAILED. setLoading swaps the
 * progress layout and the favorites container.
 */
package com.elbevia.app.dle

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elbevia.app.R
import com.elbevia.app.ui.DialogFactory
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.visible
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.android.synthetic.main.billboard_recommendations_layout.view.*
import org.jetbrains.anko.dip

abstract class DLEBaseRecommendedProductsView(context: Context) : FrameLayout(context), DLERecommendedModuleView {
    /**
     * Gap between items in dp; dip() turns it into pixels, so 20 dp becomes 40 px at density 2.
     */
    protected val LIST_DIVIDER_SIZE_DP = 20
    /**
     * A PublishSubject only delivers to current subscribers, so a LOADED or FAILED emitted before
     * anyone subscribes is lost.
     */
    protected val loadedEvents: PublishSubject<ModuleView.State> = PublishSubject.create()

    /**
     * Must run before any method that reads recommendationsList.adapter, since those methods cast
     * it to DLERecommendedAdapter and the list only exists once the layout is inflated.
     */
    protected fun setupViews() {
        FrameLayout.inflate(context, R.layout.billboard_recommendations_layout, this)
        recommendationsList.isFocusableInTouchMode = false
        recommendationsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recommendationsList.addItemDecoration(
                DividerItemDecoration.Builder()
                        .dividerHeight(context.dip(LIST_DIVIDER_SIZE_DP))
                        .orientation(LinearLayoutManager.VERTICAL)
                        .color(ContextCompat.getColor(context, R.color.transparent))
                        .build())

        val adapter = DLERecommendedAdapter()
        adapter.addNetworkDisabledListener {
            // The cast requires the view's context to be an AppCompatActivity, whose fragment
            // manager hosts the error dialog.
            DialogFactory.showErrorDialog((context as AppCompatActivity).supportFragmentManager,
                    context.getString(R.string.no_network_connectivity_message))
        }
        recommendationsList.adapter = adapter
    }

    protected fun setLoading(loading: Boolean) {
        // The whole view is shown in both the loading and the loaded state; only the inner
        // progress and content swap.
        setVisible(true)
        progressLayout.setVisible(loading)
        favoritesContainer.setVisible(!loading)
    }

    override fun setRecommendedProducts(products: List<DLERecommendedProductViewModel>) {
        // Content is shown before the list is filled and LOADED is emitted last, so subscribers
        // react to an already populated list.
        setLoading(false)
        (recommendationsList.adapter as DLERecommendedAdapter).products = products
        loadedEvents.onNext(ModuleView.State.LOADED)
    }

    /**
     * Returns the subject owned by the adapter created in setupViews.
     */
    override fun getProductActionObservable() = (recommendationsList.adapter as DLERecommendedAdapter).actionSubject

    override fun onLoading() {
        setLoading(true)
    }

    override fun onFailed() {
        // Only signals failure; visibility stays as the last setLoading call left it.
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    override fun getLoadedObservable(): PublishSubject<ModuleView.State> {
        return loadedEvents
    }
}
