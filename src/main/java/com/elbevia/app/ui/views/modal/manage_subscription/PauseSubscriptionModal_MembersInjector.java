/*
 * Assigns the given pause-subscription presenter to the pause modal's presenter field directly,
 * without null checks or other setup.
 */
package com.elbevia.app.ui.views.modal.manage_subscription;

import com.elbevia.app.ui.presenters.PauseSubscriptionPresenter;

import dagger.MembersInjector;

public final class PauseSubscriptionModal_MembersInjector {
    public static void injectPresenter(PauseSubscriptionModal instance, PauseSubscriptionPresenter presenter) {
        instance.presenter = presenter;
    }
}
