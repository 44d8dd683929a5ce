/*
 * Assigns the given resume-subscription presenter to the resume modal's presenter field directly,
 * with no null check or setup.
 */
package com.elbevia.app.ui.views.modal.manage_subscription;

import com.elbevia.app.ui.presenters.ResumeSubscriptionPresenter;

import dagger.MembersInjector;

public final class ResumeSubscriptionModal_MembersInjector {
    public static void injectPresenter(ResumeSubscriptionModal instance, ResumeSubscriptionPresenter presenter) {
        instance.presenter = presenter;
    }
}
