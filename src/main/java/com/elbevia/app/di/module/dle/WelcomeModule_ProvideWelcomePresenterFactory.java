/*
 * Builds a WelcomePresenter on request. get() draws one object from each of seven providers, one
 * per use case the presenter needs, and passes them with the module to the static
 * provideWelcomePresenter, which forwards them to the module and turns a null result into a
 * NullPointerException. The providers share nothing and are asked in a fixed order each time get()
 * runs.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.welcome.WelcomePresenter;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomePresenterFactory
    implements Factory<WelcomePresenter> {
  private WelcomeModule module;

  /**
   * Each provider field supplies exactly one constructor argument; the seven fields line up one to
   * one with the seven use case parameters of the module method.
   */
  private Provider<DLEStatusUseCase> dleStatusUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<WelcomeAnimationUseCase> welcomeAnimationUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<OrderUseCase> orderUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  @Override
  public WelcomePresenter get() {
    // The seven providers are called in argument order, starting with the DLE status provider and
    // ending with the starter set provider; a failure in any one means the later providers are not
    // asked and no presenter is built.
    return provideWelcomePresenter(
        module,
        dleStatusUseCaseProvider.get(),
        getUserInfoUseCaseProvider.get(),
        welcomeAnimationUseCaseProvider.get(),
        customerUseCaseProvider.get(),
        orderUseCaseProvider.get(),
        planUseCaseProvider.get(),
        starterSetUseCaseProvider.get());
  }

  public static WelcomePresenter provideWelcomePresenter(
      WelcomeModule instance,
      DLEStatusUseCase dleStatusUseCase,
      GetUserInfoUseCase getUserInfoUseCase,
      WelcomeAnimationUseCase welcomeAnimationUseCase,
      CustomerUseCase customerUseCase,
      OrderUseCase orderUseCase,
      PlanUseCase planUseCase,
      StarterSetUseCase starterSetUseCase) {
    // The parameter order here matches WelcomeModule.provideWelcomePresenter exactly, so
    // reordering either method's parameters needs the other changed in step, or arguments of the
    // same position would no longer line up.
    return Preconditions.checkNotNull(
        instance.provideWelcomePresenter(
            dleStatusUseCase,
            getUserInfoUseCase,
            welcomeAnimationUseCase,
            customerUseCase,
            orderUseCase,
            planUseCase,
            starterSetUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
