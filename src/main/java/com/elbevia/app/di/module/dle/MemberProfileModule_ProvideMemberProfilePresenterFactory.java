/*
 * Dagger factory for MemberProfilePresenter: get() resolves recommendations, review service and
 * user-info dependencies from three providers and passes them to MemberProfileModule.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.profile.MemberProfilePresenter;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideMemberProfilePresenterFactory implements Factory<MemberProfilePresenter> {
  private MemberProfileModule module;

  private Provider<RecommendationsUseCase> recommendationsUseCaseProvider;

  private Provider<ReviewService> reviewServiceProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  @Override
  public MemberProfilePresenter get() {  
    // Providers are called in the same order as the presenter constructor's arguments, one fetch
    // each per get().
    return provideMemberProfilePresenter(module, recommendationsUseCaseProvider.get(), reviewServiceProvider.get(), getUserInfoUseCaseProvider.get());
  }

  /**
   * Static proxy for callers already holding the dependencies; a null presenter from the module
   * becomes a NullPointerException with the message below.
   */
  public static MemberProfilePresenter provideMemberProfilePresenter(MemberProfileModule module, RecommendationsUseCase recommendationsUseCase, ReviewService reviewService, GetUserInfoUseCase getUserInfoUseCase) {  
    return Preconditions.checkNotNull(
        module.provideMemberProfilePresenter(recommendationsUseCase, reviewService, getUserInfoUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
