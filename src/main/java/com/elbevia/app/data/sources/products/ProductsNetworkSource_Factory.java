/*
 * Supplies Dagger with ProductsNetworkSource objects, which need three APIs: products, product
 * sets and Redwood. The factory only stores a provider for each, and get asks all three for a
 * value and passes them in that fixed order.
 */
package com.elbevia.app.data.sources.products;

import com.elbevia.app.data.network.ProductSetAPI;
import com.elbevia.app.data.network.ProductsAPI;
import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsNetworkSource_Factory implements Factory<ProductsNetworkSource> {
  private final Provider<ProductsAPI> apiProvider;

  private final Provider<ProductSetAPI> productSetAPIProvider;

  private final Provider<RedwoodAPI> redwoodAPIProvider;

  public ProductsNetworkSource_Factory(Provider<ProductsAPI> apiProvider,
      Provider<ProductSetAPI> productSetAPIProvider, Provider<RedwoodAPI> redwoodAPIProvider) {
    this.apiProvider = apiProvider;
    this.productSetAPIProvider = productSetAPIProvider;
    this.redwoodAPIProvider = redwoodAPIProvider;
  }

  @Override
  public ProductsNetworkSource get() {
    // Each call asks the providers again, so two instances may hold different API objects if the
    // providers return new ones.
    return new ProductsNetworkSource(apiProvider.get(), productSetAPIProvider.get(), redwoodAPIProvider.get());
  }

  public static ProductsNetworkSource_Factory create(Provider<ProductsAPI> apiProvider,
      Provider<ProductSetAPI> productSetAPIProvider, Provider<RedwoodAPI> redwoodAPIProvider) {
    return new ProductsNetworkSource_Factory(apiProvider, productSetAPIProvider, redwoodAPIProvider);
  }
}
