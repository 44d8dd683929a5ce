/*
 * Builds the UsersDataStoreContract from application preferences plus a network, a database and a
 * memory source, which DataLayerModule.provideUsersDataStore combines. Every get() resolves the
 * four providers and passes the results through the static provideUsersDataStore, which rejects a
 * null result. The constructor and create() only store the module and providers.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.sources.users.UsersDatabaseSource;
import com.elbevia.app.data.sources.users.UsersMemorySource;
import com.elbevia.app.data.sources.users.UsersNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideUsersDataStoreFactory implements Factory<UsersDataStoreContract> {
  private final DataLayerModule module;
  private final Provider<ApplicationPreferences> prefsProvider;
  private final Provider<UsersNetworkSource> networkSourceProvider;
  private final Provider<UsersDatabaseSource> databaseSourceProvider;
  /**
   * Named cacheSourceProvider but typed as UsersMemorySource; its value is forwarded as the fourth
   * argument, cacheSource.
   */
  private final Provider<UsersMemorySource> cacheSourceProvider;

  public DataLayerModule_ProvideUsersDataStoreFactory(
      DataLayerModule module, Provider<ApplicationPreferences> prefsProvider,
      Provider<UsersNetworkSource> networkSourceProvider,
      Provider<UsersDatabaseSource> databaseSourceProvider,
      Provider<UsersMemorySource> cacheSourceProvider
  ) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.networkSourceProvider = networkSourceProvider;
    this.databaseSourceProvider = databaseSourceProvider;
    this.cacheSourceProvider = cacheSourceProvider;
  }

  @Override
  public UsersDataStoreContract get() {
    // The four providers are resolved left to right at call time: preferences, network source,
    // database source, then the memory source.
    return provideUsersDataStore(
        module,
        prefsProvider.get(),
        networkSourceProvider.get(),
        databaseSourceProvider.get(),
        cacheSourceProvider.get()
    );
  }

  public static DataLayerModule_ProvideUsersDataStoreFactory create(
      DataLayerModule module, Provider<ApplicationPreferences> prefsProvider,
      Provider<UsersNetworkSource> networkSourceProvider,
      Provider<UsersDatabaseSource> databaseSourceProvider,
      Provider<UsersMemorySource> cacheSourceProvider
  ) {
    return new DataLayerModule_ProvideUsersDataStoreFactory(
        module,
        prefsProvider,
        networkSourceProvider,
        databaseSourceProvider,
        cacheSourceProvider
    );
  }

  public static UsersDataStoreContract provideUsersDataStore(
      DataLayerModule instance, ApplicationPreferences prefs,
      UsersNetworkSource networkSource, UsersDatabaseSource databaseSource,
      UsersMemorySource cacheSource
  ) {
    // Throws NullPointerException with this message if the module returns null, so injection fails
    // at the point of creation rather than later at first use.
    return Preconditions.checkNotNull(
        instance.provideUsersDataStore(prefs, networkSource, databaseSource, cacheSource),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
