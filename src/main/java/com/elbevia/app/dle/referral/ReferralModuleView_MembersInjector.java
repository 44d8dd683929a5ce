/*
 * Assigns a ReferralPresenter directly to a ReferralModuleView's presenter field, which must be
 * non-private.
 */
package com.elbevia.app.dle.referral;

import dagger.MembersInjector;

public final class ReferralModuleView_MembersInjector {
  public static void injectPresenter(ReferralModuleView instance, ReferralPresenter presenter) {
    instance.presenter = presenter;
  }
}
