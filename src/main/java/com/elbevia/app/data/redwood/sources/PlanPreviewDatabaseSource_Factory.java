/*
 * Supplies Dagger with PlanPreviewDatabaseSource objects: get constructs a new one on every call,
 * and create always returns the same shared factory, which has no fields.
 */
package com.elbevia.app.data.redwood.sources;

import dagger.internal.Factory;

public final class PlanPreviewDatabaseSource_Factory implements Factory<PlanPreviewDatabaseSource> {
  private static final PlanPreviewDatabaseSource_Factory INSTANCE = new PlanPreviewDatabaseSource_Factory();

  @Override
  public PlanPreviewDatabaseSource get() {
    return new PlanPreviewDatabaseSource();
  }

  public static PlanPreviewDatabaseSource_Factory create() {
    return INSTANCE;
  }
}
