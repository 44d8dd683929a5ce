/*
 * Assigns the six @Inject fields of NavDrawerFragment from Dagger providers. create stores one
 * provider per field. injectMembers calls get() on each provider and passes the result to a static
 * setter that writes the field directly, which works because the fields are protected and this
 * class shares the fragment's package. Each injection asks the providers again, so whether
 * instances are shared depends on how each provider is scoped.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavDrawerFragment_MembersInjector implements MembersInjector<NavDrawerFragment> {
  @Override
  public void injectMembers(NavDrawerFragment instance) {
    // The fields are assigned one after another, and none of them reads another, so the order does
    // not matter.
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
    injectCustomerUseCase(instance, customerUseCaseProvider.get());
    injectPlanUseCase(instance, planUseCaseProvider.get());
    injectStarterSetUseCase(instance, starterSetUseCaseProvider.get());
    injectCustomerDataStore(instance, customerDataStoreProvider.get());
    injectStorefrontUseCase(instance, storefrontUseCaseProvider.get());
  }

  /**
   * Static factory that simply forwards to the package-private constructor.
   */
  public static MembersInjector<NavDrawerFragment> create(
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider,
      Provider<PlanUseCase> planUseCaseProvider,
      Provider<StarterSetUseCase> starterSetUseCaseProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<StorefrontUseCase> storefrontUseCaseProvider) {
    return new NavDrawerFragment_MembersInjector(
        getUserInfoUseCaseProvider,
        customerUseCaseProvider,
        planUseCaseProvider,
        starterSetUseCaseProvider,
        customerDataStoreProvider,
        storefrontUseCaseProvider);
  }

  /**
   * One provider per injected field. Each is final and set once in the constructor.
   */
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<CustomerUseCase> customerUseCaseProvider;

  private final Provider<PlanUseCase> planUseCaseProvider;

  private final Provider<StarterSetUseCase> starterSetUseCaseProvider;

  private final Provider<CustomerDataStoreContract> customerDataStoreProvider;

  private final Provider<StorefrontUseCase> storefrontUseCaseProvider;

  NavDrawerFragment_MembersInjector(
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider,
      Provider<PlanUseCase> planUseCaseProvider,
      Provider<StarterSetUseCase> starterSetUseCaseProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<StorefrontUseCase> storefrontUseCaseProvider) {
    // These checks run only when Java assertions are enabled. Without them, a null provider fails
    // later, when injectMembers calls get() on it.
    assert getUserInfoUseCaseProvider != null;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    assert customerUseCaseProvider != null;
    this.customerUseCaseProvider = customerUseCaseProvider;
    assert planUseCaseProvider != null;
    this.planUseCaseProvider = planUseCaseProvider;
    assert starterSetUseCaseProvider != null;
    this.starterSetUseCaseProvider = starterSetUseCaseProvider;
    assert customerDataStoreProvider != null;
    this.customerDataStoreProvider = customerDataStoreProvider;
    assert storefrontUseCaseProvider != null;
    this.storefrontUseCaseProvider = storefrontUseCaseProvider;
  }

  /**
   * Public static setters like this one can fill a single field without an injector instance. Each
   * setter only performs the assignment.
   */
  public static void injectGetUserInfoUseCase(
      NavDrawerFragment instance, GetUserInfoUseCase getUserInfoUseCase) {

    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectCustomerUseCase(
      NavDrawerFragment instance, CustomerUseCase customerUseCase) {

    instance.customerUseCase = customerUseCase;
  }

  public static void injectPlanUseCase(
      NavDrawerFragment instance, PlanUseCase planUseCase) {

    instance.planUseCase = planUseCase;
  }

  public static void injectStarterSetUseCase(
      NavDrawerFragment instance, StarterSetUseCase starterSetUseCase) {

    instance.starterSetUseCase = starterSetUseCase;
  }

  public static void injectCustomerDataStore(
      NavDrawerFragment instance, CustomerDataStoreContract customerDataStore) {

    instance.customerDataStore = customerDataStore;
  }

  public static void injectStorefrontUseCase(
      NavDrawerFragment instance, StorefrontUseCase storefrontUseCase) {

    instance.storefrontUseCase = storefrontUseCase;
  }
}
