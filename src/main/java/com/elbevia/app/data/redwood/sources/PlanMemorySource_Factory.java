/*
 * Supplies Dagger with PlanMemorySource objects; get builds a new instance per call and create
 * returns the single shared factory.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class PlanMemorySource_Factory implements Factory<PlanMemorySource> {
  private static final PlanMemorySource_Factory INSTANCE = new PlanMemorySource_Factory();

  @Override
  public PlanMemorySource get() {
    return new PlanMemorySource();
  }

  public static PlanMemorySource_Factory create() {
    return INSTANCE;
  }
}
