/*
 * Supplies Dagger with CartDatabaseSource objects: get builds a fresh one on every call, and
 * create hands out the single shared factory, which has no fields.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class CartDatabaseSource_Factory implements Factory<CartDatabaseSource> {
  private static final CartDatabaseSource_Factory INSTANCE = new CartDatabaseSource_Factory();

  @Override
  public CartDatabaseSource get() {
    return new CartDatabaseSource();
  }

  public static CartDatabaseSource_Factory create() {
    return INSTANCE;
  }
}
