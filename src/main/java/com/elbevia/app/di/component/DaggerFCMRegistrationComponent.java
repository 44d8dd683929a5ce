/*
 * Supplies a RegistrationIntentService with a TokensUseCase built from a LoginModule and the users
 * data store of a DataLayerComponent. Callers use builder(), set dataLayerComponent and optionally
 * a LoginModule, call build, then call inject on the service.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.login.LoginModule;
import com.elbevia.app.di.module.login.LoginModule_ProvideTokensUseCaseFactory;
import com.elbevia.app.domain.interactors.users.TokensUseCase;
import com.elbevia.app.network.push.RegistrationIntentService;
import com.elbevia.app.network.push.RegistrationIntentService_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFCMRegistrationComponent implements FCMRegistrationComponent {
  private final DataLayerComponent dataLayerComponent;

  private final LoginModule loginModule;

  private DaggerFCMRegistrationComponent(LoginModule loginModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.loginModule = loginModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private TokensUseCase getTokensUseCase() {
    // Builds a new TokensUseCase on each call; a null users store from the data layer throws a
    // NullPointerException here.
    return LoginModule_ProvideTokensUseCaseFactory.provideTokensUseCase(loginModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(RegistrationIntentService intentService) {
    injectRegistrationIntentService(intentService);
  }

  private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
    RegistrationIntentService_MembersInjector.injectTokensUseCase(instance, getTokensUseCase());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Lets a caller supply a configured LoginModule; null is rejected at once, and if this is
     * never called, build uses a default module.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * dataLayerComponent is the only required input; without it, build throws an
     * IllegalStateException.
     */
    public FCMRegistrationComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerFCMRegistrationComponent(loginModule, dataLayerComponent);
    }
  }
}
