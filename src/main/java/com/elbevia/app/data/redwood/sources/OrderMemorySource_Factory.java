/*
 * Supplies Dagger with OrderMemorySource objects: each get call builds a new one, and create
 * reuses one stateless shared factory.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class OrderMemorySource_Factory implements Factory<OrderMemorySource> {
  private static final OrderMemorySource_Factory INSTANCE = new OrderMemorySource_Factory();

  @Override
  public OrderMemorySource get() {
    return new OrderMemorySource();
  }

  public static OrderMemorySource_Factory create() {
    return INSTANCE;
  }
}
