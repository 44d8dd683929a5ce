/*
 * Runs an endless post list for one category. Each page request from the view fetches that page,
 * removes a fixed tag from every article, appends view models to one growing PostViewModelList and
 * sends the whole list again. Article URLs are collected alongside, so a click can open the
 * article pager at the right index. The presenter also shows the category's suggested topics, each
 * marked followed or not.
 */
package com.elbevia.app.oc.presenter;

import com.annimon.stream.Stream;
import com.elbevia.app.R;
import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.model.TagUtil;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;
import com.elbevia.app.oc.view.PostsListView;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModelList;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PostListPresenter extends Presenter<PostsListView> {
    private PostListUsecase postListUsecase;
    private FollowTopicsUsecase followTopicsUsecase;
    /**
     * Last page requested; it is passed to the article screen so paging can continue from there.
     */
    private int currentPage;
    private Category category;

    public PostListPresenter(PostListUsecase postListUsecase, FollowTopicsUsecase followTopicsUsecase) {
        this.postListUsecase = postListUsecase;
        this.followTopicsUsecase = followTopicsUsecase;
    }

    @Override
    public void attachView(PostsListView view) {
        super.attachView(view);
        // The ALL category gets a list built with 1 and {5, 5}; every other category uses the
        // default constructor.
        PostViewModelList postList = view.getCategory().equals(Category.ALL) ? new PostViewModelList(1, new int[]{5, 5}) : new PostViewModelList();
        // Article URLs in the order their posts were added, used as the slug list for article
        // paging.
        List<String> urlList = new ArrayList<>();

        category = this.view.getCategory();

        this.view.getReachingEndOfPostsObservable()
            .doOnNext(page -> this.view.showLoader())
            .flatMapMaybe(page -> {
                // Recorded before the fetch, so it holds this page even if the fetch fails.
                currentPage = page;
                return postListUsecase.getPosts(category.getCategoryName(), page)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {
                        Timber.e(e, "Error from Rx Subscription");
                        // After the message, the error becomes an empty completion, so later page
                        // requests still go through.
                        this.view.showError(R.string.error_loading_posts);
                    })
                    .onErrorComplete();
            })
            .map(fetchedList -> {
                Stream.of(fetchedList).forEach(article -> {
                    // Removes the tag from the article's own tag list before wrapping it, so the
                    // view model is built without it.
                    article.getTags().remove(TagUtil.bathroomMinutes);
                    postList.add(new PostViewModel(article));
                    urlList.add(article.getUrl());
                });
                // Returns the same growing list each time, so the view receives every page so far,
                // not just the new one.
                return postList;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> {
                this.view.setPostsViewModel(list.getList());
                this.view.showContent();
            }, (e) -> {
                Timber.e(e, "Error from Rx Subscription");
                this.view.showError(R.string.error_loading_posts);
            });

        this.view.getArticleClicksObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(articleViewModel -> {
                // indexOf finds the first matching URL; an unknown slug falls back to 0 and opens
                // the first article.
                int position = urlList.indexOf(articleViewModel.getSlug());
                if (position < 0) position = 0;
                this.view.showArticleView(urlList, position, currentPage);
            }, (e) -> Timber.e(e, "Error from Rx Subscription"));

        this.view.getTagClicksObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tagViewModel ->
                this.view.showSearchListView(tagViewModel),
                (e) -> Timber.e(e, "Error from Rx Subscription"));

        // Keeps only tags whose id is in the category's suggested list, in allTags order, each
        // flagged by whether the user follows it.
        followTopicsUsecase.getTagList()
            .zipWith(followTopicsUsecase.getAllTags(), (userTags, allTags) -> {
                List<TopicViewModel> list = new ArrayList<>(allTags.size());
                Stream.of(allTags)
                    .filter(tag -> category.getSuggestedTags().contains(tag.getId()))
                    .forEach(tag -> list.add(new TopicViewModel(tag, userTags.contains(tag.getId()))));
                return list;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((list) -> {
                this.view.setSuggestedTopics(list);
            }, (e) -> Timber.e(e, "Error from Rx Subscription"));
    }
}
