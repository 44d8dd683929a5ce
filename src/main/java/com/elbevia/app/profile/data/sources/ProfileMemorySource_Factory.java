/*
 * Supplies ProfileMemorySource objects through one shared factory instance, which create() hands
 * out.
 */
package com.elbevia.app.profile.data.sources;

import dagger.internal.Factory;

public final class ProfileMemorySource_Factory implements Factory<ProfileMemorySource> {
  private static final ProfileMemorySource_Factory INSTANCE = new ProfileMemorySource_Factory();

  @Override
  public ProfileMemorySource get() {
    // Each call builds a fresh source with no arguments; nothing here keeps or reuses it.
    return new ProfileMemorySource();
  }

  public static ProfileMemorySource_Factory create() {
    return INSTANCE;
  }
}
