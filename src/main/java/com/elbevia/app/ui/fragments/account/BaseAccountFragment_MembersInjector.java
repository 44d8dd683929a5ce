/*
 * Writes the given user info use case straight into the field of a BaseAccountFragment instance,
 * with no checks.
 */
package com.elbevia.app.ui.fragments.account;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

public final class BaseAccountFragment_MembersInjector {
  public static void injectGetUserInfoUseCase(BaseAccountFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }
}
