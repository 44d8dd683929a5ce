/*
 * Provides ProfileAPI instances. get() asks retrofitProvider for a Retrofit on each call and
 * forwards it, together with the stored NetModule, to providesProfileApi, which calls the module
 * and converts a null return into a NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.profile.api.ProfileAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesProfileApiFactory implements Factory<ProfileAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesProfileApiFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileAPI get() {
    return providesProfileApi(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesProfileApiFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesProfileApiFactory(module, retrofitProvider);
  }

  /**
   * The message passed to checkNotNull is only used when the module returns null.
   */
  public static ProfileAPI providesProfileApi(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesProfileApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
