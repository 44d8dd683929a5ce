/*
 * Fills the three use-case fields of a BaseLoginActivity, following Dagger's MembersInjector
 * contract. The constructor keeps one Provider per field. At injection time, injectMembers asks
 * each provider for a value and passes it to the matching static setter, in the order login,
 * customer, starter set. A caller that already holds the values can call the static setters
 * directly, without any providers.
 */
package com.elbevia.app.ui.activities.auth;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLoginActivity_MembersInjector implements MembersInjector<BaseLoginActivity> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<CustomerUseCase> customerUseCaseProvider;

  private final Provider<StarterSetUseCase> starterSetUseCaseProvider;

  public BaseLoginActivity_MembersInjector(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider,
      Provider<StarterSetUseCase> starterSetUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.starterSetUseCaseProvider = starterSetUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseLoginActivity instance) {
    // get is called on every injection, so whether two activities share an instance depends on how
    // the provider is scoped, not on this class.
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectCustomerUseCase(instance, customerUseCaseProvider.get());
    injectStarterSetUseCase(instance, starterSetUseCaseProvider.get());
  }

  public static void injectLoginUseCase(BaseLoginActivity instance, LoginUseCase loginUseCase) {
    // The field is written directly, so BaseLoginActivity must keep it visible from this package.
    instance.loginUseCase = loginUseCase;
  }

  public static void injectCustomerUseCase(BaseLoginActivity instance, CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectStarterSetUseCase(BaseLoginActivity instance, StarterSetUseCase starterSetUseCase) {
    instance.starterSetUseCase = starterSetUseCase;
  }
}
