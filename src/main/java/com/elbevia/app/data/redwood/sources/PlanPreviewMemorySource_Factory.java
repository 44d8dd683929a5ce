/*
 * Supplies Dagger with PlanPreviewMemorySource objects; each get call makes a fresh instance, and
 * create hands back one shared factory that keeps no state.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class PlanPreviewMemorySource_Factory implements Factory<PlanPreviewMemorySource> {
  private static final PlanPreviewMemorySource_Factory INSTANCE = new PlanPreviewMemorySource_Factory();

  @Override
  public PlanPreviewMemorySource get() {
    return new PlanPreviewMemorySource();
  }

  public static PlanPreviewMemorySource_Factory create() {
    return INSTANCE;
  }
}
