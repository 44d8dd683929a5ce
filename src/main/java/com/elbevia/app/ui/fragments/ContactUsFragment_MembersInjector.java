/*
 * Static helpers that set the two injected fields of a ContactUsFragment: the user info use case
 * and the box-count presenter. Each method assigns its argument directly with no checks, and the
 * calls can run in any order.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter;
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;

public final class ContactUsFragment_MembersInjector {
  public static void injectGetUserInfoUseCase(ContactUsFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectBoxCountChangedPresenter(ContactUsFragment instance,
      CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView> boxCountChangedPresenter) {
    instance.boxCountChangedPresenter = boxCountChangedPresenter;
  }
}
