/*
 * Drives an article screen that shows one post at a time, either from a single slug or from a
 * position in a list of slugs that the user steps through with previous and next arrows. Each step
 * moves the shared position index, updates which arrows are enabled, records an analytics event
 * and loads the post for the new slug as an ArticleViewModel delivered on the main thread. When
 * forward paging reaches the second-to-last slug, the next page of the category is fetched and its
 * URLs are appended to the slug list so paging can go on. Tag clicks open a search list.
 */
package com.elbevia.app.oc.presenter;

import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.usecase.ArticleUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;
import com.elbevia.app.oc.view.ArticleView;
import com.elbevia.app.oc.viewmodel.ArticleViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import timber.log.Timber;

public class ArticlePresenter extends Presenter<ArticleView> {
    private static final String TAG = ArticlePresenter.class.getSimpleName();
    /**
     * Last loaded view model, written by getPostViewModelSingle on each successful load.
     */
    private ArticleViewModel viewModel;

    private ArticleUsecase usecase;
    private PostListUsecase postUsecase;
    private List<String> articleSlugs;
    /**
     * Index into articleSlugs of the article on screen; each arrow handler moves it by one.
     */
    private int position;
    /**
     * Category page last fetched; it is incremented before each further fetch.
     */
    private int page;

    public ArticlePresenter(ArticleUsecase articleUsecase, PostListUsecase postListUsecase) {
        this.usecase = articleUsecase;
        this.postUsecase = postListUsecase;
    }

    public void attachView(ArticleView view, List<String> articleSlugs, int position, int currentPage, String categoryName) {
        super.attachView(view);
        this.articleSlugs = articleSlugs;
        this.page = currentPage;
        this.position = position;
        // Position 0 disables the previous arrow, position size minus 1 disables the next arrow,
        // and a middle position leaves both as the view has them.
        if (position == 0) view.previousArrowEnabled(false);
        else if (position == articleSlugs.size()-1) view.nextArrowEnabled(false);

        getPostViewModelSingle(this.articleSlugs.get(this.position))
                .subscribe(view::setArticleViewModel,
                        (e) -> Timber.e(e, "attachView: " + e.getMessage()));

        // The filter drops clicks at the first slug, so position never goes below 0 here.
        view.getPreviousArticleClickObservable()
                .filter(o -> this.position > 0)
                .doOnNext(o -> {
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_LEFT, "up");
                    // Decrements first, then compares: from position 1 the index becomes 0 and the
                    // previous arrow is disabled.
                    view.previousArrowEnabled(--this.position > 0);
                    view.nextArrowEnabled(this.position < articleSlugs.size()-1);
                })
                .flatMapSingle(o -> getPostViewModelSingle(this.articleSlugs.get(this.position)))
                .subscribe(view::setArticleViewModel,
                        (e) -> Timber.e(e, "attachView: " + e.getMessage()));

        // After each forward load, if the new position is size minus 2, the next category page is
        // requested with page pre-incremented and its article URLs are appended to articleSlugs. A
        // failed fetch completes empty, so the click stream keeps running.
        view.getNextArticleClickObservable()
                .filter(o -> this.position < articleSlugs.size() - 1)
                .doOnNext(o -> {
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_LEFT, "down");
                    // Pre-increment: at position 3 of 5 slugs, the index becomes 4 and the next
                    // arrow is disabled.
                    view.nextArrowEnabled(++this.position < articleSlugs.size() - 1);
                    view.previousArrowEnabled(this.position > 0);
                })
                .flatMapSingle(o -> getPostViewModelSingle(articleSlugs.get(this.position)))
                .doOnNext(view::setArticleViewModel)
                .filter(postViewModel -> this.position == articleSlugs.size() - 2)
                .flatMapMaybe(viewModel -> postUsecase.getPosts(categoryName, ++this.page).onErrorComplete())
                .flatMap(Observable::fromIterable)
                .map(Article::getUrl)
                .doOnNext(articleSlugs::add)
                .subscribe((s) -> {}, (e) -> Timber.e(e, "attachView: " + e.getMessage()));
        view.getTagClickSubject().subscribe((tag) -> {
            view.showSearchListView(tag);
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_TAG_CLICKED, tag.getSlug());
        }, (e) -> Timber.e(e, e.getMessage()));
    }

    /**
     * Single-article variant: it loads one slug with no arrow navigation and wires only tag
     * clicks.
     */
    public void attachView(ArticleView view, String slug) {
        super.attachView(view);
        getPostViewModelSingle(slug)
                .subscribe(view::setArticleViewModel,
                        (e) -> Timber.e(e, "attachView: " + e.getMessage()));
        view.getTagClickSubject().subscribe((tag) -> {
            view.showSearchListView(tag);
            AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_TAG_CLICKED, tag.getSlug());
        }, (e) -> Timber.e(e, e.getMessage()));
    }

    /**
     * Maps the post to a view model, caches it in viewModel, and moves delivery to the main thread
     * so subscribers can touch the view.
     */
    private Single<ArticleViewModel> getPostViewModelSingle(String slug) {
        return usecase.getPost(slug)
            .map(ArticleViewModel::new)
            .doOnSuccess(postViewModel -> this.viewModel = postViewModel)
            .observeOn(AndroidSchedulers.mainThread());

    }

}
