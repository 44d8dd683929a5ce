/*
 * Sets the presenter field of an ArticleActivity from the presenter held by this injector. The
 * instance method delegates to the static injectPresenter, which writes the field directly and can
 * also be called with any other presenter.
 */
package com.elbevia.app.oc.ui.activity;

import com.elbevia.app.oc.presenter.ArticlePresenter;

import dagger.MembersInjector;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {

    @Override
    public void injectMembers(ArticleActivity instance) {
        injectPresenter(instance, presenter);
    }

    private ArticlePresenter presenter;

    public ArticleActivity_MembersInjector(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    public static void injectPresenter(
            ArticleActivity instance, ArticlePresenter presenter) {
        instance.presenter = presenter;
    }
}
