/*
 * Wires VerifyIdentityModal. From a DataLayerComponent it builds a GetUserInfoUseCase through
 * UserInfoModule and an IdentityValidationUseCase, then hands both to an IdentityModalPresenter.
 * inject sets that presenter on the modal. Each getter creates new objects per call, and every
 * value read from the data layer is null-checked, throwing NullPointerException on failure.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.activities.modals.mfa.IdentityModalPresenter;
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal;
import com.elbevia.app.ui.activities.modals.mfa.VerifyIdentityModal_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerIdentityCodeComponent implements IdentityCodeComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private DaggerIdentityCodeComponent(UserInfoModule userInfoModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory
        .provideGetUserInfoUseCase(
            userInfoModule,
            Preconditions.checkNotNull(
                dataLayerComponent.injectUsersDataStoreContract(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the fingerprint API and whatever dataLayerComponent.inject() returns. Both are
   * null-checked in argument order, so a null fingerprint API is reported before the second value
   * is requested.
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

  /**
   * GetUserInfoUseCase is built first, so a null users store fails before the fingerprint API is
   * ever requested.
   */
  private IdentityModalPresenter getIdentityModalPresenter() {
    return new IdentityModalPresenter(
        getGetUserInfoUseCase(),
        getIdentityValidationUseCase());
  }

  @Override
  public void inject(VerifyIdentityModal verifyIdentityModal) {
    injectVerifyIdentityModal(verifyIdentityModal);
  }

  /**
   * The presenter is fully built before it is set, so an exception from the data layer leaves the
   * modal without a presenter.
   */
  private VerifyIdentityModal injectVerifyIdentityModal(VerifyIdentityModal instance) {
    VerifyIdentityModal_MembersInjector.injectPresenter(instance, getIdentityModalPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * userInfoModule has no setter, so the first build always creates a default one, and later
     * builds reuse it. The only required input is the DataLayerComponent, and a missing one throws
     * IllegalStateException.
     */
    public IdentityCodeComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (dataLayerComponent == null) {
        throw new IllegalStateException(DataLayerComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIdentityCodeComponent(userInfoModule, dataLayerComponent);
    }
  }
}
