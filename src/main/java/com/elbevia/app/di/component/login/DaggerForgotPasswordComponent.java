/*
 * Wires the forgot-password screen by supplying ForgotPasswordActivity with a reset-password use
 * case, an identity-validation use case and the prefs object, all sourced from a
 * DataLayerComponent. ForgotPasswordModule turns the auth API into ResetPasswordUseCase.
 * IdentityValidationUseCase is built directly from the fingerprint API and
 * dataLayerComponent.inject(). Nothing is cached, so each inject call creates new use cases.
 * Create instances through builder(): dataLayerComponent is required, while forgotPasswordModule
 * is optional.
 */
package com.elbevia.app.di.component.login;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.login.ForgotPasswordModule;
import com.elbevia.app.di.module.login.ForgotPasswordModule_ProvideResetPasswordUseCaseFactory;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.users.user_info.ResetPasswordUseCase;
import com.elbevia.app.ui.activities.ForgotPasswordActivity;
import com.elbevia.app.ui.activities.ForgotPasswordActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerForgotPasswordComponent implements ForgotPasswordComponent {
  private final DataLayerComponent dataLayerComponent;

  private final ForgotPasswordModule forgotPasswordModule;

  private DaggerForgotPasswordComponent(
      ForgotPasswordModule forgotPasswordModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.forgotPasswordModule = forgotPasswordModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ResetPasswordUseCase getResetPasswordUseCase() {
    return ForgotPasswordModule_ProvideResetPasswordUseCaseFactory.provideResetPasswordUseCase(
        forgotPasswordModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectAuthAPI(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The second argument comes from the same dataLayerComponent.inject() call that
   * injectForgotPasswordActivity also assigns as prefs. Whether both receive one object depends on
   * DataLayerComponent.
   */
  private IdentityValidationUseCase getIdentityValidationUseCase() {
    return new IdentityValidationUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectFingerprintAPI(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.inject(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  /**
   * Sets the three members in a fixed order: reset use case, identity-validation use case, then
   * prefs. A null from any DataLayerComponent method throws NullPointerException partway through,
   * leaving the earlier members already set.
   */
  private ForgotPasswordActivity injectForgotPasswordActivity(
      ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectResetPasswordUseCase(
        instance, getResetPasswordUseCase());
    ForgotPasswordActivity_MembersInjector.injectIdentityValidationUseCase(
        instance, getIdentityValidationUseCase());
    ForgotPasswordActivity_MembersInjector.injectPrefs(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.inject(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ForgotPasswordModule forgotPasswordModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Lets the caller supply its own module instead of the default one. Passing null throws
     * NullPointerException immediately rather than at build().
     */
    public Builder forgotPasswordModule(ForgotPasswordModule forgotPasswordModule) {
      this.forgotPasswordModule = Preconditions.checkNotNull(forgotPasswordModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Falls back to a new ForgotPasswordModule only when none was given. checkBuilderRequirement
     * throws IllegalStateException if dataLayerComponent is missing.
     */
    public ForgotPasswordComponent build() {
      if (forgotPasswordModule == null) {
        this.forgotPasswordModule = new ForgotPasswordModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerForgotPasswordComponent(forgotPasswordModule, dataLayerComponent);
    }
  }
}
