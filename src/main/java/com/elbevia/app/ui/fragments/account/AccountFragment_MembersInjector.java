/*
 * Assigns each dependency straight into the matching field of an AccountFragment instance, one
 * static method per field. Nothing is checked, so a null argument leaves that field null, and
 * calling a method again replaces the earlier value.
 */
package com.elbevia.app.ui.fragments.account;

import com.elbevia.app.domain.interactors.IdentityValidationUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.SkipMonthUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

/**
 * Holds no state of its own. Callers must run these methods before the fragment reads the fields,
 * and the fields must stay non-private for the direct writes to compile.
 */
public final class AccountFragment_MembersInjector {
  public static void injectSubscriptionBoxUseCase(AccountFragment instance,
      SubscriptionBoxUseCase subscriptionBoxUseCase) {
    instance.subscriptionBoxUseCase = subscriptionBoxUseCase;
  }

  public static void injectSelectedBladeUseCase(AccountFragment instance,
      GetSelectedBladeUseCase selectedBladeUseCase) {
    instance.selectedBladeUseCase = selectedBladeUseCase;
  }

  public static void injectGetUserInfoUseCase(AccountFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectManageSubscriptionUseCase(AccountFragment instance,
      ManageSubscriptionUseCase manageSubscriptionUseCase) {
    instance.manageSubscriptionUseCase = manageSubscriptionUseCase;
  }

  public static void injectRefreshDataUseCase(AccountFragment instance,
      RefreshDataUseCase refreshDataUseCase) {
    instance.refreshDataUseCase = refreshDataUseCase;
  }

  public static void injectSkipMonthUseCase(AccountFragment instance,
      SkipMonthUseCase skipMonthUseCase) {
    instance.skipMonthUseCase = skipMonthUseCase;
  }

  /**
   * Each method touches only one field, so the order in which these setters run does not change
   * the result.
   */
  public static void injectIdentityValidationUseCase(AccountFragment instance,
      IdentityValidationUseCase identityValidationUseCase) {
    instance.identityValidationUseCase = identityValidationUseCase;
  }
}
