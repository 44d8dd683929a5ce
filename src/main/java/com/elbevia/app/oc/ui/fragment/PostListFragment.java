/*
 * Shows one category's posts in a vertically scrolling list and reports user actions to its
 * presenter as Observables. onCreate injects the presenter; onViewCreated binds the list, installs
 * the adapter and the end-of-list listener, then attaches the presenter. The presenter pushes view
 * models and loading states into the adapter, subscribes to article and tag clicks and page
 * requests, and opens article or tag screens through the show methods.
 */
package com.elbevia.app.oc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.di.component.oc.DaggerOriginalContentComponent;
import com.elbevia.app.di.module.oc.OriginalContentModule;
import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.presenter.PostListPresenter;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.oc.ui.activity.TagPostsActivity;
import com.elbevia.app.oc.ui.adapter.EndlessRecyclerViewScrollListener;
import com.elbevia.app.oc.ui.adapter.PostListAdapter;
import com.elbevia.app.oc.view.PostsListView;
import com.elbevia.app.oc.viewmodel.GroupedPostViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PostListFragment extends Fragment implements PostsListView {

    @Inject
    PostListPresenter presenter;
    @BindView(R.id.posts_recycler_view)
    RecyclerView postRecycler;

    PostListAdapter adapter;
    /**
     * Emits the page number each time the scroll listener asks for more posts; the presenter
     * receives it through getReachingEndOfPostsObservable.
     */
    private PublishSubject<Integer> subject = PublishSubject.create();

    public static PostListFragment newInstance(Category category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Category getCategory() {
        // Only works when the fragment was made through newInstance. Otherwise getArguments
        // returns null and this throws.
        return (Category) getArguments().getSerializable("category");
    }

    @Override
    public void setPostsViewModel(GroupedPostViewModel[] articleViewModelList) {
        adapter.setViewModelList(articleViewModelList);
    }

    @Override
    public void setSuggestedTopics(List<TopicViewModel> suggestedTopics) {
        adapter.setSuggestedTopics(suggestedTopics);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_post_list,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Create a new layout manager for the Post RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        postRecycler.setLayoutManager(linearLayoutManager);

        //Add scroll listener for listening to when to fetch more posts.
        postRecycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                subject.onNext(page);
            }
        });
        // The adapter must exist before attachView, because the presenter's calls into
        // setPostsViewModel, showLoader and the click getters all go through it.
        adapter = new PostListAdapter();
        postRecycler.setAdapter(adapter);

        presenter.attachView(this);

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
    public void showError(Throwable error) {

    }

    @Override
    public void showError(int stringRes) {

    }

    @Override
    public Observable<PostViewModel> getArticleClicksObservable() {
        // debounce passes a click on only after 300 ms with no later click. Two taps 100 ms apart
        // give just the second, 300 ms after it. The timer runs on RxJava's computation scheduler,
        // so subscribers must switch to the main thread before touching views.
        return adapter.getPostClickSubject()
                .debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<TopicViewModel> getTagClicksObservable() {
        return adapter.getTagClickSubject()
                .debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Integer> getReachingEndOfPostsObservable() {
        return this.subject;
    }

    @Override
    public void showArticleView(List<String> slugs, int position, int page) {
        // The category name comes from the fragment arguments, so the same newInstance
        // precondition applies.
        ArticleActivity.start(getActivity(), slugs, position, page, getCategory().getCategoryName());
    }

    @Override
    public void showSearchListView(TopicViewModel topicSearchItem) {
        TagPostsActivity.start(getContext(), topicSearchItem);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerOriginalContentComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplicationContext()).getDataLayerComponent())
                .originalContentModule(new OriginalContentModule())
                .build()
                .inject(this);
    }
}
