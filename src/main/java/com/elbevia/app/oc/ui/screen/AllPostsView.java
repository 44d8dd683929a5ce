/*
 * A scrollable list of posts that serves as the PostsListView for PostListPresenter. All wiring
 * happens in onFinishInflate: the constructors have already inflated the layout, then Dagger
 * injects the presenter, ButterKnife binds the recycler, the adapter is attached, and only then is
 * the presenter attached. User actions leave as RxJava streams: debounced clicks from the adapter
 * and page numbers from the scroll listener. The presenter pushes data, loading state and
 * navigation back through the interface methods.
 */
package com.elbevia.app.oc.ui.screen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.di.component.oc.DaggerOriginalContentComponent;
import com.elbevia.app.di.component.oc.OriginalContentComponent;
import com.elbevia.app.di.module.oc.OriginalContentModule;
import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.presenter.PostListPresenter;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.oc.ui.activity.TagPostsActivity;
import com.elbevia.app.oc.ui.adapter.AllPostsAdapter;
import com.elbevia.app.oc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.elbevia.app.oc.view.PostsListView;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AllPostsView extends FrameLayout implements PostsListView {

    @BindView(R.id.posts_recycler_view)
    RecyclerView postRecycler;

    @Inject
    PostListPresenter presenter;

    AllPostsAdapter adapter;

    /**
     * Carries page numbers from the scroll listener to the presenter. As a PublishSubject, it
     * drops any page emitted while nobody is subscribed.
     */
    private PublishSubject<Integer> subject = PublishSubject.create();
    /**
     * Top padding for the first list row, applied in setPostsViewModel. It stays 0 until set.
     */
    private int topPaddingForFirstItem;

    public AllPostsView(Context context) {
        super(context);
        initViews(context, null);
    }

    public AllPostsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public AllPostsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * attrs is not read. Every constructor only inflates view_all_posts into this FrameLayout, and
     * child lookup waits for onFinishInflate.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_all_posts, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires the application context to be App, because the component reuses App's
        // data-layer component.
        OriginalContentComponent component = DaggerOriginalContentComponent.builder()
                .dataLayerComponent(((App) getContext().getApplicationContext()).getDataLayerComponent())
                .originalContentModule(new OriginalContentModule())
                .build();
        // Injection and binding must both run before presenter.attachView below, which needs
        // presenter set, and before any callback that touches postRecycler or adapter.
        component.inject(this);
        ButterKnife.bind(this);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        postRecycler.setLayoutManager(lm);
        postRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(lm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Forwards the page number worked out by EndlessRecyclerViewScrollListener to
                // subscribers of getReachingEndOfPostsObservable.
                subject.onNext(page);
            }
        });
        adapter = new AllPostsAdapter();
        postRecycler.setAdapter(adapter);
        presenter.attachView(this);
    }

    @Override
    public Category getCategory() {
        // Fixed value: this view always reports the ALL category.
        return Category.ALL;
    }

    /**
     * Takes effect only on the next setPostsViewModel call; the row already on screen is not
     * repadded.
     */
    public void setTopPaddingForFirstItem(int padding) {
        this.topPaddingForFirstItem = padding;
    }

    @Override
    public void setSuggestedTopics(List<TopicViewModel> topicViewModelList) {

    }

    @Override
    public void setPostsViewModel(GroupedPostViewModel[] viewModelList) {
        // Hands the whole array to the adapter, then defers the padding until after the next
        // layout pass, when row 0 can have a view.
        adapter.setViewModelList(viewModelList);
        // If row 0 has no view (an empty list, or the row is scrolled away), nothing is padded.
        // Otherwise its left, right and bottom padding are zeroed. For example, with
        // topPaddingForFirstItem 48 the row gets padding (0, 48, 0, 0).
        postRecycler.post(() -> {
            if (postRecycler != null && postRecycler.getLayoutManager() != null &&
                    postRecycler.getLayoutManager().findViewByPosition(0) != null) {
                postRecycler.getLayoutManager().findViewByPosition(0)
                        .setPadding(0, topPaddingForFirstItem, 0, 0);
            }
        });
    }

    public void enableBanner(boolean enable) {
        // Passes the flag to the adapter, which decides whether the topics banner is shown.
        adapter.setShowTopicsBanner(enable);
    }

    @Override
    public Observable<PostViewModel> getArticleClicksObservable() {
        // debounce(300 ms) emits a click only after 300 ms pass without another, so a quick double
        // tap opens one article. Emissions arrive on RxJava's computation scheduler; the same
        // holds for tag clicks below.
        return adapter.getPostClickSubject().debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<TopicViewModel> getTagClicksObservable() {
        return adapter.getTagClickSubject().debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Integer> getReachingEndOfPostsObservable() {
        return subject;
    }

    public Observable<Object> getFollowTopicsObservable() {
        // Returns the adapter's subject directly, without the 300 ms debounce applied to the
        // article and tag streams.
        return adapter.getFollowTopicsClickSubject();
    }

    @Override
    public void showLoader() {
        adapter.setLoading();
    }

    @Override
    public void showContent() {
        adapter.setContent();
    }

    @Override
    public void showError(int errorMsg) {
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void showArticleView(List<String> slugs, int position, int page) {
        // Opens ArticleActivity with the slug list, the tapped position and the page; the last
        // argument is passed as null.
        ArticleActivity.start(getContext(), slugs, position, page, null);
    }

    @Override
    public void showSearchListView(TopicViewModel searchViewModel) {
        TagPostsActivity.start(getContext(), searchViewModel);
    }

}
