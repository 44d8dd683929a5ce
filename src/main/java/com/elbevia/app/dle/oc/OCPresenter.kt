/*
 * Loads the first page of posts in the "all" category, wraps each in a PostViewModel and keeps
 * them in an OCViewModel, which is later bound to the view. bindView calls onInit, which branches
 * on the inherited state: the initial state starts the load, the loaded state rebinds at once, and
 * the failed state re-applies the failure. onLoaded passes the view model to the view and turns
 * view-more and article clicks into router calls. setOCRouter must run before any click arrives,
 * because router is lateinit. onViewDestroyed disposes the stored subscriptions before the base
 * teardown.
 */
package com.elbevia.app.dle.oc

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.dle.oc.views.interfaces.OCModule
import com.elbevia.app.oc.model.Category
import com.elbevia.app.oc.usecase.PostListUsecase
import com.elbevia.app.oc.viewmodel.PostViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class OCPresenter(private val postListUseCase: PostListUsecase) : ModulePresenter<OCModule>() {

    /**
     * Null until the first load succeeds. It is kept across rebinds, so a view bound again in the
     * loaded state is filled without fetching again.
     */
    private var viewModel: OCViewModel? = null

    private lateinit var router: OCRouter
    /**
     * Each of these is replaced on every onLoaded call and disposed and cleared in
     * onViewDestroyed.
     */
    private var viewMoreDisposable: Disposable? = null
    private var articlesDisposable: Disposable? = null
    private var followTopicsDisposable: Disposable? = null
    private var tagsDisposable: Disposable? = null

    fun setOCRouter(router: OCRouter) {
        this.router = router
    }

    override fun bindView(view: OCModule?) {
        super.bindView(view)
        onInit()
    }

    fun onInit() {

        when (state) {
            State.LOADED -> {
                onLoaded()
            }
            State.INITIAL -> {
                setupState(State.LOADING)
                // Only page 1 is requested. Results are delivered on the main thread, so viewModel
                // and the state change there.
                postListUseCase.getPosts(Category.ALL.categoryName, 1)
                        .map { posts -> posts.map { PostViewModel(it) } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ posts ->
                                viewModel = OCViewModel("The latest stories of the week.", false, posts)
                                setupState(State.LOADED)
                        }, { error ->
                            setupState(State.FAILED)
                            Timber.e(error,"Error from RxSubscription in OCPresenter onStart")
                        })
            }
            State.FAILED -> {
                setupState(State.FAILED)
            }
            else -> {}
        }
    }

    override fun onViewDestroyed() {
        // Clearing each reference after disposing it leaves nothing stale for a later bind.
        viewMoreDisposable?.dispose()
        viewMoreDisposable = null
        articlesDisposable?.dispose()
        articlesDisposable = null
        followTopicsDisposable?.dispose()
        followTopicsDisposable = null
        tagsDisposable?.dispose()
        tagsDisposable = null
        super.onViewDestroyed()
    }

    override fun onLoaded() {
        // The inherited view may be null when unbound, and then this step is skipped.
        viewModel?.let { view?.init(it) }

        view?.let { view->
            viewMoreDisposable = view.getViewMoreClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        router.openOriginalContentScreen()
                    }, {
                        Timber.e(it,"Error from RxSubscription")
                    })

            // There is no observeOn here, so the router and analytics calls run on whatever thread
            // the view's stream emits on.
            articlesDisposable = view.getArticleClicks()
                    .subscribe({ post->
                        router.openArticleScreen(post.slug)
                        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.DLE_OC_ARTICLE_CLICK, post.slug)
                    }, {
                        Timber.e(it,"Error from RxSubscription")
                    })
        }

    }


}
