/*
 * Dagger module providing MemberProfilePresenter, built from RecommendationsUseCase, ReviewService
 * and GetUserInfoUseCase; those three come from other bindings, since this module declares none of
 * them.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.profile.MemberProfilePresenter;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.Module;
import dagger.Provides;

@Module
public class MemberProfileModule {

    @Provides
    public MemberProfilePresenter provideMemberProfilePresenter(final RecommendationsUseCase recommendationsUseCase, final ReviewService reviewService, final GetUserInfoUseCase getUserInfoUseCase) {
        return new MemberProfilePresenter(recommendationsUseCase, reviewService, getUserInfoUseCase);
    }

}
