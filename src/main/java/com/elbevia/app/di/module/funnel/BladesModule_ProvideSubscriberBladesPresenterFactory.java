/*
 * Builds a SubscriberBladesPresenter on request. get() draws one object from each of eight
 * providers and hands them, with the module, to the static provideSubscriberBladesPresenter, which
 * forwards them to BladesModule and converts a null result into a NullPointerException. The
 * providers are independent and are called in one fixed order on every get().
 */
package com.elbevia.app.di.module.funnel;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.SubscriberBladesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BladesModule_ProvideSubscriberBladesPresenterFactory
    implements Factory<SubscriberBladesPresenter> {
  private BladesModule module;

  /**
   * Each of the eight provider fields feeds one presenter parameter; the field names differ
   * slightly from the parameter names, e.g. selectedBladeUseCaseProvider supplies
   * getSelectedBladeUseCase and userInfoUseCaseProvider supplies getUserInfoUseCase.
   */
  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<GetSelectedBladeUseCase> selectedBladeUseCaseProvider;

  private Provider<BladeExtrasUseCase> bladeExtrasUseCaseProvider;

  private Provider<BrandsUseCase> brandsUseCaseProvider;

  private Provider<GetUserInfoUseCase> userInfoUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  @Override
  public SubscriberBladesPresenter get() {
    // The providers are asked in argument order, from the current box provider to the starter set
    // provider; an exception partway through leaves the later providers unasked and no presenter
    // made.
    return provideSubscriberBladesPresenter(
        module,
        currentBoxUseCaseProvider.get(),
        selectedBladeUseCaseProvider.get(),
        bladeExtrasUseCaseProvider.get(),
        brandsUseCaseProvider.get(),
        userInfoUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get(),
        starterSetUseCaseProvider.get());
  }

  public static SubscriberBladesPresenter provideSubscriberBladesPresenter(
      BladesModule instance,
      CurrentBoxUseCase currentBoxUseCase,
      GetSelectedBladeUseCase getSelectedBladeUseCase,
      BladeExtrasUseCase bladeExtrasUseCase,
      BrandsUseCase brandsUseCase,
      GetUserInfoUseCase getUserInfoUseCase,
      CustomerUseCase customerUseCase,
      StandaloneCartUseCase standaloneCartUseCase,
      StarterSetUseCase starterSetUseCase) {
    // The arguments pass through in this method's parameter order; BladesModule then reorders them
    // for the presenter constructor, so a change to either order must be matched by position.
    return Preconditions.checkNotNull(
        instance.provideSubscriberBladesPresenter(
            currentBoxUseCase,
            getSelectedBladeUseCase,
            bladeExtrasUseCase,
            brandsUseCase,
            getUserInfoUseCase,
            customerUseCase,
            standaloneCartUseCase,
            starterSetUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
