/*
 * Supplies a UsersNetworkSource that DataLayerModule builds from a UserInfoAPI,
 * ApplicationPreferences and a FingerprintAPI, each obtained from its provider when get() is
 * called. The static provideUsersNetworkSource performs the module call and null check and can be
 * used with arguments that are already built.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.network.UserInfoAPI;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.sources.users.UsersNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideUsersNetworkSourceFactory implements Factory<UsersNetworkSource> {
  private final DataLayerModule module;
  /**
   * The field name says users but the type is UserInfoAPI; its value is passed on as the api
   * argument.
   */
  private final Provider<UserInfoAPI> usersAPIProvider;
  private final Provider<ApplicationPreferences> prefsProvider;
  private final Provider<FingerprintAPI> fingerprintAPIProvider;

  public DataLayerModule_ProvideUsersNetworkSourceFactory(
      DataLayerModule module, Provider<UserInfoAPI> usersAPIProvider,
      Provider<ApplicationPreferences> prefsProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider
  ) {
    this.module = module;
    this.usersAPIProvider = usersAPIProvider;
    this.prefsProvider = prefsProvider;
    this.fingerprintAPIProvider = fingerprintAPIProvider;
  }

  @Override
  public UsersNetworkSource get() {
    // The user info API, then preferences, then the fingerprint API are requested in that order on
    // every call.
    return provideUsersNetworkSource(
        module,
        usersAPIProvider.get(),
        prefsProvider.get(),
        fingerprintAPIProvider.get()
    );
  }

  public static DataLayerModule_ProvideUsersNetworkSourceFactory create(
      DataLayerModule module, Provider<UserInfoAPI> usersAPIProvider,
      Provider<ApplicationPreferences> prefsProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider
  ) {
    return new DataLayerModule_ProvideUsersNetworkSourceFactory(
        module,
        usersAPIProvider,
        prefsProvider,
        fingerprintAPIProvider
    );
  }

  public static UsersNetworkSource provideUsersNetworkSource(
      DataLayerModule instance, UserInfoAPI api, ApplicationPreferences prefs,
      FingerprintAPI fingerprintAPI
  ) {
    // A null network source from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.provideUsersNetworkSource(api, prefs, fingerprintAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
