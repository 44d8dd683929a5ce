/*
 * Factory for QuestionsAPI. On each get() it resolves a Retrofit from retrofitProvider and routes
 * it, with the held NetModule, through the static providesQuestionsApi, which delegates to the
 * module and rejects null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.QuestionsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesQuestionsApiFactory implements Factory<QuestionsAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesQuestionsApiFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuestionsAPI get() {
    return providesQuestionsApi(module, retrofitProvider.get());
  }

  /**
   * The arguments are neither copied nor checked, so a null provider surfaces only when get()
   * calls it.
   */
  public static NetModule_ProvidesQuestionsApiFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesQuestionsApiFactory(module, retrofitProvider);
  }

  public static QuestionsAPI providesQuestionsApi(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesQuestionsApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
