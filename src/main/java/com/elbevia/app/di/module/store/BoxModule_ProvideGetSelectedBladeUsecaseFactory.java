/*
 * Supplies GetSelectedBladeUseCase to Dagger by forwarding to
 * BoxModule.provideGetSelectedBladeUsecase, with get() resolving the users data store and the
 * ProductUseCase first.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxModule_ProvideGetSelectedBladeUsecaseFactory
    implements Factory<GetSelectedBladeUseCase> {
  private BoxModule module;

  private Provider<UsersDataStoreContract> usersDataStoreContractProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public GetSelectedBladeUseCase get() {
    // Java evaluates these arguments left to right, so the users data store provider is queried
    // before the ProductUseCase provider.
    return provideGetSelectedBladeUsecase(
        module,
        usersDataStoreContractProvider.get(),
        productUseCaseProvider.get());
  }

  public static GetSelectedBladeUseCase provideGetSelectedBladeUsecase(
      BoxModule module,
      UsersDataStoreContract usersDataStoreContract,
      ProductUseCase productUseCase) {
    // A null from the module method is turned into a NullPointerException that carries the message
    // below.
    return Preconditions.checkNotNull(
        module.provideGetSelectedBladeUsecase(usersDataStoreContract, productUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
