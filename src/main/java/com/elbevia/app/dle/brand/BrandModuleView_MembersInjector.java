/*
 * Writes the presenter field of a BrandModuleView directly; it must be non-private.
 */
package com.elbevia.app.dle.brand;

import dagger.MembersInjector;

public final class BrandModuleView_MembersInjector {
  public static void injectPresenter(BrandModuleView instance, BrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
