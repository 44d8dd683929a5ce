/*
 * Supplies Dagger with PlanNetworkSource objects, each combining a RedwoodAPI and a QuestionsAPI
 * taken from two stored providers at the moment get runs.
 */
package com.elbevia.app.data.redwood.sources;

import com.elbevia.app.data.network.QuestionsAPI;
import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanNetworkSource_Factory implements Factory<PlanNetworkSource> {
  private final Provider<RedwoodAPI> apiProvider;

  private final Provider<QuestionsAPI> questionsAPIProvider;

  public PlanNetworkSource_Factory(Provider<RedwoodAPI> apiProvider,
      Provider<QuestionsAPI> questionsAPIProvider) {
    this.apiProvider = apiProvider;
    this.questionsAPIProvider = questionsAPIProvider;
  }

  @Override
  public PlanNetworkSource get() {
    // Both providers are asked afresh on each call, the Redwood API first and the questions API
    // second, so the factory keeps neither dependency.
    return new PlanNetworkSource(apiProvider.get(), questionsAPIProvider.get());
  }

  public static PlanNetworkSource_Factory create(Provider<RedwoodAPI> apiProvider,
      Provider<QuestionsAPI> questionsAPIProvider) {
    return new PlanNetworkSource_Factory(apiProvider, questionsAPIProvider);
  }
}
