/*
 * Exposes BrandModule.provideBrandPresenter as a Dagger Factory. Each get() asks nine providers
 * for one value apiece, in parameter order. The static method then hands those values to the
 * module and turns a null result into a NullPointerException. The factory holds only the module
 * and the providers and keeps no presenter between calls.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.ui.presenters.BrandPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrandModule_ProvideBrandPresenterFactory
    implements Factory<BrandPresenter> {
  /**
   * Module instance whose provideBrandPresenter does the construction; get() passes it to the
   * static method.
   */
  private BrandModule module;

  private Provider<BrandsUseCase> brandsUseCaseProvider;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<FilterProductsUseCase> filterProductsUseCaseProvider;

  private Provider<PlanDataStore> planDataStoreProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  @Override
  public BrandPresenter get() {
    // Arguments are evaluated left to right, so brandsUseCaseProvider is queried first and
    // starterSetUseCaseProvider last; if any provider throws, construction stops before the module
    // is called.
    return provideBrandPresenter(
        module,
        brandsUseCaseProvider.get(),
        currentBoxUseCaseProvider.get(),
        filterProductsUseCaseProvider.get(),
        planDataStoreProvider.get(),
        planUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get(),
        productUseCaseProvider.get(),
        starterSetUseCaseProvider.get());
  }

  /**
   * Parameters follow the module method's order, with planDataStore ahead of planUseCase and
   * customerUseCase; the module, not this method, rearranges them for the BrandPresenter
   * constructor.
   */
  public static BrandPresenter provideBrandPresenter(
      BrandModule module,
      BrandsUseCase brandsUseCase,
      CurrentBoxUseCase currentBoxUseCase,
      FilterProductsUseCase filterProductsUseCase,
      PlanDataStore planDataStore,
      PlanUseCase planUseCase,
      CustomerUseCase customerUseCase,
      StandaloneCartUseCase standaloneCartUseCase,
      ProductUseCase productUseCase,
      StarterSetUseCase starterSetUseCase) {
    // Returns the module's presenter unchanged; only a null result is intercepted, and it raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBrandPresenter(
            brandsUseCase,
            currentBoxUseCase,
            filterProductsUseCase,
            planDataStore,
            planUseCase,
            customerUseCase,
            standaloneCartUseCase,
            productUseCase,
            starterSetUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
