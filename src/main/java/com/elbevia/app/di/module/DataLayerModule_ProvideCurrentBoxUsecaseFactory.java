/*
 * Builds a CurrentBoxUseCase for Dagger by collecting five dependencies and passing them to
 * DataLayerModule. The constructor, or the equivalent static create, stores the module and one
 * Provider per dependency. Each call to get asks every Provider for a value and forwards them,
 * with the module, to the static provideCurrentBoxUsecase, which calls the module method and
 * rejects a null result. Nothing is cached, so every get call reaches the module again and uses
 * whatever the Providers return at that moment.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideCurrentBoxUsecaseFactory implements Factory<CurrentBoxUseCase> {
  /**
   * Receiver of provideCurrentBoxUsecase; it is stored without a null check, so a null module
   * shows up as a NullPointerException only once get runs.
   */
  private final DataLayerModule module;

  private final Provider<ProductsDataStoreContract> productsDataStoreProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<NewPurchaseUseCase> newPurchaseUseCaseProvider;

  private final Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  /**
   * Every Provider has a different type argument, so handing them over in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public DataLayerModule_ProvideCurrentBoxUsecaseFactory(
      DataLayerModule module,
      Provider<ProductsDataStoreContract> productsDataStoreProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<NewPurchaseUseCase> newPurchaseUseCaseProvider,
      Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider) {
    this.module = module;
    this.productsDataStoreProvider = productsDataStoreProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.newPurchaseUseCaseProvider = newPurchaseUseCaseProvider;
    this.standaloneCartUseCaseProvider = standaloneCartUseCaseProvider;
  }

  @Override
  public CurrentBoxUseCase get() {
    // Arguments evaluate left to right, so the five providers are resolved in this order. A
    // provider that throws stops the later ones from being asked and the module from being called.
    return provideCurrentBoxUsecase(
        module,
        productsDataStoreProvider.get(),
        loginUseCaseProvider.get(),
        logoutUseCaseProvider.get(),
        newPurchaseUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get());
  }

  public static DataLayerModule_ProvideCurrentBoxUsecaseFactory create(
      DataLayerModule module,
      Provider<ProductsDataStoreContract> productsDataStoreProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<NewPurchaseUseCase> newPurchaseUseCaseProvider,
      Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider) {
    return new DataLayerModule_ProvideCurrentBoxUsecaseFactory(
        module,
        productsDataStoreProvider,
        loginUseCaseProvider,
        logoutUseCaseProvider,
        newPurchaseUseCaseProvider,
        standaloneCartUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the five values skip the Providers; they reach the module
   * unchanged and in the same order. If the module returns null, checkNotNull throws a
   * NullPointerException carrying the message below rather than passing null on.
   */
  public static CurrentBoxUseCase provideCurrentBoxUsecase(
      DataLayerModule instance,
      ProductsDataStoreContract productsDataStore,
      LoginUseCase loginUseCase,
      LogoutUseCase logoutUseCase,
      NewPurchaseUseCase newPurchaseUseCase,
      StandaloneCartUseCase standaloneCartUseCase) {
    return Preconditions.checkNotNull(
        instance.provideCurrentBoxUsecase(
            productsDataStore, loginUseCase, logoutUseCase, newPurchaseUseCase, standaloneCartUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
