/*
 * Supplies ProductReviewRepositoryContract to Dagger. It resolves a ProductReviewNetworkSource
 * from its provider, passes it to DataLayerModule.productReviewRepository and rejects a null
 * result.
 */
package com.elbevia.app.di.module;

import com.elbevia.moltres.data.network.ProductReviewNetworkSource;
import com.elbevia.moltres.data.repository.ProductReviewRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProductReviewRepositoryFactory implements Factory<ProductReviewRepositoryContract> {
  private final DataLayerModule module;

  private final Provider<ProductReviewNetworkSource> networkSourceProvider;

  public DataLayerModule_ProductReviewRepositoryFactory(DataLayerModule module,
      Provider<ProductReviewNetworkSource> networkSourceProvider) {
    this.module = module;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public ProductReviewRepositoryContract get() {
    // The source is resolved anew on each call, so two get() calls yield two distinct
    // repositories, each built over whatever source the provider returns.
    return productReviewRepository(module, networkSourceProvider.get());
  }

  public static DataLayerModule_ProductReviewRepositoryFactory create(DataLayerModule module,
      Provider<ProductReviewNetworkSource> networkSourceProvider) {
    return new DataLayerModule_ProductReviewRepositoryFactory(module, networkSourceProvider);
  }

  public static ProductReviewRepositoryContract productReviewRepository(DataLayerModule instance,
      ProductReviewNetworkSource networkSource) {
    // A null return from the module method raises NullPointerException with this message. This
    // static method can be called without a factory instance.
    return Preconditions.checkNotNull(instance.productReviewRepository(networkSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
