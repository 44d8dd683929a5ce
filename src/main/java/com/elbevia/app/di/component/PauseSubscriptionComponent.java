/*
 * Declares injection of dependencies into the pause-subscription modal.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.views.modal.manage_subscription.PauseSubscriptionModal;

public interface PauseSubscriptionComponent {

  void inject(PauseSubscriptionModal modal);
}
