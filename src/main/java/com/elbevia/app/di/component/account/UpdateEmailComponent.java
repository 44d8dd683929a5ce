/*
 * Declares injection of dependencies into the email update modal.
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.ui.activities.modals.account.UpdateEmailModal;

public interface UpdateEmailComponent {

  void inject(UpdateEmailModal modal);

}
