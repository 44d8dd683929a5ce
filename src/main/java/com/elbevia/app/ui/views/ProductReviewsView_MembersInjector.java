/*
 * Puts a ProductReviewsPresenter into a ProductReviewsView's presenter field. injectMembers takes
 * one presenter from the provider per call and passes it to the static injectPresenter, which can
 * also be called directly with an existing presenter.
 */
package com.elbevia.app.ui.views;

import com.elbevia.app.ui.ProductReviewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductReviewsView_MembersInjector implements MembersInjector<ProductReviewsView> {

  private final Provider<ProductReviewsPresenter> presenterProvider;

  public ProductReviewsView_MembersInjector(Provider<ProductReviewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ProductReviewsView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductReviewsView instance, ProductReviewsPresenter presenter) {
    instance.presenter = presenter;
  }
}
