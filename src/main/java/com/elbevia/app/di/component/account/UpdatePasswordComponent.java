/*
 * Declares injection of dependencies into the password update modal.
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.ui.activities.modals.account.UpdatePasswordModal;

public interface UpdatePasswordComponent {

  void inject(UpdatePasswordModal modal);
}
