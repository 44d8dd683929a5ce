/*
 * Writes a MemberProfilePresenter into a MemberProfileModuleView's presenter field; the field must
 * be non-private.
 */
package com.elbevia.app.dle.profile;

import dagger.MembersInjector;

public final class MemberProfileModuleView_MembersInjector {
  public static void injectPresenter(MemberProfileModuleView instance,
      MemberProfilePresenter presenter) {
    instance.presenter = presenter;
  }
}
