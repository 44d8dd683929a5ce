/*
 * Supplies a SendAnswerUseCase: get() obtains the profile data store from its provider, and the
 * static helper hands it to the module. A null result is refused with a NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.domain.questions.SendAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideSendAnswerUseCaseFactory implements Factory<SendAnswerUseCase> {
  private MemberProfileModule module;

  private Provider<ProfileDataStoreContract> profileDataStoreContractProvider;

  @Override
  public SendAnswerUseCase get() {
    // Uses the same store type as the group use case factory, and each call creates a new use
    // case.
    return provideSendAnswerUseCase(module, profileDataStoreContractProvider.get());
  }

  public static SendAnswerUseCase provideSendAnswerUseCase(
      MemberProfileModule module, ProfileDataStoreContract profileDataStoreContract) {
    return Preconditions.checkNotNull(
        module.provideSendAnswerUseCase(profileDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
