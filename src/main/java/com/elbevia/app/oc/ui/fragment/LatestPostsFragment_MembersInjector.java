/*
 * Writes the presenter straight into the fragment's presenter field, so that field has to stay
 * non-private for this to compile.
 */
package com.elbevia.app.oc.ui.fragment;

import com.elbevia.app.oc.presenter.LatestPostsPresenter;

import dagger.MembersInjector;

public final class LatestPostsFragment_MembersInjector {
  public static void injectPresenter(LatestPostsFragment instance, LatestPostsPresenter presenter) {
    instance.presenter = presenter;
  }
}
