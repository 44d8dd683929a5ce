/*
 * A personalised post feed that serves as the PersonalPostsView for PersonalPostsPresenter.
 * onFinishInflate wires it in a fixed order: Dagger injection, view binding, layout manager and
 * adapter, then attaching the presenter. It has no scroll-driven paging; the presenter appends
 * batches with addPosts and reads debounced clicks from the adapter. The presenter then calls back
 * to open articles, tag lists or the follow-topics screen.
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
import com.elbevia.app.di.component.oc.DaggerPersonalPostsComponent;
import com.elbevia.app.di.component.oc.PersonalPostsComponent;
import com.elbevia.app.di.module.oc.PersonalPostsModule;
import com.elbevia.app.oc.presenter.PersonalPostsPresenter;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity;
import com.elbevia.app.oc.ui.activity.TagPostsActivity;
import com.elbevia.app.oc.ui.adapter.PersonalPostAdapter;
import com.elbevia.app.oc.view.PersonalPostsView;
import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

public class ForYouView extends FrameLayout implements PersonalPostsView {

    @BindView(R.id.personal_post_recycler_view)
    RecyclerView recyclerView;

    @Inject
    PersonalPostsPresenter presenter;

    PersonalPostAdapter adapter;
    /**
     * Top padding for the first row, applied after each addPosts. It stays 0 until set.
     */
    private int topPaddingForFirstItem;

    public ForYouView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ForYouView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ForYouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * attrs is unused; only the view_for_you layout is inflated here.
     */
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_for_you, this);
    }

    /**
     * Must be set before addPosts to reach the first row; a later call waits for the next batch.
     */
    public void setTopPaddingForFirstItem(int padding) {
        this.topPaddingForFirstItem = padding;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires the application context to be App, whose data-layer component backs this
        // personal-posts component.
        PersonalPostsComponent component = DaggerPersonalPostsComponent.builder()
                .dataLayerComponent(((App) getContext().getApplicationContext()).getDataLayerComponent())
                .personalPostsModule(new PersonalPostsModule())
                .build();
        component.inject(this);
        ButterKnife.bind(this);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        adapter = new PersonalPostAdapter();
        recyclerView.setAdapter(adapter);
        // Runs last, so presenter, recyclerView and adapter are all set before the presenter can
        // call back.
        presenter.attachView(this);
    }

    @Override
    public void addPosts(List<GroupedPersonalPostsViewModel> viewModels) {
        // Appends to the adapter's existing rows rather than replacing them, then pads row 0 after
        // the next layout pass.
        adapter.addViewModels(viewModels);
        recyclerView.post(() -> {
            // Skips padding when row 0 has no view, for example when it is scrolled away.
            // Otherwise the row gets (0, topPaddingForFirstItem, 0, 0), which drops its other
            // padding.
            if (recyclerView != null && recyclerView.getLayoutManager() != null &&
                    recyclerView.getLayoutManager().findViewByPosition(0) != null) {
                recyclerView.getLayoutManager().findViewByPosition(0)
                        .setPadding(0, topPaddingForFirstItem, 0, 0);
            }
        });
    }

    @Override
    public Observable<Unit> getFollowTopicsClickObservable() {
        // Only the last click in any 300 ms burst is emitted, on RxJava's computation scheduler.
        // The article and tag streams below behave the same way.
        return adapter.getFollowTopicsObservable().debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public void openFollowTopics() {
        // Tells FollowTopicsActivity it was opened from this feed, through StartedFrom.FOR_YOU.
        FollowTopicsActivity.start(getContext(), FollowTopicsActivity.StartedFrom.FOR_YOU);
    }

    @Override
    public Observable<PostViewModel> getArticleClicksObservable() {
        return adapter.getPostClickSubject().debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<TopicViewModel> getTagClicksObservable() {
        return adapter.getTagClickSubject().debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public void openArticleView(String articleSlug) {
        // Opens a single article by its slug, with no list or position.
        ArticleActivity.start(getContext(), articleSlug);
    }

    @Override
    public void openSearchListView(TopicViewModel searchViewModel) {
        TagPostsActivity.start(getContext(), searchViewModel);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(int errorMsg) {
    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void showLoader() {

    }
}
