/*
 * Implements UpdatePasswordComponent by injecting a single presenter into an UpdatePasswordModal.
 * The presenter is built with new around an update-user-info use case, which userInfoModule
 * provides from the users and customer stores of dataLayerComponent. Each injection builds a fresh
 * presenter and use case, since nothing is cached in the component. The Builder requires a
 * DataLayerComponent before build().
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.ui.activities.modals.account.PasswordModalPresenter;
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal;
import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerUpdatePasswordComponent(Builder builder) {
    this.dataLayerComponent = builder.dataLayerComponent;
    this.userInfoModule = builder.userInfoModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private UpdateUserInfoUseCase getUpdateUserInfoUseCase() {
    return UserInfoModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(
        userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter per call; the modal receives only this presenter, not the use case itself.
   */
  private PasswordModalPresenter getPasswordModalPresenter() {
    return new PasswordModalPresenter(getUpdateUserInfoUseCase());
  }

  @Override
  public void inject(UpdatePasswordModal modal) {
    injectUpdatePasswordModal(modal);
  }

  private UpdatePasswordModal injectUpdatePasswordModal(UpdatePasswordModal instance) {
    UpdatePasswordModal_MembersInjector.injectPresenter(instance, getPasswordModalPresenter());
    return instance;
  }

  /**
   * Only dataLayerComponent can be set here; it is checked for null on entry and again when
   * build() runs.
   */
  public static final class Builder {
    private DataLayerComponent dataLayerComponent;

    private UserInfoModule userInfoModule;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * No setter assigns userInfoModule, so this branch always runs and the component uses a
     * default UserInfoModule; leaving out dataLayerComponent makes checkBuilderRequirement throw.
     */
    public UpdatePasswordComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerUpdatePasswordComponent(this);
    }
  }
}
