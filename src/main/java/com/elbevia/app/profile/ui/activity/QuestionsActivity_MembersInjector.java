/*
 * Assigns the QuestionPresenter straight into a QuestionsActivity's presenter field, which must
 * happen before the activity uses it.
 */
package com.elbevia.app.profile.ui.activity;

import com.elbevia.app.profile.ui.presenter.QuestionPresenter;

import dagger.MembersInjector;

public final class QuestionsActivity_MembersInjector {
  public static void injectPresenter(QuestionsActivity instance, QuestionPresenter presenter) {
    instance.presenter = presenter;
  }
}
