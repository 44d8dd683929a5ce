/*
 * Writes a TokensUseCase straight into a RegistrationIntentService's protected field, which this
 * class reaches by sharing its package.
 */
package com.elbevia.app.network.push;

import com.elbevia.app.domain.interactors.users.TokensUseCase;

public final class RegistrationIntentService_MembersInjector {
  public static void injectTokensUseCase(RegistrationIntentService instance,
      TokensUseCase tokensUseCase) {
    instance.tokensUseCase = tokensUseCase;
  }
}
