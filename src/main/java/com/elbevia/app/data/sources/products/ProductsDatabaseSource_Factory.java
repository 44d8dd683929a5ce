/*
 * Supplies Dagger with ProductsDatabaseSource objects: get builds a new one each call, while
 * create returns a single shared factory with no fields.
 */
package com.elbevia.app.data.sources.products;

import dagger.internal.Factory;

public final class ProductsDatabaseSource_Factory implements Factory<ProductsDatabaseSource> {
  private static final ProductsDatabaseSource_Factory INSTANCE = new ProductsDatabaseSource_Factory();

  @Override
  public ProductsDatabaseSource get() {
    return new ProductsDatabaseSource();
  }

  public static ProductsDatabaseSource_Factory create() {
    return INSTANCE;
  }
}
