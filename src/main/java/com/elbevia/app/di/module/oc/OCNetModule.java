package com.elbevia.app.di.module.oc;

import com.elbevia.app.data.network.http.OkHttpFactory;
import com.elbevia.app.network.RxErrorHandlingCallAdapterFactory;
import com.elbevia.app.oc.api.OCApi;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network pieces of the articles (Original Content) API. The base URL is given by whoever builds
 * the component, so the module has no no-argument constructor and must be passed to the builder.
 */
@Module
public class OCNetModule {

    private final String baseUrl;

    public OCNetModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Starts from the shared base client, so it carries no auth headers and no cookies; the
     * articles API takes its token as a query parameter.
     */
    @Provides
    public OkHttpClient provideOkhttpClient(Cache cache) {
        return OkHttpFactory.INSTANCE.okHttpClientBase().newBuilder()
                .cache(cache)
                .build();
    }

    @Provides
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.Companion.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    public OCApi providesOCApi(Retrofit retrofit) {
        return retrofit.create(OCApi.class);
    }
}
