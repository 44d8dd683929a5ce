/*
 * Lets the user pick topics from a three-column grid and save them. onCreate reads where the
 * screen was opened from, logs that, injects the presenter, builds the save-click stream, the
 * toolbar and the grid, then attaches itself as the presenter's view. The presenter drives the
 * screen through setTopics, showLoader, showError and showPostsList. It reads the chosen topics
 * from getSaveObservable, which turns each save click into the adapter's current list. Scrolling
 * the grid's first item out of view animates the toolbar and shows its title.
 */
package com.elbevia.app.oc.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.di.component.oc.DaggerFollowTopicsComponent;
import com.elbevia.app.di.module.oc.FollowTopicsModule;
import com.elbevia.app.oc.presenter.FollowTopicsPresenter;
import com.elbevia.app.oc.ui.adapter.TopicsGridAdapter;
import com.elbevia.app.oc.view.FollowTopicsView;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.elbevia.app.ui.DialogFactory;
import com.elbevia.base.ui.DSCButton;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.Unit;

public class FollowTopicsActivity extends BaseActivity implements FollowTopicsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_divideron)
    View toolbarShadow;
    @BindView(R.id.toolbar_title)
    TextView titleTextView;
    @BindView(R.id.toolbar_save)
    DSCButton saveButton;
    @BindView(R.id.topics_recycler_view)
    RecyclerView topicsRecyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Assigned during the Dagger injection in onCreate and null before it. It is package-private
     * so the injector in this package can set it directly.
     */
    FollowTopicsPresenter presenter;

    TopicsGridAdapter adapter;
    /**
     * Click stream of saveButton, created once in onCreate. getSaveObservable builds on it, so it
     * must be set before that method is called.
     */
    private Observable<Unit> saveClicks;
    /**
     * Parsed from the intent extra in onCreate and sent as the label of both the opened and the
     * saved analytics events.
     */
    private StartedFrom startedFrom;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_follow_topics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // start puts the enum's name string in the intent, and fromName turns it back here. Any
        // name it does not know gives NONE.
        startedFrom = StartedFrom.fromName(getIntent().getStringExtra("startedFrom"));
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_PREFERENCES_OPENED, startedFrom.getName());
        // Injection has to finish before attachView below, which uses the presenter.
        DaggerFollowTopicsComponent.builder()
                .dataLayerComponent(((App) getApplicationContext()).getDataLayerComponent())
                .followTopicsModule(new FollowTopicsModule())
                .build()
                .inject(this);
        saveClicks = RxView.clicks(saveButton);
        setupToolBar();
        setupRecyclerView();
        // Runs last so the adapter, the views and the save-click stream already exist when the
        // presenter starts using this view.
        presenter.attachView(this);
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_x_white);
        // Below API 21 the separate divider view is shown, because toolbar elevation shadows are
        // not drawn on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            toolbarShadow.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        topicsRecyclerView.setLayoutManager(gridLayoutManager);
        // The header row spans the full width of the grid
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 columns, 7 topics after the header fill rows of 3, 3 and 1.
                return position == 0 ? 3 : 1;
            }
        });
        adapter = new TopicsGridAdapter();
        topicsRecyclerView.setAdapter(adapter);

        topicsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers which toolbar state was last applied, so each transition animates once
            // rather than on every scroll callback.
            private boolean toolbarVisible = false;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the header (position 0) is the first visible item again, the toolbar
                // animates back and the title is cleared. When a later item comes first, for
                // example position 1 after the header scrolls off, the toolbar turns white and
                // shows the title.
                if (toolbarVisible && ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    toggleToolbar(false);
                    toolbarVisible = false;
                    titleTextView.setText("");
                } else if (!toolbarVisible && ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                    toggleToolbar(true);
                    toolbarVisible = true;
                    titleTextView.setText(R.string.follow_topics_title);
                }
            }
        });
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {

    }

    /**
     * The other two overloads end here: the resource id is resolved to its string, and the
     * throwable is reduced to its message.
     */
    public void showError(String error) {
        DialogFactory.showErrorDialog(getSupportFragmentManager(), error);
    }

    @Override
    public void showError(int errorCode) {
        showError(getResources().getString(errorCode));
    }

    @Override
    public void showError(Throwable throwable) {
        showError(throwable.getMessage());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon set in setupToolBar acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTopics(List<TopicViewModel> topics) {
        // Hides the loader shown while loading or saving. The whole grid is redrawn with
        // notifyDataSetChanged once the adapter has the new list.
        progressBar.setVisibility(View.GONE);
        adapter.setTopicViewModels(topics);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPostsList() {
        // Opens the posts screen and finishes this activity, so back does not return to the topic
        // picker.
        progressBar.setVisibility(View.GONE);
        OriginalContentActivity.start(this);
        finish();
    }

    @Override
    public Observable<List<TopicViewModel>> getSaveObservable() {
        // Each click first shows the loader and logs the save event with startedFrom. It is then
        // mapped to the adapter's topic list at that moment, so the presenter gets the selection
        // as it stood when save was pressed.
        return saveClicks
                .doOnEach(x -> {
                    showLoader();
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_PREFERENCES_SAVED, startedFrom.getName());
                })
                .map(x -> adapter.getTopicViewModels());
    }

    private void toggleToolbar(boolean condition) {
        // With condition true the toolbar fades from toolbar_light to white and the shadow goes to
        // fully opaque; false runs the reverse, to toolbar_light and transparent. The alpha starts
        // from the shadow's current value, while the colour always starts from the fixed start
        // colour. Both animations run together for 200 ms.
        int colorFrom = ContextCompat.getColor(this, condition ? R.color.toolbar_light : R.color.white);
        int colorTo = ContextCompat.getColor(this, condition ? R.color.white : R.color.toolbar_light);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.addUpdateListener(animation -> toolbar.setBackgroundColor((int)animation.getAnimatedValue()));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(toolbarShadow.getAlpha(), condition ? 1F : 0F);
        alphaAnimator.addUpdateListener(animation -> toolbarShadow.setAlpha((Float) animation.getAnimatedValue()));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(colorAnimation, alphaAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * Use this to open the screen, since onCreate reads the "startedFrom" extra that it puts in.
     */
    public static void start(Context context, StartedFrom startedFrom) {
        Intent intent = new Intent(context, FollowTopicsActivity.class);
        intent.putExtra("startedFrom", startedFrom.getName());
        context.startActivity(intent);
    }

    /**
     * Where the screen was opened from. Each constant's name is the string sent with intents and
     * analytics events.
     */
    public enum StartedFrom {
        ONBOARDING("onboarding"), FOR_YOU("for_you"), DLE("dle"), NONE("none");

        private String name;

        StartedFrom(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches the exact string, so an unmatched name such as "For_You" gives NONE rather than
         * an error.
         */
        public static StartedFrom fromName(String name) {
            switch (name) {
                case "onboarding":
                    return ONBOARDING;
                case "for_you":
                    return FOR_YOU;
                case "dle":
                    return DLE;
                default:
                    return NONE;
            }
        }
    }
}
