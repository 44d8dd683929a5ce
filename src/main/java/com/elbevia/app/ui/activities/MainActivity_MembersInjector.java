package com.elbevia.app.ui.activities;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;
import com.elbevia.app.service.DeepLinkHandler;
import com.elbevia.app.ui.presenters.MainPresenter;

/**
 * Dagger members injector for MainActivity's own fields. The drawer fields are set through
 * BaseDrawerActivity_MembersInjector.
 */
public final class MainActivity_MembersInjector {
  public static void injectCurrentBoxUseCase(MainActivity instance,
      CurrentBoxUseCase currentBoxUseCase) {
    instance.currentBoxUseCase = currentBoxUseCase;
  }

  public static void injectMPAnnounceUseCase(MainActivity instance,
      MPAnnounceUseCase mPAnnounceUseCase) {
    instance.mPAnnounceUseCase = mPAnnounceUseCase;
  }

  public static void injectDeepLinkHandler(MainActivity instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCustomerUseCase(MainActivity instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectGetUserInfoUseCase(MainActivity instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectStarterSetUseCase(MainActivity instance,
      StarterSetUseCase starterSetUseCase) {
    instance.starterSetUseCase = starterSetUseCase;
  }
}
