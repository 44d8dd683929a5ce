/*
 * Supplies Dagger with CustomerMemorySource objects; get makes a new one each call, while create
 * always returns the one shared factory, which holds no state.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class CustomerMemorySource_Factory implements Factory<CustomerMemorySource> {
  private static final CustomerMemorySource_Factory INSTANCE = new CustomerMemorySource_Factory();

  @Override
  public CustomerMemorySource get() {
    return new CustomerMemorySource();
  }

  public static CustomerMemorySource_Factory create() {
    return INSTANCE;
  }
}
