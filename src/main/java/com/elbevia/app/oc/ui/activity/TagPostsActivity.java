/*
 * Shows the posts of one tag in a vertical list with dividers, using the tag from the launching
 * intent. After injection it reads the tag, sets the toolbar title from the tag name, builds the
 * list, then attaches itself to the presenter. The presenter gets the tag from getTag, article
 * clicks from the adapter's stream, and end-of-list events from a subject fed by the scroll
 * listener. Pages passed to addArticles go to the adapter, and openArticle starts ArticleActivity
 * with the post's slug.
 */
package com.elbevia.app.oc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.di.component.oc.DaggerTagPostsComponent;
import com.elbevia.app.di.module.oc.TagPostsModule;
import com.elbevia.app.oc.presenter.TagPostsPresenter;
import com.elbevia.app.oc.ui.adapter.InfiniteScrollListener;
import com.elbevia.app.oc.ui.adapter.TagPostsAdapter;
import com.elbevia.app.oc.view.TagPostsView;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.app.ui.views.DividerItemDecoration;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class TagPostsActivity extends BaseActivity implements TagPostsView {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tool_divideron)
    protected View toolbarShadow;
    @BindView(R.id.toolbarTitle)
    protected TextView toolbarTitle;
    @BindView(R.id.topicsRecyclerView)
    protected RecyclerView topicsRecyclerView;

    protected TagPostsPresenter presenter;

    private TagPostsAdapter adapter;
    /**
     * Emits one item each time the scroll listener reports the end of the list. A PublishSubject
     * delivers only to observers subscribed at that moment, so earlier events are not replayed.
     */
    private PublishSubject<Object> endOfListSubject = PublishSubject.create();
    private TopicViewModel tag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tag_posts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerTagPostsComponent.builder()
                .dataLayerComponent(((App) getApplicationContext()).getDataLayerComponent())
                .tagPostsModule(new TagPostsModule())
                .build()
                .inject(this);

        tag = getIntent().getParcelableExtra("tag");
        // Without the tag extra the screen closes and returns before setup, so the presenter is
        // never attached.
        if (tag == null) {
            finish();
            return;
        }

        setupToolbar(tag);
        setupRecyclerView();
        presenter.attachView(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        topicsRecyclerView.setLayoutManager(linearLayoutManager);
        topicsRecyclerView.addItemDecoration(new DividerItemDecoration.Builder()
                .orientation(2)
                .dividerHeight(getResources().getDimensionPixelSize(R.dimen.tag_posts_divider_height))
                .color(ContextCompat.getColor(this, R.color.toolbar_light))
                .build());
        // Signals the presenter to load the next page when the end of the list is reached
        topicsRecyclerView.addOnScrollListener(new InfiniteScrollListener(() -> {
            // The emitted object carries no data; only the event matters. The lambda returns null
            // because the callback type needs a return value.
            endOfListSubject.onNext(new Object());
            return null;
        }, linearLayoutManager));
        // Starts empty; items arrive through addArticles.
        adapter = new TagPostsAdapter(new ArrayList<>());
        topicsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void addArticles(List<? extends PostViewModel> list) {
        // A null page is ignored instead of being passed to the adapter.
        if (list != null) {
            adapter.addItems(list);
        }
    }

    @Override
    public TopicViewModel getTag() {
        return tag;
    }

    @Override
    public void showLoader() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public Observable<PostViewModel> getArticleClickedObservable() {
        // Works only after setupRecyclerView has created the adapter, which onCreate does before
        // attachView.
        return adapter.getArticleClickedObservable();
    }

    @Override
    public void openArticle(String slug) {
        ArticleActivity.start(this, slug);
    }

    @Override
    public Observable<Object> getEndOfListObservable() {
        return endOfListSubject;
    }

    private void setupToolbar(TopicViewModel topicViewModel) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24px);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadow.setVisibility(View.VISIBLE);
        }
        // The name is parsed as HTML in compact mode, so markup or entities in it show as
        // formatted text, for example "&amp;" as "&".
        toolbarTitle.setText(HtmlCompat.fromHtml(topicViewModel.getName(), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen directly with finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showError(String error) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), error);
    }

    @Override
    public void showError(int errorCode) {
        showError(getString(errorCode));
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable's message is not shown; every such error uses the generic string.
        showError(R.string.error_generic);
    }

    /**
     * The tag goes in as a Parcelable under the "tag" key, which onCreate reads back.
     */
    public static void start(Context context, TopicViewModel tag) {
        Intent intent = new Intent(context, TagPostsActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }
}
