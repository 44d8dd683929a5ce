/*
 * A card that shows one brand item's header and body, with a progress layout while loading. The
 * constructor injects a presenter through Dagger, inflates the layout, builds a debounced stream
 * of read-more clicks, and then starts the presenter. The presenter is bound when the view
 * attaches to a window and released when it detaches. Each time the window regains focus, the
 * presenter moves on to the next item. Loaded and failed outcomes are published on loadedEvents
 * for outside listeners.
 */
package com.elbevia.app.dle.brand

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerBrandModuleComponent
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.utils.setVisible
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.module_dle_brand.view.*
import org.jetbrains.anko.dip

class BrandModuleView : FrameLayout, DLEBrandModuleView {
    @Inject
    protected lateinit var presenter: BrandPresenter

    /**
     * A PublishSubject does not replay, so listeners only get states emitted after they subscribe.
     */
    private val loadedEvents = PublishSubject.create<ModuleView.State>()
    private val readMoreClickObservable: Observable<Unit>

    constructor(context: Context) : super(context) {
        // Injection must come first because the presenter is used at the end of the constructor.
        DaggerBrandModuleComponent.builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build()
            .inject(this)

        // Inflation must happen before read_more is accessed below, because that synthetic view is
        // looked up in this layout.
        FrameLayout.inflate(context, R.layout.module_dle_brand, this)

        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // dip converts 70 density-independent units into pixels for this device.
        val paddingHorizontal = context.dip(70)
        val paddingVertical = context.dip(70)
        val paddingBottom = context.dip(70)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingBottom)

        // debounce emits only after 300 ms pass with no further click, so a rapid double tap
        // yields one event. debounce emits on a background scheduler, so observeOn brings events
        // back to the main thread.
        readMoreClickObservable = read_more
            .clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        presenter.setContext(context)
        presenter.onInit()
    }

    private fun setLoading(isLoading: Boolean) {
        // The whole view is made visible again because onFailed hides it.
        setVisible(true)

        progressLayout.setVisible(isLoading)
        contentLayout.setVisible(!isLoading)
    }

    fun setViewModel(viewModel: BrandModuleViewModel) {
        setLoading(false)

        header.text = viewModel.header
        body.text = viewModel.body
        // LOADED is emitted only after the texts are set.
        loadedEvents.onNext(ModuleView.State.LOADED)

        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_BRAND_SHOWED, viewModel.articleSlug)
    }

    fun readMoreClickObservable() = readMoreClickObservable

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    override fun onDetachedFromWindow() {
        // The presenter runs onViewDestroyed before super, which disposes the click subscription
        // first.
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            // Regaining focus advances the presenter to the next brand item.
            presenter.updateViewModel()
        }
    }

    override fun onLoading() {
        setLoading(true)
    }

    override fun onFailed() {
        // Failure hides the whole module, not just its content.
        setVisible(false)
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    override fun getLoadedObservable() = loadedEvents

}
