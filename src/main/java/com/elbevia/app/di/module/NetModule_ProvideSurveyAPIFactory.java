/*
 * Produces SurveyAPI instances by pairing the stored NetModule with a Retrofit fetched from
 * retrofitProvider. The static provideSurveyAPI calls the module's method of the same name and
 * rejects null through Preconditions.checkNotNull.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.SurveyAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideSurveyAPIFactory implements Factory<SurveyAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideSurveyAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches Retrofit again and invokes the module again, so repeated calls may return
   * distinct SurveyAPI objects.
   */
  @Override
  public SurveyAPI get() {
    return provideSurveyAPI(module, retrofitProvider.get());
  }

  /**
   * This is equivalent to calling the constructor and keeps both references as given, without
   * checking them.
   */
  public static NetModule_ProvideSurveyAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideSurveyAPIFactory(module, retrofitProvider);
  }

  public static SurveyAPI provideSurveyAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideSurveyAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
