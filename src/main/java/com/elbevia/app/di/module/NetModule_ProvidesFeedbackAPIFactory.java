/*
 * Wraps NetModule.providesFeedbackAPI as a Factory<FeedbackAPI>. Each get() obtains a fresh
 * Retrofit lookup from retrofitProvider and delegates to the static helper, which invokes the
 * module and throws on a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.like_dislike.api.FeedbackAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesFeedbackAPIFactory implements Factory<FeedbackAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesFeedbackAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackAPI get() {
    return providesFeedbackAPI(module, retrofitProvider.get());
  }

  /**
   * Stores the module and provider as given; the provider is not consulted until get() runs.
   */
  public static NetModule_ProvidesFeedbackAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesFeedbackAPIFactory(module, retrofitProvider);
  }

  public static FeedbackAPI providesFeedbackAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesFeedbackAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
