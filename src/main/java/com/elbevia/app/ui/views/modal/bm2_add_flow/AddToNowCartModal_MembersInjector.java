/*
 * Sets the add-to-now-cart modal's presenter field directly to the presenter it is given.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow;

import dagger.MembersInjector;

public final class AddToNowCartModal_MembersInjector {
    public static void injectPresenter(AddToNowCartModal instance, AddToNowCartPresenter presenter) {
        instance.presenter = presenter;
    }
}
