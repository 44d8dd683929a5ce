package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.network.api.ReferralAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  private final Provider<ReferralAPI> referralAPIProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider;

  public ShareFragment_MembersInjector(Provider<ReferralAPI> referralAPIProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<UpdateUserInfoUseCase> updateUserInfoUseCaseProvider) {
    this.referralAPIProvider = referralAPIProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    injectReferralAPI(instance, referralAPIProvider.get());
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
    injectUpdateUserInfoUseCase(instance, updateUserInfoUseCaseProvider.get());
  }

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
