/*
 * Fills a WelcomeModuleView's presenter, customer use case and starter set use case fields, one
 * static setter each, by direct field writes.
 */
package com.elbevia.app.dle.welcome;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;

import dagger.MembersInjector;

public final class WelcomeModuleView_MembersInjector {
  public static void injectPresenter(WelcomeModuleView instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Each setter writes the field directly, so these view fields must stay non-private and
   * package-visible.
   */
  public static void injectCustomerUseCase(WelcomeModuleView instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectStarterSetUseCase(WelcomeModuleView instance,
      StarterSetUseCase starterSetUseCase) {
    instance.starterSetUseCase = starterSetUseCase;
  }
}
