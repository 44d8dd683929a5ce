/*
 * Writes each supplied dependency directly into the matching protected field of a
 * YourInfoFragment, one static method per field and without checks. onCreate relies on these
 * fields being set before initUserData runs.
 */
package com.elbevia.app.ui.fragments.account;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

public final class YourInfoFragment_MembersInjector {
  public static void injectGetUserInfoUseCase(YourInfoFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectCustomerUseCase(YourInfoFragment instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectPlanUseCase(YourInfoFragment instance, PlanUseCase planUseCase) {
    instance.planUseCase = planUseCase;
  }

  public static void injectIdentityValidationUseCase(YourInfoFragment instance,
      IdentityValidationUseCase identityValidationUseCase) {
    instance.identityValidationUseCase = identityValidationUseCase;
  }

  /**
   * The MFA checks read the access token and expiry from this preferences object and remove a
   * stale token from it.
   */
  public static void injectPrefs(YourInfoFragment instance, ApplicationPreferences prefs) {
    instance.prefs = prefs;
  }
}
