/*
 * Builds the Retrofit client for the Ketone API. Gson reads and writes JSON in snake_case, every
 * request carries the auth token, and RxJava 2 call adapters match the API's Observable return
 * type.
 */
package com.elbevia.ketone

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import java.lang.reflect.Modifier
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class KetoneNetworkSource(ketoneUrl: String, private val authToken: String) {

    internal val ketoneApi: API

    init {
        // Snake case writes a field named firstName as first_name; transient and static fields are
        // left out of the JSON.
        val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                .create()

        val okHttpClientBuilder = OkHttpClient.Builder()
                .addInterceptor {
                    val original = it.request()
                    // The token is set as the Authorization header exactly as given, replacing any
                    // existing value; the method and body are copied unchanged.
                    val request = original.newBuilder()
                            .header("Authorization", authToken)
                            .method(original.method(), original.body())
                            .build()

                    it.proceed(request)
                }
        okHttpClientBuilder.apply {
            retryOnConnectionFailure(true)
            followRedirects(true)
            followSslRedirects(true)
        }

        // Retrofit rejects a base URL whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
                .baseUrl(ketoneUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClientBuilder.build())
                .build()

        ketoneApi = retrofit.create(API::class.java)
    }

    companion object
}
