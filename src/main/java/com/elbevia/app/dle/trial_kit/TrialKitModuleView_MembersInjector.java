/*
 * Writes a TrialKitPresenter directly into a TrialKitModuleView's presenter field, which must be
 * non-private.
 */
package com.elbevia.app.dle.trial_kit;

import dagger.MembersInjector;

public final class TrialKitModuleView_MembersInjector {
  public static void injectPresenter(TrialKitModuleView instance, TrialKitPresenter presenter) {
    instance.presenter = presenter;
  }
}
