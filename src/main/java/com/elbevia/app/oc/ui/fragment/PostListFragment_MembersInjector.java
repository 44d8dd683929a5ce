/*
 * Writes the presenter straight into the fragment's package-visible presenter field, which must
 * stay non-private.
 */
package com.elbevia.app.oc.ui.fragment;

import com.elbevia.app.oc.presenter.PostListPresenter;

import dagger.MembersInjector;

public final class PostListFragment_MembersInjector {
  public static void injectPresenter(PostListFragment instance, PostListPresenter presenter) {
    instance.presenter = presenter;
  }
}
