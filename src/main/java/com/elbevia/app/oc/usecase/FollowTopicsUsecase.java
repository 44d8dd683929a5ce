/*
 * Saves and loads the user's followed topic ids through the repository and lists all available
 * tags; for saves and loads it turns the tag array in the response into a list.
 */
package com.elbevia.app.oc.usecase;

import androidx.annotation.NonNull;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.model.Tag;

import io.reactivex.rxjava3.core.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FollowTopicsUsecase {

  private OCRepoContract repository;

  public FollowTopicsUsecase(@NonNull OCRepoContract repository) {
    this.repository = repository;
  }

  /**
   * Errors from saving reach the subscriber, and a null response becomes an empty list.
   * Arrays.asList gives a fixed-size list backed by the response array.
   */
  public Single<List<String>> postUserTags(@NonNull List<String> tags) {
    return repository.postUserTags(tags)
        .map(addTagData -> {
          return addTagData != null ? Arrays.asList(addTagData.getTagList())
              : Collections.emptyList();
        });
  }

  /**
   * Unlike postUserTags, any error while loading is swallowed and yields an empty list.
   */
  public Single<List<String>> getTagList() {
    return repository.getUserTags()
        .map(userTag -> userTag != null ? Arrays.asList(userTag.getTagList())
            : Collections.<String>emptyList())
        .onErrorReturn(throwable -> Collections.emptyList());
  }

  public Single<List<Tag>> getAllTags() {
    return repository.getAllTags();
  }
}
