/*
 * Fetches a single article: getPost wraps the slug into a GetPostQuery and returns the
 * repository's Single unchanged.
 */
package com.elbevia.app.oc.usecase;

import androidx.annotation.NonNull;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.api.query.GetPostQuery;
import com.elbevia.app.oc.model.Article;

import io.reactivex.rxjava3.core.Single;

public class ArticleUsecase {

  private OCRepoContract repository;

  public ArticleUsecase(@NonNull OCRepoContract repository) {
    this.repository = repository;
  }

  /**
   * The slug goes to the builder without any check here.
   */
  public Single<Article> getPost(String slug) {
    GetPostQuery query = GetPostQuery.Builder.newInstance()
        .setSlug(slug)
        .build();

    return repository.getPost(query);
  }
}
