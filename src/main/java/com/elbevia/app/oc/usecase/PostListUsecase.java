/*
 * Builds paged post queries for the post list screen and returns the repository's result. Each
 * query covers either an optional category or a single tag.
 */
package com.elbevia.app.oc.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.api.query.GetPostsQuery;
import com.elbevia.app.oc.model.Article;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class PostListUsecase {

  private OCRepoContract repository;

  public PostListUsecase(@NonNull OCRepoContract repository) {
    this.repository = repository;
  }

  public Single<List<Article>> getPosts(@Nullable String category, int page) {
    GetPostsQuery.Builder builder = GetPostsQuery.Builder.newInstance();

    // TextUtils.isEmpty treats null and "" alike, so either one leaves the query without a
    // category.
    if (!TextUtils.isEmpty(category)) {
      builder.setCategory(category);
    }

    builder.setPage(page);

    return repository.getPosts(builder.build());
  }

  /**
   * Pages like getPosts, but filters by tag slug instead of category; the slug is always set.
   */
  public Single<List<Article>> getPostsByTag(String tagSlug, int page) {
    GetPostsQuery getPostsQuery = GetPostsQuery.Builder.newInstance()
        .setTag(tagSlug)
        .setPage(page)
        .build();
    return repository.getPosts(getPostsQuery);
  }
}
