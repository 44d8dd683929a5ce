/*
 * Builds the billing presenter for the full-service checkout screens and hands it to
 * FSCBillingFragment and FSCUpdateBillingModal. A DataLayerComponent supplies the data stores, and
 * UserInfoModule turns them into user-info use cases. Private getters chain these into
 * CustomerUseCase and then FSCBillingPresenter. Nothing is cached, so each inject call builds a
 * new presenter with its own use cases, and the fragment and the modal never share one. Create
 * instances through builder(), setting dataLayerComponent before build().
 */
package com.elbevia.app.di.component.funnel;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingFragment;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingFragment_MembersInjector;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingPresenter;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCUpdateBillingModal;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCUpdateBillingModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFinishUpComponent implements FinishUpComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerFinishUpComponent(
      UserInfoModule userInfoModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Needs both the users store and the customer store. If DataLayerComponent returns null for
   * either, checkNotNull throws a NullPointerException carrying the message below instead of
   * passing null into the module.
   */
  private UpdateUserInfoUseCase getUpdateUserInfoUseCase() {
    return UserInfoModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls getGetUserInfoUseCase() again. The presenter built below therefore holds two separate
   * GetUserInfoUseCase objects: one passed directly and one inside this CustomerUseCase.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Creates a fresh presenter on every call, together with a fresh update use case, get use case
   * and customer use case. The last argument comes from dataLayerComponent.inject() and is checked
   * for null like the stores.
   */
  private FSCBillingPresenter getFSCBillingPresenter() {
    return new FSCBillingPresenter(
        getUpdateUserInfoUseCase(),
        getGetUserInfoUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.inject(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(FSCBillingFragment fragment) {
    injectFSCBillingFragment(fragment);
  }

  @Override
  public void inject(FSCUpdateBillingModal fscUpdateBillingModal) {
    injectFSCUpdateBillingModal(fscUpdateBillingModal);
  }

  private FSCBillingFragment injectFSCBillingFragment(FSCBillingFragment instance) {
    FSCBillingFragment_MembersInjector.injectPresenter(instance, getFSCBillingPresenter());
    return instance;
  }

  /**
   * The modal receives the presenter through its billingPresenter member rather than presenter. It
   * gets its own instance, separate from any fragment's.
   */
  private FSCUpdateBillingModal injectFSCUpdateBillingModal(FSCUpdateBillingModal instance) {
    FSCUpdateBillingModal_MembersInjector.injectBillingPresenter(
        instance, getFSCBillingPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * The builder has no setter for userInfoModule, so build() always supplies a new
     * UserInfoModule. The dataLayerComponent has no default, and checkBuilderRequirement throws
     * IllegalStateException if it was never set.
     */
    public FinishUpComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerFinishUpComponent(userInfoModule, dataLayerComponent);
    }
  }
}
