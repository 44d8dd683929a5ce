/*
 * Assembles the SurveyDataStoreContract from two network sources and one memory source, which
 * DataLayerModule.provideSurveyDataStore combines. get() pulls the survey network source, the
 * customer answers network source and the survey memory source from their providers in that order
 * and hands them on through the static provideSurveyDataStore. That static method adds the null
 * check, so code already holding the three sources can call it directly without going through
 * providers.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.sources.survey.CustomerAnswersNetworkSource;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyMemorySource;
import com.elbevia.app.data.sources.survey.SurveyNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideSurveyDataStoreFactory implements Factory<SurveyDataStoreContract> {
  private final DataLayerModule module;
  private final Provider<SurveyNetworkSource> surveyNetworkSourceProvider;
  private final Provider<CustomerAnswersNetworkSource> customerAnswersNetworkSourceProvider;
  /**
   * Each of the three providers is consulted once per get() call; this factory keeps no cached
   * result.
   */
  private final Provider<SurveyMemorySource> surveyMemorySourceProvider;

  public DataLayerModule_ProvideSurveyDataStoreFactory(
      DataLayerModule module, Provider<SurveyNetworkSource> surveyNetworkSourceProvider,
      Provider<CustomerAnswersNetworkSource> customerAnswersNetworkSourceProvider,
      Provider<SurveyMemorySource> surveyMemorySourceProvider
  ) {
    this.module = module;
    this.surveyNetworkSourceProvider = surveyNetworkSourceProvider;
    this.customerAnswersNetworkSourceProvider = customerAnswersNetworkSourceProvider;
    this.surveyMemorySourceProvider = surveyMemorySourceProvider;
  }

  @Override
  public SurveyDataStoreContract get() {
    // Arguments are evaluated left to right, so a provider failing earlier in this list prevents
    // the later ones from being requested.
    return provideSurveyDataStore(
        module,
        surveyNetworkSourceProvider.get(),
        customerAnswersNetworkSourceProvider.get(),
        surveyMemorySourceProvider.get()
    );
  }

  public static DataLayerModule_ProvideSurveyDataStoreFactory create(
      DataLayerModule module, Provider<SurveyNetworkSource> surveyNetworkSourceProvider,
      Provider<CustomerAnswersNetworkSource> customerAnswersNetworkSourceProvider,
      Provider<SurveyMemorySource> surveyMemorySourceProvider
  ) {
    return new DataLayerModule_ProvideSurveyDataStoreFactory(
        module,
        surveyNetworkSourceProvider,
        customerAnswersNetworkSourceProvider,
        surveyMemorySourceProvider
    );
  }

  public static SurveyDataStoreContract provideSurveyDataStore(
      DataLayerModule instance, SurveyNetworkSource surveyNetworkSource,
      CustomerAnswersNetworkSource customerAnswersNetworkSource,
      SurveyMemorySource surveyMemorySource
  ) {
    // A null store from the module ends here with a NullPointerException bearing this message.
    return Preconditions.checkNotNull(
        instance.provideSurveyDataStore(
            surveyNetworkSource,
            customerAnswersNetworkSource,
            surveyMemorySource
        ),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
