/*
 * Fills a GuestBladeFragment's productUseCase field with a value taken from the Provider each time
 * injectMembers runs; the static setter lets the same assignment be made directly.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.products.ProductUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuestBladeFragment_MembersInjector
    implements MembersInjector<GuestBladeFragment> {

  @Override
  public void injectMembers(GuestBladeFragment instance) {
    GuestBladeFragment_MembersInjector.injectProductUseCase(instance, productUseCase.get());
  }

  private final Provider<ProductUseCase> productUseCase;

  public GuestBladeFragment_MembersInjector(Provider<ProductUseCase> productUseCase) {
    this.productUseCase = productUseCase;
  }

  public static void injectProductUseCase(
      GuestBladeFragment instance, ProductUseCase productUseCase) {
    instance.productUseCase = productUseCase;
  }
}
