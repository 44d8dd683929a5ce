/*
 * Dagger members injector for BaseDrawerActivity that assigns its three @Inject fields.
 * injectMembers takes one value from each provider at call time and sets brandsUseCase,
 * logoutUseCase, then appFlowUseCase. The static inject methods each perform a single direct field
 * assignment, which works because the fields are protected and in the same package.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDrawerActivity_MembersInjector implements MembersInjector<BaseDrawerActivity> {
  private final Provider<BrandsUseCase> brandsUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<AppFlowUseCase> appFlowUseCaseProvider;

  public BaseDrawerActivity_MembersInjector(Provider<BrandsUseCase> brandsUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AppFlowUseCase> appFlowUseCaseProvider) {
    this.brandsUseCaseProvider = brandsUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.appFlowUseCaseProvider = appFlowUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseDrawerActivity instance) {
    // Each provider's get() is called once per injection, so whether instances are shared between
    // activities depends on the provider's scope.
    injectBrandsUseCase(instance, brandsUseCaseProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectAppFlowUseCase(instance, appFlowUseCaseProvider.get());
  }

  public static void injectBrandsUseCase(BaseDrawerActivity instance,
      BrandsUseCase brandsUseCase) {
    instance.brandsUseCase = brandsUseCase;
  }

  public static void injectLogoutUseCase(BaseDrawerActivity instance,
      LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectAppFlowUseCase(BaseDrawerActivity instance,
      AppFlowUseCase appFlowUseCase) {
    instance.appFlowUseCase = appFlowUseCase;
  }
}
