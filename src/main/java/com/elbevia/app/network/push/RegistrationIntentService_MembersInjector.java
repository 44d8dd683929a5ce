package com.elbevia.app.network.push;

import com.elbevia.app.domain.interactors.users.TokensUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector
    implements MembersInjector<RegistrationIntentService> {
  private final Provider<TokensUseCase> tokensUseCaseProvider;

  public RegistrationIntentService_MembersInjector(Provider<TokensUseCase> tokensUseCaseProvider) {
    this.tokensUseCaseProvider = tokensUseCaseProvider;
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    injectTokensUseCase(instance, tokensUseCaseProvider.get());
  }

  public static void injectTokensUseCase(RegistrationIntentService instance,
      TokensUseCase tokensUseCase) {
    instance.tokensUseCase = tokensUseCase;
  }
}
