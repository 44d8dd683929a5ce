/*
 * Supplies UsersDatabaseSource instances for injection, each built from an ApplicationPreferences
 * taken from the provider given at creation.
 */
package com.elbevia.app.data.sources.users;

import com.elbevia.app.config.ApplicationPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsersDatabaseSource_Factory implements Factory<UsersDatabaseSource> {
  private final Provider<ApplicationPreferences> prefsProvider;

  public UsersDatabaseSource_Factory(Provider<ApplicationPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UsersDatabaseSource get() {
    // The provider is asked on every call, so each get() returns a new source holding whatever
    // preferences the provider returns at that moment.
    return new UsersDatabaseSource(prefsProvider.get());
  }

  public static UsersDatabaseSource_Factory create(Provider<ApplicationPreferences> prefsProvider) {
    return new UsersDatabaseSource_Factory(prefsProvider);
  }
}
