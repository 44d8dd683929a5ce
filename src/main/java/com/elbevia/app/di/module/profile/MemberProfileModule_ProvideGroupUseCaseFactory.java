/*
 * Supplies a GroupUseCase: get() takes a profile data store from its provider and the static
 * helper hands it to the module. A null return is refused with a NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.domain.GroupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideGroupUseCaseFactory implements Factory<GroupUseCase> {
  private MemberProfileModule module;

  private Provider<ProfileDataStoreContract> profileDataStoreContractProvider;

  @Override
  public GroupUseCase get() {
    // Each call builds a new GroupUseCase, because the module method constructs one with new every
    // time.
    return provideGroupUseCase(module, profileDataStoreContractProvider.get());
  }

  public static GroupUseCase provideGroupUseCase(
      MemberProfileModule module, ProfileDataStoreContract profileDataStoreContract) {
    return Preconditions.checkNotNull(
        module.provideGroupUseCase(profileDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
