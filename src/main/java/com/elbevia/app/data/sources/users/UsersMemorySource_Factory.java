/*
 * Hands out one shared factory instance, whose get() builds a new, dependency-free
 * UsersMemorySource on every call.
 */
package com.elbevia.app.data.sources.users;

import dagger.internal.Factory;

public final class UsersMemorySource_Factory implements Factory<UsersMemorySource> {
  private static final UsersMemorySource_Factory INSTANCE = new UsersMemorySource_Factory();

  @Override
  public UsersMemorySource get() {
    return new UsersMemorySource();
  }

  public static UsersMemorySource_Factory create() {
    return INSTANCE;
  }
}
