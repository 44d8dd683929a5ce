/*
 * The resume-subscription modal's injection contract, implemented by
 * DaggerResumeSubscriptionComponent.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.views.modal.manage_subscription.ResumeSubscriptionModal;

public interface ResumeSubscriptionComponent {

  void inject(ResumeSubscriptionModal modal);
}
