/*
 * Assigns the given presenter straight into the presenter field of an UpdatePasswordModal.
 */
package com.elbevia.app.ui.activities.modals.account;

import dagger.MembersInjector;

public final class UpdatePasswordModal_MembersInjector {
  public static void injectPresenter(UpdatePasswordModal instance,
      PasswordModalPresenter presenter) {
    instance.presenter = presenter;
  }
}
