/*
 * Hosts the original-content module: a loader layout that switches between a progress view and the
 * content list. Each constructor inflates the layout, injects the presenter through Dagger and
 * calls presenter.onInit. Attaching binds this view to the presenter, and detaching tells the
 * presenter the view is gone. The presenter then calls onLoading, init or onFailed. loadedEvents
 * reports LOADED or FAILED to whoever watches this module.
 */
package com.elbevia.app.dle.oc.views.widget

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.dle.DaggerDLEOriginalContentComponent
import com.elbevia.app.dle.ModuleView
import com.elbevia.app.dle.oc.OCPresenter
import com.elbevia.app.dle.oc.OCRouter
import com.elbevia.app.dle.oc.OCViewModel
import com.elbevia.app.dle.oc.views.interfaces.OCModule
import com.elbevia.app.dle.oc.views.interfaces.OCWidget
import com.elbevia.app.oc.viewmodel.PostViewModel
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.visible
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.oc_loader_layout.view.*

class OCModuleView : LinearLayout, OCModule {
    // Stays null until init(viewModel) runs. Until then getArticleClicks throws.
    private var articlesView: OCWidget? = null

    @Inject
    lateinit var presenter: OCPresenter

    // A PublishSubject with no replay, so an observer that subscribes after init or onFailed
    // misses that state.
    private val loadedEvents = PublishSubject.create<ModuleView.State>()

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.oc_loader_layout, this)
        this.orientation = VERTICAL

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.oc_loader_layout, this)
        this.orientation = VERTICAL

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.oc_loader_layout, this)
        this.orientation = VERTICAL

        init()
    }

    @TargetApi(21)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.oc_loader_layout, this)
        this.orientation = VERTICAL

        init()
    }

    // The cast needs the application to be App, or it throws ClassCastException. presenter.onInit
    // runs during construction, before the view is attached and bound.
    private fun init() {
        DaggerDLEOriginalContentComponent
                .builder()
                .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
                .build().inject(this)

        presenter.onInit()
    }

    // Always shows the module itself, then shows one layout and hides the other: loading=true
    // shows progressLayout and hides contentLayout.
    private fun setLoading(loading: Boolean) {
        setVisible(true)
        progressLayout.setVisible(loading)
        contentLayout.setVisible(!loading)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.bindView(this)
    }

    // The presenter is released before the superclass detach runs.
    override fun onDetachedFromWindow() {
        presenter.onViewDestroyed()
        super.onDetachedFromWindow()
    }

    // The withoutPrefs widget is always used, whatever hasPrefsSet says. hasPrefsSet only picks
    // the analytics label.
    override fun init(viewModel: OCViewModel) {
        setLoading(false)

        subtitle.text = viewModel.subtitle

        withPrefs.gone()
        withoutPrefs.visible()
        articlesView = withoutPrefs

        if (articlesView != null) articlesView!!.showArticles(viewModel.articles)

        // LOADED is emitted only after the articles are handed to the widget.
        loadedEvents.onNext(ModuleView.State.LOADED)

        if(viewModel.hasPrefsSet)
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_OC_SHOWED, "preferences")
        else
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_OC_SHOWED, "no_preferences")
    }

    // Taps within 300 ms of each other give one emission, sent 300 ms after the last tap.
    override fun getViewMoreClicks(): Observable<Unit> =
        viewMore.clicks()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())

    // Delegates to the widget chosen in init, so callers must subscribe only after init has run.
    override fun getArticleClicks(): Observable<PostViewModel> {
            return articlesView?.getArticleClicks() ?: throw IllegalStateException("OCWidget wasn't set up")
        }

    fun setRouter(router: OCRouter) {
        presenter.setOCRouter(router)
    }

    override fun onLoading() {
        setLoading(true)
    }

    override fun onFailed() {
        // A failure hides the whole module, not just the progress view.
        setVisible(false)
        loadedEvents.onNext(ModuleView.State.FAILED)
    }

    // Returns the subject itself, not a read-only Observable.
    override fun getLoadedObservable(): PublishSubject<ModuleView.State> {
        return loadedEvents
    }
}
