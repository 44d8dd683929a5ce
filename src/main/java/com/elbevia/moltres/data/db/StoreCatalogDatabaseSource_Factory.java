/*
 * Supplies StoreCatalogDatabaseSource instances to Dagger through its Factory interface, with no
 * dependencies to resolve.
 */
package com.elbevia.moltres.data.db;

import dagger.internal.Factory;

public final class StoreCatalogDatabaseSource_Factory
    implements Factory<StoreCatalogDatabaseSource> {
  /**
   * Holds no state, so create hands out this one shared factory, while get still builds a new
   * source on each call.
   */
  private static final StoreCatalogDatabaseSource_Factory INSTANCE =
      new StoreCatalogDatabaseSource_Factory();

  @Override
  public StoreCatalogDatabaseSource get() {
    return new StoreCatalogDatabaseSource();
  }

  public static StoreCatalogDatabaseSource_Factory create() {
    return INSTANCE;
  }
}
