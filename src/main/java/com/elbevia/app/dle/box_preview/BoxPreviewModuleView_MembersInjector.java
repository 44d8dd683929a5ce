/*
 * Assigns the presenter field of a BoxPreviewModuleView directly; the field must be non-private.
 */
package com.elbevia.app.dle.box_preview;

import dagger.MembersInjector;

public final class BoxPreviewModuleView_MembersInjector {
  public static void injectPresenter(BoxPreviewModuleView instance,
      BoxPreviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
