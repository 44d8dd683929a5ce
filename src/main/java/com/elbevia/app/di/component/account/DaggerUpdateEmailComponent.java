/*
 * Implements UpdateEmailComponent by giving an UpdateEmailModal two user-info use cases, one for
 * updating and one for reading. Both use cases are built from data stores fetched from
 * dataLayerComponent at injection time, with userInfoModule as the receiver of each provider
 * method. Nothing is cached, so each injection calls the providers afresh. The Builder must
 * receive a DataLayerComponent before build(); the module falls back to a default instance.
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal;
import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUpdateEmailComponent implements UpdateEmailComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerUpdateEmailComponent(Builder builder) {
    this.dataLayerComponent = builder.dataLayerComponent;
    this.userInfoModule = builder.userInfoModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Needs both the users and customer stores, while the read-side getter below needs only the
   * users store; a null from either accessor throws a NullPointerException before the modal is
   * touched.
   */
  private UpdateUserInfoUseCase getUpdateUserInfoUseCase() {
    return UserInfoModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(
        userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method")
        , Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
        userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(UpdateEmailModal modal) {
    injectUpdateEmailModal(modal);
  }

  /**
   * The update use case is set first, so if obtaining the read use case fails, the modal is left
   * with only the update use case set.
   */
  private UpdateEmailModal injectUpdateEmailModal(UpdateEmailModal instance) {
    UpdateEmailModal_MembersInjector.injectUpdateUserInfoUseCase(instance, getUpdateUserInfoUseCase());
    UpdateEmailModal_MembersInjector.injectGetUserInfoUseCase(instance, getGetUserInfoUseCase());
    return instance;
  }

  public static final class Builder {
    private DataLayerComponent dataLayerComponent;

    private UserInfoModule userInfoModule;

    private Builder() {}

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Fills in a default UserInfoModule when none was set, then throws if dataLayerComponent is
     * missing; example: builder().dataLayerComponent(d).build() works with no module call.
     */
    public UpdateEmailComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerUpdateEmailComponent(this);
    }
  }
}
