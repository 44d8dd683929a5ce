/*
 * Presents the latest-posts screen and its follow-topics banner. On attach and on every reload it
 * checks login and tells the view whether the user follows any topics. A banner click opens topic
 * selection for a logged-in user. For a logged-out user it starts login and sets loginFlow, and
 * the next reload then opens topic selection.
 */
package com.elbevia.app.oc.presenter;

import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.oc.usecase.CheckLoginUsecase;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.view.LatestPostsView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class LatestPostsPresenter extends Presenter<LatestPostsView> {
    private static final String TAG = LatestPostsPresenter.class.getSimpleName();
    private FollowTopicsUsecase followTopicsUsecase;
    private CheckLoginUsecase checkLoginUsecase;
    /**
     * True from the moment a logged-out user is sent to login from the banner until the next
     * reload.
     */
    private boolean loginFlow;

    public LatestPostsPresenter(FollowTopicsUsecase followTopicsUsecase, CheckLoginUsecase checkLoginUsecase) {
        this.loginFlow = false;
        this.followTopicsUsecase = followTopicsUsecase;
        this.checkLoginUsecase = checkLoginUsecase;
    }

    @Override
    public void attachView(LatestPostsView view) {
        super.attachView(view);
        onViewReload();

        view.getFollowTopicClickedObservable()
            .doOnNext(o -> AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_TOPICS_BANNER_CLICK))
            .flatMapSingle(o -> checkLoginUsecase.getLoggedIn())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loggedIn -> {
                // Logged-in users go straight to topic selection; others go to login, and the flag
                // lets the next reload finish the trip.
                if (loggedIn) view.showFollowTopics();
                else {
                    loginFlow = true;
                    view.showLogin();
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_SIGNUP_FROM_TOPICS_BANNER);
                }
            }, (e) -> Timber.e(e, "Error from Rx Subscription"));
    }

    public void onViewReload() {
        // Only built here; it runs only when the flatMapSingle below returns it for a logged-in
        // user.
        Single<List<String>> tags = followTopicsUsecase.getTagList().observeOn(AndroidSchedulers.mainThread());

        checkLoginUsecase.getLoggedIn()
            .filter(o -> {
                // When a banner login is pending, this clears the flag and opens topic selection.
                // The flag is cleared before the return, so the value still goes on to the tag
                // check.
                if (loginFlow) {
                    loginFlow = false;
                    view.showFollowTopics();
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_SIGNUP_FROM_TOPICS_BANNER_COMPLETE);
                }
                return ! loginFlow;
            }).flatMapSingle(loggedIn -> {
                // Logged in: initView gets true only if at least one followed tag id exists.
                // Logged out: initView(false) is called here and again by the subscriber with the
                // empty list.
                if (loggedIn) return tags;
                view.initView(false);
                return Single.just(Collections.emptyList());
            })
            .subscribe(topics -> view.initView(! topics.isEmpty()), (e) -> {
                // On any failure, the view is still initialised as if no topics are followed.
                Timber.e(e, "Error from Rx Subscription");
                view.initView(false);
            });
    }
}
