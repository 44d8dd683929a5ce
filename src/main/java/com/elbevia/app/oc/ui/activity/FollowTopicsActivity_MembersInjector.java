/*
 * Sets the presenter field of a FollowTopicsActivity directly, which works because both classes
 * share a package and the field is package-private.
 */
package com.elbevia.app.oc.ui.activity;

import com.elbevia.app.oc.presenter.FollowTopicsPresenter;

import dagger.MembersInjector;

public final class FollowTopicsActivity_MembersInjector {

  public static void injectPresenter(FollowTopicsActivity instance, FollowTopicsPresenter presenter) {
    instance.presenter = presenter;
  }
}
