/*
 * Sets the two use case fields of an UpdateShippingModal by direct assignment, one static method
 * per field. This relies on those fields being protected and in the same package.
 */
package com.elbevia.app.ui.activities.modals.account;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;

import dagger.MembersInjector;

public final class UpdateShippingModal_MembersInjector {
  public static void injectUpdateUserInfoUseCase(UpdateShippingModal instance,
      UpdateUserInfoUseCase updateUserInfoUseCase) {
    instance.updateUserInfoUseCase = updateUserInfoUseCase;
  }

  public static void injectGetUserInfoUseCase(UpdateShippingModal instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }
}
