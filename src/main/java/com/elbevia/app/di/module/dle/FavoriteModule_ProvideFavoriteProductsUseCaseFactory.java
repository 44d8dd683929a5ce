/*
 * Dagger factory for FavoriteProductsUseCase: get() pulls the network source, plan use case and
 * product use case from three providers and delegates construction to FavoriteModule.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteModule_ProvideFavoriteProductsUseCaseFactory implements Factory<FavoriteProductsUseCase> {
  private FavoriteModule module;

  private Provider<ProductsNetworkSource> productsNetworkSourceProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public FavoriteProductsUseCase get() {  
    // Each provider is asked anew per get(), so two calls can yield use cases over different
    // dependency instances if those bindings are unscoped.
    return provideFavoriteProductsUseCase(module, productsNetworkSourceProvider.get(), planUseCaseProvider.get(), productUseCaseProvider.get());
  }

  /**
   * Static proxy to the module method; a null return triggers NullPointerException with the fixed
   * message.
   */
  public static FavoriteProductsUseCase provideFavoriteProductsUseCase(FavoriteModule module, ProductsNetworkSource productsNetworkSource, PlanUseCase planUseCase, ProductUseCase productUseCase) {  
    return Preconditions.checkNotNull(
        module.provideFavoriteProductsUseCase(productsNetworkSource, planUseCase, productUseCase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
