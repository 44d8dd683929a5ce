package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter;
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView>> boxCountChangedPresenterProvider;

  public ContactUsFragment_MembersInjector(Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView>> boxCountChangedPresenterProvider) {
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.boxCountChangedPresenterProvider = boxCountChangedPresenterProvider;
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
    injectBoxCountChangedPresenter(instance, boxCountChangedPresenterProvider.get());
  }

  public static void injectGetUserInfoUseCase(ContactUsFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectBoxCountChangedPresenter(ContactUsFragment instance,
      CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView> boxCountChangedPresenter) {
    instance.boxCountChangedPresenter = boxCountChangedPresenter;
  }
}
