/*
 * Fills the three injected fields of a ForgotPasswordActivity from providers given at
 * construction. On every call, injectMembers asks each provider for a value and passes it to the
 * matching static setter, in this order: reset-password use case, identity validation use case,
 * preferences. The static setters can also be called on their own to assign one field directly.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.users.user_info.ResetPasswordUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<IdentityValidationUseCase> identityValidationUseCaseProvider;

  private final Provider<ApplicationPreferences> prefsProvider;

  /**
   * The providers are stored as given and not called until injectMembers runs, so building this
   * object creates none of the dependencies.
   */
  public ForgotPasswordActivity_MembersInjector(Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<IdentityValidationUseCase> identityValidationUseCaseProvider,
      Provider<ApplicationPreferences> prefsProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.identityValidationUseCaseProvider = identityValidationUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    injectResetPasswordUseCase(instance, resetPasswordUseCaseProvider.get());
    injectIdentityValidationUseCase(instance, identityValidationUseCaseProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Writes the activity field directly, so the field must be reachable from this package; the
   * value is stored without any check.
   */
  public static void injectResetPasswordUseCase(ForgotPasswordActivity instance, ResetPasswordUseCase resetPasswordUseCase) {
    instance.resetPasswordUseCase = resetPasswordUseCase;
  }

  public static void injectIdentityValidationUseCase(ForgotPasswordActivity instance,
      IdentityValidationUseCase identityValidationUseCase) {
    instance.identityValidationUseCase = identityValidationUseCase;
  }

  public static void injectPrefs(ForgotPasswordActivity instance, ApplicationPreferences prefs) {
    instance.prefs = prefs;
  }
}
