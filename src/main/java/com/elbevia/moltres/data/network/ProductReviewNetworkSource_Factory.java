/*
 * Builds a ProductReviewNetworkSource for Dagger by pulling a ReviewAPI from the injected provider
 * whenever get is called.
 */
package com.elbevia.moltres.data.network;

import com.elbevia.app.network.api.ReviewAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReviewNetworkSource_Factory
    implements Factory<ProductReviewNetworkSource> {
  private final Provider<ReviewAPI> apiProvider;

  public ProductReviewNetworkSource_Factory(Provider<ReviewAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProductReviewNetworkSource get() {
    // The provider is asked again on each call, so every source receives whatever ReviewAPI the
    // provider yields at that moment.
    return new ProductReviewNetworkSource(apiProvider.get());
  }

  public static ProductReviewNetworkSource_Factory create(Provider<ReviewAPI> apiProvider) {
    return new ProductReviewNetworkSource_Factory(apiProvider);
  }
}
