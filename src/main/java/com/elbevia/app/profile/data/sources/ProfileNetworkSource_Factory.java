/*
 * Builds ProfileNetworkSource objects, each given a ProfileAPI that the stored provider returns at
 * the moment get() runs.
 */
package com.elbevia.app.profile.data.sources;

import com.elbevia.app.profile.api.ProfileAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileNetworkSource_Factory implements Factory<ProfileNetworkSource> {
  private final Provider<ProfileAPI> profileApiProvider;

  public ProfileNetworkSource_Factory(Provider<ProfileAPI> profileApiProvider) {
    this.profileApiProvider = profileApiProvider;
  }

  @Override
  public ProfileNetworkSource get() {
    // The provider is asked on every call, so whether sources share one ProfileAPI depends on what
    // that provider returns.
    return new ProfileNetworkSource(profileApiProvider.get());
  }

  public static ProfileNetworkSource_Factory create(Provider<ProfileAPI> profileApiProvider) {
    return new ProfileNetworkSource_Factory(profileApiProvider);
  }
}
