/*
 * Implements the repository on top of OCApi, adding the stored access token and user id to tag
 * requests and unwrapping ResponseWrapper results. Each network Single is bridged from RxJava 2 to
 * 3, subscribed on the io scheduler and also delivered there, so UI callers must switch threads
 * themselves. A wrapper flagged as a failure becomes a RuntimeException carrying its error, which
 * reaches subscribers as an error signal.
 */
package com.elbevia.app.oc.api;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.oc.api.query.AuthIDQuery;
import com.elbevia.app.oc.api.query.GetPostQuery;
import com.elbevia.app.oc.api.query.GetPostsQuery;
import com.elbevia.app.oc.api.query.PostUserTagQuery;
import com.elbevia.app.oc.api.query.Query;
import com.elbevia.app.oc.model.AddTagData;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.model.Tag;
import com.elbevia.app.oc.model.TagUtil;
import com.elbevia.app.oc.model.UserTag;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class OCRepo implements OCRepoContract {

    private OCApi apiService;

    private ApplicationPreferences preferences;

    public OCRepo(OCApi apiService, ApplicationPreferences preferences) {
        this.apiService = apiService;
        this.preferences = preferences;
    }

    @Override
    public Single<UserTag> getUserTags() {
        AuthIDQuery.Builder query = AuthIDQuery.Builder
                .newInstance()
                .setToken(preferences.getAccessToken());

        // The user id is optional and is sent only when it is stored and non-empty, while the
        // token is always added.
        if (preferences.getUserId() != null && !preferences.getUserId().isEmpty()) {
            query.setUserId(preferences.getUserId());
        }

        return apiService.getUserTags(query.build().getQueryMap())
                .to(RxJavaBridge::toV3Single)
                .map(r -> {
                    if (r.isFailure()) throw new RuntimeException(r.error);
                    UserTag userTag = r.data;
                    // A success with no data is replaced by the shared empty UserTag, so
                    // subscribers receive that instead of null.
                    return userTag == null ? UserTag.EMPTY_USER_TAG : userTag;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Single<List<Article>> getPosts(GetPostsQuery query) {
        // getPosts returns a bare list, so no failure check or unwrapping applies here.
        return apiService.getPosts(query.getQueryMap())
                .to(RxJavaBridge::toV3Single)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Single<Article> getPost(GetPostQuery query) {
        return apiService.getPost(query.getQueryMap())
                .to(RxJavaBridge::toV3Single)
                .map(new ResponseMappingFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Single<AddTagData> postUserTags(List<String> tagIds) {
        AuthIDQuery.Builder idQuery = AuthIDQuery.Builder.newInstance()
                .setToken(preferences.getAccessToken());

        if (preferences.getUserId() != null && !preferences.getUserId().isEmpty()) {
            idQuery.setUserId(preferences.getUserId());
        }

        AuthIDQuery authQuery = idQuery.build();

        PostUserTagQuery query = PostUserTagQuery.Builder
                .newInstance()
                .addTags(tagIds)
                .build();

        // Both parts merge into one fresh map, e.g. tag_list=301,283 plus token and user_id. Keys
        // added later would overwrite earlier ones.
        Query finalQuery = new Query()
                .combine(query)
                .combine(authQuery);

        return apiService.postUserTags(finalQuery.getQueryMap())
                .to(RxJavaBridge::toV3Single)
                .map(new ResponseMappingFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    @Override
    public Single<List<Tag>> getAllTags() {
        // No network call is made: this emits TagUtil's own list instance, so changes to that list
        // alter later lookups.
        return Single.just(TagUtil.getAllTags());
    }
}
