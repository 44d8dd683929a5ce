/*
 * Produces a MainPresenter on each get() from four providers: current box, customer, standalone
 * cart and starter set use cases. These pass through the static helper to the module's
 * provideMainPresenter. The provides method has no scope, so every get() yields a new presenter.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.ui.presenters.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private StorefrontModule module;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  /**
   * The providers are read in argument order. The four types differ, so a misplaced provider fails
   * to compile rather than wiring the wrong use case.
   */
  @Override
  public MainPresenter get() {
    return provideMainPresenter(
        module,
        currentBoxUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get(),
        starterSetUseCaseProvider.get());
  }

  /**
   * Callable without a factory instance. A null result throws NullPointerException with the
   * message below.
   */
  public static MainPresenter provideMainPresenter(
      StorefrontModule instance,
      CurrentBoxUseCase currentBoxUseCase,
      CustomerUseCase customerUseCase,
      StandaloneCartUseCase standaloneCartUseCase,
      StarterSetUseCase starterSetUseCase) {
    return Preconditions.checkNotNull(
        instance.provideMainPresenter(
            currentBoxUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
