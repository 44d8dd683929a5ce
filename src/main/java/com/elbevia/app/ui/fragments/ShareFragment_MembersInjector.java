/*
 * Writes ShareFragment's three injected fields, with one static setter per field. It holds no
 * providers, so the caller supplies each value. The fields must be visible from this package for
 * these writes to compile.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.network.api.ReferralAPI;

public final class ShareFragment_MembersInjector {
  public static void injectReferralAPI(ShareFragment instance, ReferralAPI referralAPI) {
    instance.referralAPI = referralAPI;
  }

  public static void injectGetUserInfoUseCase(ShareFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectUpdateUserInfoUseCase(ShareFragment instance,
      UpdateUserInfoUseCase updateUserInfoUseCase) {
    instance.updateUserInfoUseCase = updateUserInfoUseCase;
  }
}
