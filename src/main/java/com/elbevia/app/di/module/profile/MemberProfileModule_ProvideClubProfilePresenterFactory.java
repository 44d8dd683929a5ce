/*
 * Supplies a ClubProfilePresenter: get() draws a group use case and a survey use case from their
 * providers, then the static helper asks the module to build the presenter. A null result from the
 * module raises a NullPointerException instead of being returned.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.profile.domain.GroupUseCase;
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase;
import com.elbevia.app.profile.ui.presenter.ClubProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideClubProfilePresenterFactory implements Factory<ClubProfilePresenter> {
  private MemberProfileModule module;

  private Provider<GroupUseCase> groupUseCaseProvider;

  private Provider<MemberProfileSurveyUseCase> memberProfileSurveyUseCaseProvider;

  @Override
  public ClubProfilePresenter get() {
    // Both providers are queried on every call, group first, then survey, and in that order.
    return provideClubProfilePresenter(module, groupUseCaseProvider.get(), memberProfileSurveyUseCaseProvider.get());
  }

  public static ClubProfilePresenter provideClubProfilePresenter(
      MemberProfileModule module, GroupUseCase groupUseCase, MemberProfileSurveyUseCase memberProfileSurveyUseCase) {
    // Passes the two use cases on in the same order the module method declares them.
    return Preconditions.checkNotNull(
        module.provideClubProfilePresenter(groupUseCase, memberProfileSurveyUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
