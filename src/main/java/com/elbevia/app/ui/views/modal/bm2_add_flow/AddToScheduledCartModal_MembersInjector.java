/*
 * Assigns the passed presenter to the scheduled-cart add modal's presenter field, with no checks.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import dagger.MembersInjector;

public final class AddToScheduledCartModal_MembersInjector {
    public static void injectPresenter(AddToScheduledCartModal instance, AddToScheduledCartPresenter presenter) {
        instance.presenter = presenter;
    }
}
