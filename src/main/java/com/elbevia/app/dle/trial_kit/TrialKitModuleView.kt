/*
 * Shows the trial kit module of recommended products. On construction it logs a show event, has a
 * Dagger component built from the app's data layer component inject its presenter, and sets the
 * title and description text. The presenter is bound while the view is attached to a window and
 * released on detach, and the router passed to setRouter is what the presenter uses for
 * navigation.
 */
package com.elbevia.app.dle.trial_kit

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerTrialKitComponent
import com.elbevia.app.dle.DLEBaseRecommendedProductsView
import com.elbevia.app.dle.RecommendedProductRouter

import javax.inject.Inject

@SuppressLint("ViewConstructor")
class TrialKitModuleView(context: Context) :
    DLEBaseRecommendedProductsView(context) {

    @Inject
    lateinit var presenter: TrialKitPresenter

    init {
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_TRIAL_KIT_SHOWED)
        // Injection must finish before anything reads presenter, and the application context must
        // be an App or this cast throws.
        DaggerTrialKitComponent.builder().dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        setupViews()
        findViewById<TextView>(R.id.title).text = context.getString(R.string.trial_kits_title)
        findViewById<TextView>(R.id.description).text = context.getString(R.string.trial_kits_description)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter is released before the superclass detach runs, the reverse of attach,
        // where binding follows super.
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    fun setRouter(router: RecommendedProductRouter) {
        presenter.router = router
    }
}
