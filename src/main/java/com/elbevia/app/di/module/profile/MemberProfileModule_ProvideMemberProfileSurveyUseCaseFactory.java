/*
 * Supplies a MemberProfileSurveyUseCase: get() pulls a survey data store from its provider, and
 * the static helper has the module wrap it. A null return from the module raises a
 * NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideMemberProfileSurveyUseCaseFactory implements Factory<MemberProfileSurveyUseCase> {
  private MemberProfileModule module;

  private Provider<SurveyDataStoreContract> surveyDataStoreContractProvider;

  @Override
  public MemberProfileSurveyUseCase get() {
    // Called whenever a question or club presenter factory needs a survey use case.
    return provideMemberProfileSurveyUseCase(module, surveyDataStoreContractProvider.get());
  }

  public static MemberProfileSurveyUseCase provideMemberProfileSurveyUseCase(
      MemberProfileModule module, SurveyDataStoreContract surveyDataStoreContract) {
    return Preconditions.checkNotNull(
        module.provideMemberProfileSurveyUseCase(surveyDataStoreContract),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
