/*
 * Wires the billing and shipping account modals with their use cases, on top of a
 * DataLayerComponent that supplies the data stores, PayPal API and preferences. Callers get a
 * Builder, set the data layer, optionally set a UserInfoModule, call build, and then pass each
 * modal to inject. Nothing is cached. Every inject call resolves each dependency again, so the
 * data layer is queried at injection time, not at build time.
 */
package com.elbevia.app.di.component.account;

import static dagger.internal.Preconditions.checkNotNull;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideSetupPayPalUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.SetupPayPalUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal;
import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal_MembersInjector;
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal;
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUpdateShippingAndBillingComponent implements UpdateShippingAndBillingComponent {
  /**
   * This is the only dependency supplied from outside. Each getter queries it on every call, and a
   * null return fails with NullPointerException.
   */
  private final DataLayerComponent dataLayerComponent;

  /**
   * The builder supplies a fresh UserInfoModule when none was set.
   */
  private final UserInfoModule userInfoModule;

  private DaggerUpdateShippingAndBillingComponent(UserInfoModule userInfoModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This runs twice per billing injection, once directly and once inside getCustomerUseCase. Each
   * time it goes back to the module with the users store.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs both the users store and the customer store. Each modal requests it once per inject.
   */
  private UpdateUserInfoUseCase getUpdateUserInfoUseCase() {
    return UserInfoModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(userInfoModule, checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the users store with the data layer's PayPal API. Only the billing modal receives it.
   */
  private SetupPayPalUseCase getSetupPayPalUseCase() {
    return UserInfoModule_ProvideSetupPayPalUseCaseFactory.provideSetupPayPalUseCase(userInfoModule, checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), checkNotNull(dataLayerComponent.injectPayPalAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built with new on every call. Its GetUserInfoUseCase is resolved separately from the one the
   * modal receives.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  @Override
  public void inject(UpdateBillingModal modal) {
    injectUpdateBillingModal(modal);
  }

  @Override
  public void inject(UpdateShippingModal modal) {
    injectUpdateShippingModal(modal);
  }

  /**
   * Sets the five members in order. A null from the data layer stops injection partway, leaving
   * the earlier members already set.
   */
  private UpdateBillingModal injectUpdateBillingModal(UpdateBillingModal instance) {
    UpdateBillingModal_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    UpdateBillingModal_MembersInjector.injectUpdateUserInfoUseCase(instance, getUpdateUserInfoUseCase());
    UpdateBillingModal_MembersInjector.injectPayPalUseCase(instance, getSetupPayPalUseCase());
    UpdateBillingModal_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    // The value returned by the data layer's inject() is what the modal receives as its
    // preferences.
    UpdateBillingModal_MembersInjector.injectPreferences(instance, checkNotNull(dataLayerComponent.inject(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives only the two user-info use cases, so it touches the users and customer stores but not
   * PayPal or preferences.
   */
  private UpdateShippingModal injectUpdateShippingModal(UpdateShippingModal instance) {
    UpdateShippingModal_MembersInjector.injectUpdateUserInfoUseCase(instance, getUpdateUserInfoUseCase());
    UpdateShippingModal_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = checkNotNull(userInfoModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * The data layer is required, and checkBuilderRequirement throws IllegalStateException if it
     * was never set. The default module is stored in the builder, so a second build reuses it.
     */
    public UpdateShippingAndBillingComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerUpdateShippingAndBillingComponent(userInfoModule, dataLayerComponent);
    }
  }
}
