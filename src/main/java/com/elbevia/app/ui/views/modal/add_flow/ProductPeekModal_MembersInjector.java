package com.elbevia.app.ui.views.modal.add_flow;

import dagger.MembersInjector;

/**
 * Injects the product peek presenter into the modal.
 */
public final class ProductPeekModal_MembersInjector {
  public static void injectProductPeekPresenter(ProductPeekModal instance,
      ProductPeekPresenter productPeekPresenter) {
    // Sets the presenter field directly, overwriting any value already injected.
    instance.productPeekPresenter = productPeekPresenter;
  }
}
