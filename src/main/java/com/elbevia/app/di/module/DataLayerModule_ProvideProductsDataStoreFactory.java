/*
 * Creates a ProductsDataStoreContract by resolving a ProductsDatabaseSource and a
 * ProductsNetworkSource and passing them to DataLayerModule.provideProductsDataStore. The
 * constructor and create only keep references. Each get() asks both providers and the module
 * again, since this class stores no result, and a null from the module becomes a
 * NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.sources.products.ProductsDatabaseSource;
import com.elbevia.app.data.sources.products.ProductsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideProductsDataStoreFactory implements Factory<ProductsDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<ProductsDatabaseSource> productsDatabaseSourceProvider;

  private final Provider<ProductsNetworkSource> productsNetworkSourceProvider;

  public DataLayerModule_ProvideProductsDataStoreFactory(DataLayerModule module,
      Provider<ProductsDatabaseSource> productsDatabaseSourceProvider,
      Provider<ProductsNetworkSource> productsNetworkSourceProvider) {  
    this.module = module;  
    this.productsDatabaseSourceProvider = productsDatabaseSourceProvider;  
    this.productsNetworkSourceProvider = productsNetworkSourceProvider;  
  }

  @Override 
  public ProductsDataStoreContract get() {  
    // Database source first, network source second, matching the module's parameters; an exception
    // from the database provider means the network source is never requested.
    return provideProductsDataStore(module, productsDatabaseSourceProvider.get(), productsNetworkSourceProvider.get());  
  }

  public static DataLayerModule_ProvideProductsDataStoreFactory create(DataLayerModule module,
      Provider<ProductsDatabaseSource> productsDatabaseSourceProvider,
      Provider<ProductsNetworkSource> productsNetworkSourceProvider) {  
    return new DataLayerModule_ProvideProductsDataStoreFactory(module, productsDatabaseSourceProvider, productsNetworkSourceProvider);  
  }


  public static ProductsDataStoreContract provideProductsDataStore(DataLayerModule instance,
      ProductsDatabaseSource productsDatabaseSource,
      ProductsNetworkSource productsNetworkSource) {  
    // Also callable directly with already-resolved sources; a null return from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideProductsDataStore(productsDatabaseSource, productsNetworkSource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
