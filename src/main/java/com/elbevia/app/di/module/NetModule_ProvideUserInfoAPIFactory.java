/*
 * Exposes a UserInfoAPI through a Factory. get() reads a Retrofit from retrofitProvider on each
 * call and forwards it, with the held NetModule, to provideUserInfoAPI, which delegates to the
 * module and null-checks the result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.UserInfoAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideUserInfoAPIFactory implements Factory<UserInfoAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideUserInfoAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoAPI get() {
    return provideUserInfoAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvideUserInfoAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideUserInfoAPIFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if instance is null, or if the module returns null; in the second
   * case the message below is attached.
   */
  public static UserInfoAPI provideUserInfoAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserInfoAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
