/*
 * Fills the five injectable fields of UpdateBillingModal, taking one instance from each Provider.
 * The constructor only stores the providers; injectMembers asks each provider for an instance, in
 * a fixed order, and hands it to a static helper. The helpers can also be called on their own, and
 * they assign the protected fields directly, which works because they share the activity's
 * package.
 */
package com.elbevia.app.ui.activities.modals.account;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.interactors.SetupPayPalUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateBillingModal_MembersInjector implements MembersInjector<UpdateBillingModal> {
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  private final Provider<SetupPayPalUseCase> payPalUseCaseProvider;

  private final Provider<CustomerUseCase> customerUseCaseProvider;

  private final Provider<ApplicationPreferences> preferencesProvider;

  /**
   * No provider is asked for an instance here, so building the injector creates no use cases.
   */
  public UpdateBillingModal_MembersInjector(Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider,
      Provider<SetupPayPalUseCase> payPalUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
    this.payPalUseCaseProvider = payPalUseCaseProvider;
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(UpdateBillingModal instance) {
    // get() is called on every provider each time injectMembers runs, so whether instances are
    // shared depends on how each provider is scoped.
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
    injectUpdateUserInfoUseCase(instance, updateUserInfoUseCaseProvider.get());
    injectPayPalUseCase(instance, payPalUseCaseProvider.get());
    injectCustomerUseCase(instance, customerUseCaseProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each helper sets exactly one field, and the activity relies on that field being set before its
   * first use in onCreate.
   */
  public static void injectGetUserInfoUseCase(UpdateBillingModal instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectUpdateUserInfoUseCase(UpdateBillingModal instance,
      UpdateUserInfoUseCase updateUserInfoUseCase) {
    instance.updateUserInfoUseCase = updateUserInfoUseCase;
  }

  public static void injectPayPalUseCase(UpdateBillingModal instance,
      SetupPayPalUseCase payPalUseCase) {
    instance.payPalUseCase = payPalUseCase;
  }

  public static void injectCustomerUseCase(UpdateBillingModal instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectPreferences(UpdateBillingModal instance,
      ApplicationPreferences preferences) {
    instance.preferences = preferences;
  }
}
