/*
 * Writes the presenter straight into the protected field of TagPostsActivity, reachable because
 * both classes are in the same package.
 */
package com.elbevia.app.oc.ui.activity;

import com.elbevia.app.oc.presenter.TagPostsPresenter;

import dagger.MembersInjector;

public final class TagPostsActivity_MembersInjector {

  public static void injectPresenter(TagPostsActivity instance, TagPostsPresenter presenter) {
    instance.presenter = presenter;
  }
}
