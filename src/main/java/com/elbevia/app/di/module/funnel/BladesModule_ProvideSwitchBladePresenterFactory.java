/*
 * Builds a SwitchBladePresenter on request. get() draws one object from each of eight providers
 * and passes them with the module to the static provideSwitchBladePresenter, which delegates to
 * BladesModule and rejects a null result with NullPointerException. The providers are independent
 * and are asked in the same order every time.
 */
package com.elbevia.app.di.module.funnel;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.ui.presenters.SwitchBladePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BladesModule_ProvideSwitchBladePresenterFactory
    implements Factory<SwitchBladePresenter> {
  private BladesModule module;

  private Provider<BladesUseCase> bladesUseCaseProvider;

  private Provider<GetSelectedBladeUseCase> selectedBladeUseCaseProvider;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<SubscriptionBoxUseCase> subscriptionBoxUseCaseProvider;

  /**
   * Despite its name, this field supplies the ManageSubscriptionUseCase that reaches the module as
   * manageSubscriptionUseCase.
   */
  private Provider<ManageSubscriptionUseCase> changeSubscriptionUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  @Override
  public SwitchBladePresenter get() {
    // The providers are called left to right, starting with the blades use case and ending with
    // the starter set; if one throws, the rest are skipped and no presenter is returned.
    return provideSwitchBladePresenter(
        module,
        bladesUseCaseProvider.get(),
        selectedBladeUseCaseProvider.get(),
        currentBoxUseCaseProvider.get(),
        subscriptionBoxUseCaseProvider.get(),
        changeSubscriptionUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        standaloneCartUseCaseProvider.get(),
        starterSetUseCaseProvider.get());
  }

  public static SwitchBladePresenter provideSwitchBladePresenter(
      BladesModule instance,
      BladesUseCase bladesUseCase,
      GetSelectedBladeUseCase getSelectedBladeUseCase,
      CurrentBoxUseCase currentBoxUseCase,
      SubscriptionBoxUseCase subscriptionBoxUseCase,
      ManageSubscriptionUseCase manageSubscriptionUseCase,
      CustomerUseCase customerUseCase,
      StandaloneCartUseCase standaloneCartUseCase,
      StarterSetUseCase starterSetUseCase) {
    // The arguments follow the parameter order of BladesModule.provideSwitchBladePresenter, which
    // then moves currentBoxUseCase to the front for the presenter constructor; both orders must
    // stay aligned by position when either side changes.
    return Preconditions.checkNotNull(
        instance.provideSwitchBladePresenter(
            bladesUseCase,
            getSelectedBladeUseCase,
            currentBoxUseCase,
            subscriptionBoxUseCase,
            manageSubscriptionUseCase,
            customerUseCase,
            standaloneCartUseCase,
            starterSetUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
