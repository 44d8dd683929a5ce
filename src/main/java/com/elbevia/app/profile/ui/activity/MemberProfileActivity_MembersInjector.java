/*
 * Sets the two presenter fields of a MemberProfileActivity by direct assignment; the caller must
 * run both before the activity reads either field, because nothing here checks for null or order.
 */
package com.elbevia.app.profile.ui.activity;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.profile.ui.presenter.MemberProfilePresenter;

import dagger.MembersInjector;

public final class MemberProfileActivity_MembersInjector {
  public static void injectPresenter(MemberProfileActivity instance, MemberProfilePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectBoxItemCountPresenter(MemberProfileActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
