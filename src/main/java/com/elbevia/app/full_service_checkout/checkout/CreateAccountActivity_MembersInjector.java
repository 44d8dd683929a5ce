/*
 * Sets two dependencies on a CreateAccountActivity, a starter set data store and a user info use
 * case, each drawn from its own Provider. injectMembers calls both providers and hands each value
 * to a static setter that assigns the activity's field directly. Either setter can also be called
 * alone to set one field without any provider.
 */
package com.elbevia.app.full_service_checkout.checkout;

import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector
    implements MembersInjector<CreateAccountActivity> {
  private final Provider<StarterSetDataStoreContract> starterSetDataStoreProvider;
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  public CreateAccountActivity_MembersInjector(
      Provider<StarterSetDataStoreContract> starterSetDataStoreProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider) {
    this.starterSetDataStoreProvider = starterSetDataStoreProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // The store is fetched and assigned before the use case, and both get() calls happen again on
    // every injectMembers call.
    injectStarterSetDataStore(instance, starterSetDataStoreProvider.get());
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
  }

  public static void injectStarterSetDataStore(CreateAccountActivity instance,
      StarterSetDataStoreContract starterSetDataStore) {
    instance.starterSetDataStore = starterSetDataStore;
  }

  public static void injectGetUserInfoUseCase(CreateAccountActivity instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }
}
