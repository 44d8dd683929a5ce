/*
 * Produces a StorefrontPresenter on each get() from brands, user info and credits config values
 * read from providers. They reach the module in that order, and the module reorders them for the
 * presenter's constructor. This factory's order must therefore follow the module method's
 * signature, not the constructor's.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.service.CreditsConfig;
import com.elbevia.app.ui.presenters.StorefrontPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideStorefrontPresenterFactory
    implements Factory<StorefrontPresenter> {
  private StorefrontModule module;

  private Provider<BrandsUseCase> brandsUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<CreditsConfig> creditsConfigProvider;

  @Override
  public StorefrontPresenter get() {
    return provideStorefrontPresenter(
        module,
        brandsUseCaseProvider.get(),
        getUserInfoUseCaseProvider.get(),
        creditsConfigProvider.get());
  }

  /**
   * Throws NullPointerException with the given message if the module returns null.
   */
  public static StorefrontPresenter provideStorefrontPresenter(
      StorefrontModule instance,
      BrandsUseCase brandsUseCase,
      GetUserInfoUseCase getUserInfoUseCase,
      CreditsConfig creditsConfig) {
    return Preconditions.checkNotNull(
        instance.provideStorefrontPresenter(brandsUseCase, getUserInfoUseCase, creditsConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
