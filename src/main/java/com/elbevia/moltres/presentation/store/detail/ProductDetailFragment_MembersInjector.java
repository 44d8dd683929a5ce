/*
 * Lets Dagger assign a ProductDetailFragment's presenter field directly through one static method,
 * outside any constructor.
 */
package com.elbevia.moltres.presentation.store.detail;

import dagger.MembersInjector;

public final class ProductDetailFragment_MembersInjector {
  public static void injectPresenter(
      ProductDetailFragment instance, ProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
