/*
 * Loads billboard content for one fixed placement, maps it into a display-ready model and moves
 * the bound view through loading, loaded and failed states. bindView wires CTA clicks to analytics
 * and navigation, then onInit uses the inherited state to decide whether to fetch, replay the
 * cached model or report failure. onViewDestroyed releases the click subscription and the
 * navigator but keeps the cached model, so a later bind can reuse it.
 */
package com.elbevia.app.dle.billboard

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.domain.interactors.MarketingModuleUseCaseContract

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class MarketingModulePresenter(
    private val marketingModuleUseCase: MarketingModuleUseCaseContract
) : ModulePresenter<DLEMarketingModelView>() {

    companion object {
        const val DSC_BILLBOARD_PLACEMENT = "myDscDefaultPrimary"
        private const val STYLE_LIGHT = "light"
        private const val STYLE_DARK = "dark"
    }

    private var navigator: MarketingModuleNavigator? = null
    private var ctaDisposable: Disposable? = null
    /**
     * Set only after a successful load. Until then, CTA clicks are still tracked but do not
     * navigate, and onLoaded has nothing to push.
     */
    private var viewModel: MarketingModuleViewModel? = null

    fun setNavigator(navigator: MarketingModuleNavigator) {
        this.navigator = navigator
    }

    override fun bindView(view: DLEMarketingModelView?) {
        super.bindView(view)
        // The subscription is stored so onViewDestroyed can dispose it. Each bindView call
        // replaces it.
        ctaDisposable = view!!.ctaClickObservable().subscribe({
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_BILLBOARD_CTA_CLICK)
            viewModel?.let { navigator?.openByDeepLink(it.ctaUrl) }
        }, { Timber.e(it, "Error when click on billboard CTA") })
        onInit()
    }

    fun onInit() {
        when (state) {
            ModulePresenter.State.INITIAL -> {
                setupState(ModulePresenter.State.LOADING)
                // The fetch runs on the IO scheduler and is observed on the main thread. This
                // keeps mapping, which reads colors from the view, and state changes on the UI
                // thread.
                marketingModuleUseCase.getMarketingModule(DSC_BILLBOARD_PLACEMENT).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewModel = mapToViewModel(it)
                            setupState(ModulePresenter.State.LOADED)
                        }, {
                            setupState(ModulePresenter.State.FAILED)
                            Timber.e(it, "Error getting billboard view")
                        })
            }

            // Re-applies the failed state for a newly bound view without retrying the fetch.
            ModulePresenter.State.FAILED -> {
                setupState(ModulePresenter.State.FAILED)
            }

            // Already loaded, so the cached model goes to the view instead of being fetched again.
            ModulePresenter.State.LOADED -> {
                onLoaded()
            }

            // A fetch is already in flight and its result will update the state, so nothing new is
            // started.
            ModulePresenter.State.LOADING -> {
            }
        }
    }

    override fun onLoaded() {
        viewModel?.let { view?.setViewModel(it) }
    }

    override fun onViewDestroyed() {
        ctaDisposable?.dispose()
        ctaDisposable = null
        navigator = null
        super.onViewDestroyed()
    }

    private fun mapToViewModel(item: DLEMarketingModuleItem): MarketingModuleViewModel {
        // Joins both header lines with a newline when both exist, otherwise uses whichever is
        // present. ("Save", "Today") gives "Save\nToday", (null, "Today") gives "Today", and
        // (null, null) becomes an empty string below.
        val header = item.headerLineSecond?.let { second -> item.headerLineFirst?.let { "$it\n$second" } ?: second } ?: item.headerLineFirst
        // Falls back to the iOS URL when no Android URL is given.
        val androidUrl: String? = item.ctaUrl?.androidUrl ?: item.ctaUrl?.iosUrl
        return MarketingModuleViewModel(header.orEmpty(), item.body.orEmpty(), item.ctaLabel.orEmpty(), androidUrl.orEmpty(),
                item.masterImage?.file?.url.orEmpty(),
                getHeaderTextColor(item.textStyle),
                getBodyTextColor(item.textStyle),
                getCTATextColor(item.ctaStyle),
                getCTABackgroundColor(item.ctaStyle))
    }

    /**
     * Colors are read from the view at mapping time and are null if no view is bound. The view
     * then uses white for text and leaves the CTA background unchanged. Light style gives a white
     * button; any other value, including null, gives an orange one.
     */
    private fun getCTABackgroundColor(style: String?): Int? = when (style) {
        STYLE_LIGHT -> view?.whiteColor
        else -> view?.orangeColor
    }

    /**
     * Light style inverts the button to orange text. Dark, null or unknown styles use white.
     */
    private fun getCTATextColor(style: String?): Int? = when (style) {
        STYLE_DARK -> view?.whiteColor
        STYLE_LIGHT -> view?.orangeColor
        else -> view?.whiteColor
    }

    /**
     * Only the dark style switches header text to the darkest color; every other value gives
     * white.
     */
    private fun getHeaderTextColor(style: String?): Int? = when (style) {
        STYLE_DARK -> view?.darkestTextColor
        STYLE_LIGHT -> view?.whiteColor
        else -> view?.whiteColor
    }

    /**
     * Only the dark style switches body text to the dark color; every other value gives white.
     */
    private fun getBodyTextColor(style: String?): Int? = when (style) {
        STYLE_DARK -> view?.darkTextColor
        STYLE_LIGHT -> view?.whiteColor
        else -> view?.whiteColor
    }
}
