/*
 * Wraps BoxModule.provideBoxHistoryUseCase as a Dagger Factory; get() fetches an OrderUseCase from
 * its provider on every call and passes it through the static method.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxModule_ProvideBoxHistoryUseCaseFactory
    implements Factory<BoxHistoryUseCase> {
  private BoxModule module;

  private Provider<OrderUseCase> orderUseCaseProvider;

  @Override
  public BoxHistoryUseCase get() {
    return provideBoxHistoryUseCase(module, orderUseCaseProvider.get());
  }

  /**
   * Can be called directly with an OrderUseCase already in hand; a null return from the module
   * ends in a NullPointerException instead of a value.
   */
  public static BoxHistoryUseCase provideBoxHistoryUseCase(BoxModule module, OrderUseCase orderUseCase) {
    return Preconditions.checkNotNull(
        module.provideBoxHistoryUseCase(orderUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
