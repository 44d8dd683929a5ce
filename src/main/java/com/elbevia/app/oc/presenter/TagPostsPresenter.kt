/*
 * Drives a paged list of posts for one tag. Attaching a view loads the first page, and each
 * end-of-list event loads the next one. Posts are fetched by the view's tag slug, wrapped as
 * PostViewModel and passed to view.addArticles on the main thread. Article clicks open the article
 * by its slug.
 */
package com.elbevia.app.oc.presenter

import com.elbevia.app.oc.usecase.PostListUsecase
import com.elbevia.app.oc.view.TagPostsView
import com.elbevia.app.oc.viewmodel.PostViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

class TagPostsPresenter(private val articlesUseCase: PostListUsecase) : Presenter<TagPostsView>() {

    /**
     * Last requested page. It is pre-incremented, so the first request is for page 1 and each
     * end-of-list event asks for the page after it.
     */
    private var page = 0

    override fun attachView(view: TagPostsView?) {
        super.attachView(view)

        loadPosts(++page)

        view?.getEndOfListObservable()?.subscribe({
            loadPosts(++page)
        },
                {
                    view?.showError(it)
                })

        view?.getArticleClickedObservable()?.subscribe { viewModel ->
            view?.openArticle(viewModel.slug)
        }
    }

    private fun loadPosts(page: Int): Disposable? {
        return articlesUseCase.getPostsByTag(view?.getTag()?.slug, page)
                .map { articles -> articles.map { PostViewModel(it) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.addArticles(it)
                },
                        {
                            view?.showError(it)
                        })
    }
}
