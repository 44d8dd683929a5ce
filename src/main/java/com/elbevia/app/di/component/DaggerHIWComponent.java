/*
 * Builds the object graph for HowItWorksFragment. It pulls data stores from a DataLayerComponent,
 * passes the users store through UserInfoModule, and composes a HowItWorksUseCase and its
 * presenter, which inject sets on the fragment. Each private getter constructs new objects on
 * every call, so nothing is shared between injections. The Builder must receive the
 * DataLayerComponent before build.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.HowItWorksUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.how_it_works.HowItWorksFragment;
import com.elbevia.app.ui.how_it_works.HowItWorksFragment_MembersInjector;
import com.elbevia.app.ui.how_it_works.HowItWorksPresenter;

import dagger.internal.Preconditions;

public final class DaggerHIWComponent implements HIWComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerHIWComponent(UserInfoModule userInfoModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null users store stops construction with a NullPointerException carrying the given message,
   * before the module factory runs.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory
        .provideGetUserInfoUseCase(
            userInfoModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Calls getGetUserInfoUseCase twice, once inside getCustomerUseCase and once directly, so this
   * use case and its CustomerUseCase hold two distinct GetUserInfoUseCase objects.
   */
  private HowItWorksUseCase getHowItWorksUseCase() {
    return new HowItWorksUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectHowItWorksDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        getCustomerUseCase(),
        getGetUserInfoUseCase());
  }

  private HowItWorksPresenter getHowItWorksPresenter() {
    return new HowItWorksPresenter(getHowItWorksUseCase());
  }

  @Override
  public void inject(HowItWorksFragment howItWorksFragment) {
    injectHowItWorksFragment(howItWorksFragment);
  }

  /**
   * Returns the same fragment it was given; a fresh presenter chain is built for every inject
   * call.
   */
  private HowItWorksFragment injectHowItWorksFragment(HowItWorksFragment instance) {
    HowItWorksFragment_MembersInjector.injectHowItWorksPresenter(instance, getHowItWorksPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build.
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * There is no setter for userInfoModule, so a default module is created and kept here, and a
     * second build reuses it. A missing dataLayerComponent throws IllegalStateException naming the
     * type.
     */
    public HIWComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (dataLayerComponent == null) {
        throw new IllegalStateException(DataLayerComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHIWComponent(userInfoModule, dataLayerComponent);
    }
  }
}
