/*
 * Supplies a ForYouPresenter: get() pulls recommendations, questions and review-service instances
 * from three providers and forwards them with the module to the static helper. The helper
 * delegates to the module's method and throws a NullPointerException if it yields null.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.profile.domain.questions.QuestionsUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;
import com.elbevia.app.profile.ui.presenter.ForYouPresenter;
import com.elbevia.app.service.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideForYouPresenterFactory implements Factory<ForYouPresenter> {
  private MemberProfileModule module;

  private Provider<RecommendationsUseCase> recommendationsUseCaseProvider;

  private Provider<QuestionsUseCase> questionsUseCaseProvider;

  private Provider<ReviewService> reviewServiceProvider;

  @Override
  public ForYouPresenter get() {
    // The three providers are called left to right, recommendations, questions, then review
    // service, on every get().
    return provideForYouPresenter(module, recommendationsUseCaseProvider.get(), questionsUseCaseProvider.get(), reviewServiceProvider.get());
  }

  public static ForYouPresenter provideForYouPresenter(MemberProfileModule module,
      RecommendationsUseCase recommendationsUseCase, QuestionsUseCase questionsUseCase, ReviewService reviewService) {
    // The argument order must match the module method's parameters exactly. All three are distinct
    // types, so a mismatch would fail to compile rather than misroute a value.
    return Preconditions.checkNotNull(
        module.provideForYouPresenter(recommendationsUseCase, questionsUseCase, reviewService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
