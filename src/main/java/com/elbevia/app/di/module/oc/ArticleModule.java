/*
 * Dagger module for the article screen: both use cases are built on the same OCRepoContract
 * binding, and the presenter is assembled from them. Resolving ArticlePresenter therefore first
 * resolves the repository, then ArticleUsecase and PostListUsecase.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.presenter.ArticlePresenter;
import com.elbevia.app.oc.usecase.ArticleUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleModule {

    @Provides
    public ArticleUsecase provideArticleUsecase(OCRepoContract repository) {
        return new ArticleUsecase(repository);
    }

    @Provides
    public PostListUsecase providePostListUsecase(OCRepoContract repository) {
        return new PostListUsecase(repository);
    }

    @Provides
    public ArticlePresenter provideArticlePresenter(ArticleUsecase usecase, PostListUsecase postListUsecase) {
        return new ArticlePresenter(usecase, postListUsecase);
    }
}
