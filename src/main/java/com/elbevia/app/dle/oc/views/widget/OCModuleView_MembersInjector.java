/*
 * Sets an OCModuleView's presenter field directly to the given OCPresenter; the field must be
 * non-private.
 */
package com.elbevia.app.dle.oc.views.widget;

import com.elbevia.app.dle.oc.OCPresenter;

import dagger.MembersInjector;

public final class OCModuleView_MembersInjector {
  public static void injectPresenter(OCModuleView instance, OCPresenter presenter) {
    instance.presenter = presenter;
  }
}
