/*
 * Fills the three dependencies of the share fragment. The referral API is taken straight from the
 * DataLayerComponent, while the get-user-info and update-user-info use cases are made through
 * UserInfoModule. Both use cases read the users store, and the update one also reads the customer
 * store; every data-layer value is null-checked. Nothing is cached, so each inject call asks the
 * module and the data layer again.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.ui.fragments.ShareFragment;
import com.elbevia.app.ui.fragments.ShareFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerShareComponent implements ShareComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerShareComponent(
      UserInfoModule userInfoModuleParam, DataLayerComponent dataLayerComponentParam) {

    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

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

  @Override
  public void inject(ShareFragment fragment) {
    injectShareFragment(fragment);
  }

  /**
   * Injects the referral API first, then the two use cases. A null referral API throws before
   * either use case is built or injected.
   */
  private ShareFragment injectShareFragment(ShareFragment instance) {
    ShareFragment_MembersInjector.injectReferralAPI(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectReferralAPI(),
            "Cannot return null from a non-@Nullable component method"));
    ShareFragment_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    ShareFragment_MembersInjector.injectUpdateUserInfoUseCase(
        instance, getUpdateUserInfoUseCase());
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
     * UserInfoModule has no setter, so the first build creates one and keeps it in the builder. A
     * missing DataLayerComponent throws an IllegalStateException.
     */
    public ShareComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerShareComponent(userInfoModule, dataLayerComponent);
    }
  }
}
