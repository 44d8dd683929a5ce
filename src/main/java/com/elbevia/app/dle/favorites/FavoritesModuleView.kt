/*
 * Android view for the favorites module: on creation it logs an analytics event, gets its
 * presenter from Dagger, and fills its title and description. The presenter is bound while the
 * view is attached to a window, and setRouter hands it the navigation target.
 */
package com.elbevia.app.dle.favorites

import android.content.Context
import android.widget.TextView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerFavoritesComponent
import com.elbevia.app.dle.DLEBaseRecommendedProductsView
import com.elbevia.app.dle.RecommendedProductRouter
import javax.inject.Inject

class FavoritesModuleView(context: Context) : DLEBaseRecommendedProductsView(context) {

    @Inject lateinit var presenter: FavoritesPresenter

    init {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_FAVORITES_SHOWED)

        // The component is built on the App's data layer component, so the context's
        // applicationContext must be an App.
        DaggerFavoritesComponent.builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build().inject(this)

        setupViews()

        findViewById<TextView>(R.id.title).text = getContext().getString(R.string.favorites_title)
        findViewById<TextView>(R.id.description).text = getContext().getString(R.string.favorites_description)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is released before the superclass detach runs, while binding happens after
        // the superclass attach.
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    fun setRouter(router: RecommendedProductRouter) {
        presenter.router = router
    }
}
