/*
 * Supplies Dagger with SurveyNetworkSource objects, each built around a SurveyAPI obtained from
 * the held provider.
 */
package com.elbevia.app.data.sources.survey;

import com.elbevia.app.data.network.SurveyAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyNetworkSource_Factory implements Factory<SurveyNetworkSource> {
  private final Provider<SurveyAPI> apiProvider;

  public SurveyNetworkSource_Factory(Provider<SurveyAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyNetworkSource get() {
    return new SurveyNetworkSource(apiProvider.get());
  }

  public static SurveyNetworkSource_Factory create(Provider<SurveyAPI> apiProvider) {
    // create wraps the given provider in a new factory each time, and nothing is requested from it
    // until get runs.
    return new SurveyNetworkSource_Factory(apiProvider);
  }
}
