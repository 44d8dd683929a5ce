/*
 * Supplies Dagger with SurveyMemorySource objects, each constructed with a SurveyAPI from the
 * stored provider.
 */
package com.elbevia.app.data.sources.survey;

import com.elbevia.app.data.network.SurveyAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SurveyMemorySource_Factory implements Factory<SurveyMemorySource> {
  private final Provider<SurveyAPI> apiProvider;

  public SurveyMemorySource_Factory(Provider<SurveyAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SurveyMemorySource get() {
    // The provider is asked on every call, so each new source gets whatever SurveyAPI the provider
    // yields at that moment.
    return new SurveyMemorySource(apiProvider.get());
  }

  public static SurveyMemorySource_Factory create(Provider<SurveyAPI> apiProvider) {
    return new SurveyMemorySource_Factory(apiProvider);
  }
}
