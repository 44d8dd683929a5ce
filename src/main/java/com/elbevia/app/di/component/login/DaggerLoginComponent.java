/*
 * Supplies the login and sign-up screens with use cases built from stores exposed by a
 * DataLayerComponent. Private getters form a chain: GetUserInfoUseCase feeds CustomerUseCase,
 * which together with PlanUseCase and several stores feeds ProductUseCase via ProductModule, which
 * in turn feeds StarterSetUseCase. Every getter builds new objects on each call, so one injection
 * can create several copies of the same use case. SignUpActivity and CreateAccountActivity reuse
 * BaseLoginActivity's member injector for the shared login members, and CreateAccountActivity then
 * receives two more. Start from builder() and set dataLayerComponent before build().
 */
package com.elbevia.app.di.component.login;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity;
import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity_MembersInjector;
import com.elbevia.app.ui.activities.auth.BaseLoginActivity;
import com.elbevia.app.ui.activities.auth.BaseLoginActivity_MembersInjector;
import com.elbevia.app.ui.activities.auth.SignUpActivity;
import com.elbevia.app.ui.fragments.auth.LoginFragment;
import com.elbevia.app.ui.fragments.auth.LoginFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private DaggerLoginComponent(
      ProductModule productModuleParam,
      UserInfoModule userInfoModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Draws on five stores: plan, customer, users, products and order. A null from any of them makes
   * checkNotNull throw NullPointerException before the use case exists.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectOrderDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(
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
   * Mixes raw stores with composed use cases, so one call asks DataLayerComponent for the users
   * store three times. It is requested once by PlanUseCase, once by the GetUserInfoUseCase inside
   * CustomerUseCase, and once directly as the last argument.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(
        productModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sits at the top of the chain. One call builds ProductUseCase along with its PlanUseCase,
   * CustomerUseCase and GetUserInfoUseCase. It also requests the starter-set store twice: once
   * inside ProductUseCase and once here.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(
        getProductUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanPreviewDateStore(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(BaseLoginActivity baseLoginActivity) {
    injectBaseLoginActivity(baseLoginActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    injectCreateAccountActivity(createAccountActivity);
  }

  /**
   * The fragment receives only StarterSetUseCase. Building it still constructs the whole product,
   * plan and customer chain beneath it.
   */
  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    return instance;
  }

  /**
   * Injects the login use case, the starter-set use case and the customer use case, in that order.
   * The CustomerUseCase set here is a separate instance from the one nested inside the
   * StarterSetUseCase's ProductUseCase.
   */
  private BaseLoginActivity injectBaseLoginActivity(BaseLoginActivity instance) {
    BaseLoginActivity_MembersInjector.injectLoginUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLoginUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseLoginActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    BaseLoginActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    return instance;
  }

  /**
   * Uses BaseLoginActivity_MembersInjector, so SignUpActivity gets exactly the same three members
   * as a plain BaseLoginActivity, each newly built.
   */
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    BaseLoginActivity_MembersInjector.injectLoginUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLoginUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseLoginActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    BaseLoginActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    return instance;
  }

  /**
   * Sets the three base members first, then the starter-set store and a GetUserInfoUseCase. That
   * GetUserInfoUseCase is a fresh object, not the one inside the CustomerUseCase injected above.
   */
  private CreateAccountActivity injectCreateAccountActivity(
      CreateAccountActivity instance) {
    BaseLoginActivity_MembersInjector.injectLoginUseCase(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectLoginUseCase(),
            "Cannot return null from a non-@Nullable component method"));
    BaseLoginActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    BaseLoginActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    CreateAccountActivity_MembersInjector.injectStarterSetDataStore(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"));
    CreateAccountActivity_MembersInjector.injectGetUserInfoUseCase(
        instance, getGetUserInfoUseCase());
    return instance;
  }

  public static final class Builder {
    private ProductModule productModule;

    private UserInfoModule userInfoModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Neither ProductModule nor UserInfoModule has a setter on this builder, so both are always
     * created here. Only dataLayerComponent must come from the caller, and checkBuilderRequirement
     * throws IllegalStateException when it is absent.
     */
    public LoginComponent build() {
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerLoginComponent(productModule, userInfoModule, dataLayerComponent);
    }
  }
}
