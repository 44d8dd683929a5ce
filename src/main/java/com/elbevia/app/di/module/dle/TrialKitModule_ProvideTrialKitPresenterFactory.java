/*
 * Builds a TrialKitPresenter on request: get() takes one TrialKitUseCase and one ReviewService
 * from its providers and passes them, with the module, to the static provideTrialKitPresenter,
 * which lets the module build the presenter and rejects a null result.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.trial_kit.TrialKitPresenter;
import com.elbevia.app.domain.interactors.dle.TrialKitUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrialKitModule_ProvideTrialKitPresenterFactory
    implements Factory<TrialKitPresenter> {
  private TrialKitModule module;

  private Provider<TrialKitUseCase> trialKitUseCaseProvider;

  private Provider<ReviewService> reviewServiceProvider;

  @Override
  public TrialKitPresenter get() {
    // Java evaluates arguments left to right, so the use case provider is asked before the review
    // service provider; if either throws, the module is never reached.
    return provideTrialKitPresenter(
        module, trialKitUseCaseProvider.get(), reviewServiceProvider.get());
  }

  public static TrialKitPresenter provideTrialKitPresenter(
      TrialKitModule instance, TrialKitUseCase tkuc, ReviewService service) {
    // Dagger's checkNotNull returns the value unchanged, or throws NullPointerException with this
    // message if it is null, so get() cannot hand out a null presenter.
    return Preconditions.checkNotNull(
        instance.provideTrialKitPresenter(tkuc, service),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
