/*
 * Dagger module for the original-content post lists. PostListUsecase and FollowTopicsUsecase are
 * both built on the bound OCRepoContract, and CheckLoginUsecase is built on
 * ApplicationPreferences. PostListPresenter combines the first two, while LatestPostsPresenter
 * combines follow-topics with the login check.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.presenter.LatestPostsPresenter;
import com.elbevia.app.oc.presenter.PostListPresenter;
import com.elbevia.app.oc.usecase.CheckLoginUsecase;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.Module;
import dagger.Provides;

@Module
public class OriginalContentModule {

    /**
     * Returns a PostListUsecase even though the method is named provideOriginalContentUsecase; the
     * factory proxies call it by that name, so a rename has to be made in both places.
     */
    @Provides
    public PostListUsecase provideOriginalContentUsecase(OCRepoContract ocRepoContract) {
        return new PostListUsecase(ocRepoContract);
    }

    @Provides
    public FollowTopicsUsecase provideFollowTopicsUsecase(OCRepoContract ocRepoContract) {
        return new FollowTopicsUsecase(ocRepoContract);
    }

    @Provides
    public CheckLoginUsecase provideCheckLoginUsecase(ApplicationPreferences preferences) {
        return new CheckLoginUsecase(preferences);
    }

    @Provides
    public PostListPresenter providePostListPresenter(PostListUsecase original, FollowTopicsUsecase followTopics) {
        return new PostListPresenter(original, followTopics);
    }

    @Provides
    public LatestPostsPresenter provideLatestPostsPresenter(FollowTopicsUsecase followTopics, CheckLoginUsecase checkLogin) {
        return new LatestPostsPresenter(followTopics, checkLogin);
    }



}
