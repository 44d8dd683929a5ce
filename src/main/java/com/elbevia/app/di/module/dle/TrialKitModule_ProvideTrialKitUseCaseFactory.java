/*
 * Builds a TrialKitUseCase on request: get() takes a DynamicProductsAPI and a ProductUseCase from
 * its two providers and passes them to the static provideTrialKitUseCase, which asks the module
 * for the use case and rejects null.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.network.DynamicProductsAPI;
import com.elbevia.app.domain.interactors.dle.TrialKitUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrialKitModule_ProvideTrialKitUseCaseFactory
    implements Factory<TrialKitUseCase> {
  private TrialKitModule module;

  private Provider<DynamicProductsAPI> apiProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public TrialKitUseCase get() {
    // The API provider is asked before the product use case provider, in argument order; an
    // exception from either stops the build before the module is called.
    return provideTrialKitUseCase(module, apiProvider.get(), productUseCaseProvider.get());
  }

  public static TrialKitUseCase provideTrialKitUseCase(
      TrialKitModule instance, DynamicProductsAPI api, ProductUseCase puc) {
    return Preconditions.checkNotNull(
        instance.provideTrialKitUseCase(api, puc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
