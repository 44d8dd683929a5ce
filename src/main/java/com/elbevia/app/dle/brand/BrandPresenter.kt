/*
 * Fetches a list of brand items once, keeps a current index into it, and builds a view model and
 * deep link from the item at that index. onInit chooses what to do from the inherited state:
 * resend the cached model, start loading, or report failure again. bindView subscribes to the
 * view's read-more clicks, sending them to the deep link handler and analytics, and then runs
 * onInit. onViewDestroyed disposes that subscription. updateViewModel advances the index and
 * rebuilds the model.
 */
package com.elbevia.app.dle.brand

import android.content.Context
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.dle.DLEBrandModuleItem
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.domain.interactors.dle.BrandModuleUseCase
import com.elbevia.app.service.DeepLinkHandler
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class BrandPresenter constructor(private val brandModuleUseCase: BrandModuleUseCase) : ModulePresenter<BrandModuleView>() {

    var deepLink: String? = null
        private set

    val deepLinkHandler = DeepLinkHandler()

    private var viewModel: BrandModuleViewModel? = null

    private var readMoreDisposable: Disposable? = null

    private var brandItems: List<DLEBrandModuleItem>? = null
    private var brandItemsPosition = 0

    fun setContext(context: Context) {
        deepLinkHandler.setContext(context)
    }

    fun onInit() {
        // In the LOADED state the cached model is resent without refetching; no branch handles the
        // LOADING state.
        if (state == State.LOADED) {
            onLoaded()
        } else if (state == State.INITIAL) {
            setupState(State.LOADING)
            brandModuleUseCase.getBrandItem()
                .subscribe({ brandItems ->
                    this@BrandPresenter.brandItems = brandItems
                    // The list is kept so that updateViewModel can rotate through it later.
                    initViewModel(brandItems)
                }, { error ->
                    setupState(State.FAILED)
                    Timber.e(error, "Error getting item for DLE Brand module")
                })
        } else if (state == State.FAILED) {
            setupState(State.FAILED)
        }
    }

    override fun onLoaded() {
        viewModel?.let { viewModel ->
            view?.setViewModel(BrandModuleViewModel(viewModel.header, viewModel.body, viewModel.articleSlug))
        }
    }

    // Moves on to the next brand item, wrapping around to the first one.
    fun updateViewModel() {
        // The prefix increment runs only when the list is non-null. For example, with size 3 and
        // position 2, the index becomes 3, which is at least 3, so it resets to 0.
        if (brandItems != null && ++brandItemsPosition >= brandItems!!.size) {
            brandItemsPosition = 0
        }
        brandItems?.let {
            initViewModel(it)
        }
    }

    private fun initViewModel(brandItems: List<DLEBrandModuleItem>) {
        // An empty list would make the indexing below throw, so it is treated as a failure
        // instead.
        if (brandItems.isEmpty()) {
            setupState(State.FAILED)
            return
        }
        // The deep link comes from the same item as the texts, so read-more opens what is
        // displayed.
        deepLink = brandItems[brandItemsPosition].deepLink
        viewModel = BrandModuleViewModel(
            header = brandItems[brandItemsPosition].header,
            body = brandItems[brandItemsPosition].body,
            articleSlug = brandItems[brandItemsPosition].articleSlug
        )
        setupState(State.LOADED)
    }

    override fun bindView(view: BrandModuleView?) {
        super.bindView(view)
        // The click subscription is made only after super stores the view; if the view is null, no
        // subscription is made.
        readMoreDisposable = this.view?.readMoreClickObservable()?.subscribe({
            deepLink?.let { deepLinkHandler.handle(it) }
            // The click is tracked with an empty slug when no view model exists yet.
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_BRAND_CTA_CLICK, viewModel?.articleSlug.orEmpty())
        }, { error ->
            Timber.e(error, "Error when click on item in DLE Brand module")
        })
        // Running onInit after binding pushes the current state to the newly attached view.
        onInit()
    }

    override fun onViewDestroyed() {
        readMoreDisposable?.dispose()
        readMoreDisposable = null
        super.onViewDestroyed()
    }

}
