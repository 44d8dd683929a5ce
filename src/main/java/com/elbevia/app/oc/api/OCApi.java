/*
 * Declares the Retrofit endpoints for Original Content, each taking its parameters as a
 * query-string map built by the Query classes, even for the POST. Results come back as RxJava 2
 * Singles, which OCRepo converts to RxJava 3.
 */
package com.elbevia.app.oc.api;

import com.elbevia.app.oc.model.AddTagData;
import com.elbevia.app.oc.model.Article;
import com.elbevia.app.oc.model.ResponseWrapper;
import com.elbevia.app.oc.model.UserTag;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface OCApi {

    @GET("getPost")
    Single<ResponseWrapper<Article>> getPost(@QueryMap Map<String, String> query);

    @GET("getPosts")
    Single<List<Article>> getPosts(@QueryMap Map<String, String> query);

    @GET("user_tags")
    Single<ResponseWrapper<UserTag>> getUserTags(@QueryMap Map<String, String> query);

    @POST("user_tag")
    Single<ResponseWrapper<AddTagData>> postUserTags(@QueryMap Map<String, String> query);
}
