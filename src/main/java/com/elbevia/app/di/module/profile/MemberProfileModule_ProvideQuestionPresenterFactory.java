/*
 * Supplies a QuestionPresenter: get() draws group, send-answer and survey use cases from three
 * providers and passes them with the module to the static helper. The helper lets the module build
 * the presenter and rejects a null result with a NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.profile.domain.GroupUseCase;
import com.elbevia.app.profile.domain.questions.SendAnswerUseCase;
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase;
import com.elbevia.app.profile.ui.presenter.QuestionPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideQuestionPresenterFactory implements Factory<QuestionPresenter> {
  private MemberProfileModule module;

  private Provider<GroupUseCase> groupUseCaseProvider;

  private Provider<SendAnswerUseCase> sendAnswerUseCaseProvider;

  private Provider<MemberProfileSurveyUseCase> memberProfileSurveyUseCaseProvider;

  @Override
  public QuestionPresenter get() {
    // Providers are queried in group, send-answer, survey order on every call; nothing is cached
    // in between.
    return provideQuestionPresenter(module, groupUseCaseProvider.get(), sendAnswerUseCaseProvider.get(), memberProfileSurveyUseCaseProvider.get());
  }

  public static QuestionPresenter provideQuestionPresenter(
      MemberProfileModule module, GroupUseCase groupUseCase, SendAnswerUseCase sendAnswerUseCase, MemberProfileSurveyUseCase memberProfileSurveyUseCase) {
    // The argument order mirrors the module method. A null presenter stops here instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.provideQuestionPresenter(groupUseCase, sendAnswerUseCase, memberProfileSurveyUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
