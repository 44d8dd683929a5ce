/*
 * Builds a GetGiftDescriptionUseCase on each get(). It uses the GiftDescriptionAPI its provider
 * returns and goes through the module's provideGetGiftDescriptionUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;
import com.elbevia.app.domain.network.GiftDescriptionAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideGetGiftDescriptionUseCaseFactory
    implements Factory<GetGiftDescriptionUseCase> {
  private StorefrontModule module;

  private Provider<GiftDescriptionAPI> giftDescriptionAPIProvider;

  @Override
  public GetGiftDescriptionUseCase get() {
    return provideGetGiftDescriptionUseCase(module, giftDescriptionAPIProvider.get());
  }

  /**
   * Static, so the component can call it directly. A null from the module method is turned into a
   * NullPointerException with the message below.
   */
  public static GetGiftDescriptionUseCase provideGetGiftDescriptionUseCase(
      StorefrontModule instance, GiftDescriptionAPI giftDescriptionAPI) {
    return Preconditions.checkNotNull(
        instance.provideGetGiftDescriptionUseCase(giftDescriptionAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
