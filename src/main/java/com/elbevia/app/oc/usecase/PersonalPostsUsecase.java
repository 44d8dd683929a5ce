/*
 * Builds the personalised feed from the user's followed tags: it loads the tag ids from the
 * repository, resolves them to slugs through TagUtil and queries posts for them. getLeadPost picks
 * one headline article across the followed tags, while getPersonalPosts loads posts for a single
 * tag slug.
 */
package com.elbevia.app.oc.usecase;

import androidx.annotation.NonNull;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.api.query.GetPostsQuery;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.model.TagUtil;
import com.elbevia.app.oc.model.UserTag;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Arrays;
import java.util.List;

public class PersonalPostsUsecase {

  private OCRepoContract repository;

  public PersonalPostsUsecase(@NonNull OCRepoContract repository) {
    this.repository = repository;
  }

  /**
   * Returns the raw tag ids stored for the user, without resolving them to slugs.
   */
  public Single<List<String>> getTagIdList() {
    return repository.getUserTags()
        .map(userTag -> Arrays.asList(userTag.getTagList()));
  }

  /**
   * Looks up each id with TagUtil.findById and replaces it with that tag's slug, keeping the
   * original order.
   */
  public Single<List<String>> getTagList() {
    return repository.getUserTags()
        .map(UserTag::getTagList)
        .map(tags -> Stream.of(tags)
            .map(tag -> TagUtil.findById(tag).getSlug())
            .collect(Collectors.toList()));
  }

  /**
   * Completes empty when the tag list is null or the query returns no articles; otherwise emits
   * the first article.
   */
  public Maybe<Article> getLeadPost() {
    return getTagIdList()
        .flatMapMaybe(tags -> {
          if (tags == null) return Maybe.empty();

          // With exactly one tag the query filters by that tag's slug. With any other count,
          // including zero, the id list goes to setTags instead. Both branches ask for a single
          // post.
          if (tags.size() == 1) {
            return repository.getPosts(GetPostsQuery.Builder.newInstance()
                .setTag(TagUtil.findById(tags.get(0)).getSlug())
                .setLimit(1)
                .build())
                .toMaybe();
          }

          return repository.getPosts(GetPostsQuery.Builder.newInstance()
              .setTags(tags)
              .setLimit(1)
              .build())
              .toMaybe();
        })
        .filter(articles -> !articles.isEmpty())
        .map(articles -> articles.get(0));
  }

  /**
   * Requests four posts for one tag slug.
   */
  public Single<List<Article>> getPersonalPosts(String tagSlug) {
    return repository.getPosts(GetPostsQuery.Builder.newInstance()
        .setTag(tagSlug)
        .setLimit(4)
        .build());
  }
}
