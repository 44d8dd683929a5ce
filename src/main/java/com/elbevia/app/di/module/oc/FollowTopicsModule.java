/*
 * Dagger module for the follow-topics screen: FollowTopicsUsecase is built from the bound
 * OCRepoContract, and FollowTopicsPresenter is built from whichever FollowTopicsUsecase the graph
 * resolves.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.presenter.FollowTopicsPresenter;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowTopicsModule {

    @Provides
    public FollowTopicsUsecase provideFollowTopicsUsecase(OCRepoContract repoContract) {
        return new FollowTopicsUsecase(repoContract);
    }

    @Provides
    public FollowTopicsPresenter provideFollowTopicsPresenter(FollowTopicsUsecase followTopicsUsecase) {
        return new FollowTopicsPresenter(followTopicsUsecase);
    }

}
