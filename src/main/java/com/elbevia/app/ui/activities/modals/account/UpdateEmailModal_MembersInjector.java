/*
 * Sets the two use case fields of an UpdateEmailModal by direct assignment, one static method per
 * field. This works because those fields are protected and in the same package.
 */
package com.elbevia.app.ui.activities.modals.account;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;

import dagger.MembersInjector;

public final class UpdateEmailModal_MembersInjector {
  public static void injectUpdateUserInfoUseCase(UpdateEmailModal instance,
      UpdateUserInfoUseCase updateUserInfoUseCase) {
    instance.updateUserInfoUseCase = updateUserInfoUseCase;
  }

  public static void injectGetUserInfoUseCase(UpdateEmailModal instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }
}
