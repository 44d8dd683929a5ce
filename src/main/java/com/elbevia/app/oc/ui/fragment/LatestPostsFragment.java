/*
 * Shows a pager with a for-you page and an all-posts page, switched by two segmented buttons that
 * are kept in step with the pager. onViewCreated injects the presenter, binds the views and
 * attaches the fragment, and the presenter later calls initView to build the pages. Follow-topic
 * clicks from the all-posts page are passed on through a subject the presenter can subscribe to.
 * Coming back from sign-up with certain result codes makes the presenter reload.
 */
package com.elbevia.app.oc.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.di.component.oc.DaggerOriginalContentComponent;
import com.elbevia.app.di.module.oc.OriginalContentModule;
import com.elbevia.app.oc.presenter.LatestPostsPresenter;
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity;
import com.elbevia.app.oc.ui.adapter.LatestPostsPagerAdapter;
import com.elbevia.app.oc.ui.screen.AllPostsView;
import com.elbevia.app.oc.ui.screen.ForYouView;
import com.elbevia.app.oc.view.LatestPostsView;
import com.elbevia.app.ui.activities.auth.SignUpActivity;
import com.elbevia.app.utils.UIUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LatestPostsFragment extends Fragment implements LatestPostsView {

    @BindView(R.id.latest_view_pager)
    ViewPager viewPager;

    @BindView(R.id.segmented)
    LinearLayout segmentedGroup;

    @BindView(R.id.for_you_button)
    TextView forYouButton;

    @BindView(R.id.all_button)
    TextView allButton;

    @Inject protected LatestPostsPresenter presenter;

    /**
     * The subject is created with the fragment, so the same Observable can be handed out before
     * initView builds the pages. A PublishSubject only delivers events emitted after a subscriber
     * joins.
     */
    private PublishSubject<Object> followTopicsSubject = PublishSubject.create();

    public static LatestPostsFragment newInstance() {
        return new LatestPostsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_latest_posts,
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before attachView, which uses presenter. Binding also comes first,
        // so any call the presenter makes back into the view finds the bound fields set.
        DaggerOriginalContentComponent.builder()
                .dataLayerComponent(((App) getContext().getApplicationContext()).getDataLayerComponent())
                .originalContentModule(new OriginalContentModule())
                .build()
                .inject(this);
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the for-you page whenever it exists; any other position marks the all
                // button instead.
                if (position == 0) {
                    forYouButton.setSelected(true);
                    allButton.setSelected(false);
                } else {
                    forYouButton.setSelected(false);
                    allButton.setSelected(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selection is set directly here as well, because onPageSelected does not fire when the
        // tapped page is already current.
        forYouButton.setOnClickListener(v -> {
            viewPager.setCurrentItem(0);
            forYouButton.setSelected(true);
            allButton.setSelected(false);
        });
        allButton.setOnClickListener(v -> {
            viewPager.setCurrentItem(1);
            forYouButton.setSelected(false);
            allButton.setSelected(true);
        });

        // The pager's starting page gets no onPageSelected call, so the initial highlight is set
        // by hand.
        forYouButton.setSelected(true);
    }

    @Override
    public void initView(boolean forYou) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        List<ViewGroup> views = new ArrayList<>(2);
        AllPostsView allPostsView = (AllPostsView) layoutInflater.inflate(R.layout.oc_all_posts_page, null);
        allPostsView.enableBanner(false);
        // Errors on this stream are logged and not passed on, so followTopicsSubject is never
        // terminated by them.
        allPostsView.getFollowTopicsObservable()
                .subscribe(
                        aVoid -> this.followTopicsSubject.onNext(aVoid),
                        throwable -> Timber.e(throwable, "Error from Rx Subscription")
                );

        segmentedGroup.setVisibility(forYou ? View.VISIBLE : View.GONE);

        // The pages are built in a posted runnable so that segmentedGroup has normally been
        // measured by the time getHeight is read. Read right away, the height could still be 0.
        segmentedGroup.post(() -> {
            if (forYou) {
                // The first item is padded to sit under the overlaid control, with a 16dp overlap.
                // For example, a height of 150 with pxFromDp returning 48.7 gives 150 - 48 = 102,
                // since the cast truncates.
                allPostsView.setTopPaddingForFirstItem(
                        segmentedGroup.getHeight() - (int) UIUtils.pxFromDp(getActivity(), 16f)
                );

                ViewGroup contentView = (ViewGroup) layoutInflater.inflate(R.layout.oc_latest_posts_page, null);
                ForYouView forYouView = contentView.findViewById(R.id.for_you);
                forYouView.setTopPaddingForFirstItem(
                        segmentedGroup.getHeight() - (int) UIUtils.pxFromDp(getActivity(), 16f)
                );
                // The for-you page is put at index 0, so the order [for-you, all] matches the
                // positions used by the buttons and onPageSelected.
                views.add(0, contentView);
            }
            views.add(allPostsView);

            LatestPostsPagerAdapter adapter = new LatestPostsPagerAdapter(views);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(forYou ? 0 : 1);
        });

    }

    @Override
    public void showLoader() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showError(int stringRes) {

    }

    @Override
    public Observable<Object> getFollowTopicClickedObservable() {
        return this.followTopicsSubject;
    }

    @Override
    public void showFollowTopics() {
        FollowTopicsActivity.start(getActivity(), FollowTopicsActivity.StartedFrom.ONBOARDING);
    }

    @Override
    public void showLogin() {
        Intent intent = new Intent(getActivity(), SignUpActivity.class);
        intent.putExtra("isForResult", true);
        startActivityForResult(intent, 98);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two result codes trigger a reload; any other code, including a cancelled
        // sign-up, leaves the view as it is.
        if (resultCode == 110 ||
                resultCode == 111) {
            presenter.onViewReload();
        }
    }
}
