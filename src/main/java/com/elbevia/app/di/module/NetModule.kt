/*
 * Builds the app's HTTP stack for Dagger: a cookie store, a disk cache, Gson instances, OkHttp
 * clients and Retrofit instances, and from those the API service proxies. One unqualified
 * OkHttpClient and one Gson feed a shared Retrofit.Builder, and `@Named` qualifiers pick between
 * base URLs and clients: "Base", "FaceMiddleware", "AssetsUrl", "RailsUrl", "FaceUrl" and
 * "FingerprintUrl". Most service interfaces come from the "FaceUrl" Retrofit. Retrofit.Builder
 * setters change the one shared instance, so a client or base URL set by one provider stays on it
 * for the next build from that builder. Stats and review services build their own Retrofit and do
 * not touch that shared state.
 */
package com.elbevia.app.di.module

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import com.elbevia.app.BuildConfig
import com.elbevia.app.analytics.halo.HaloAPI
import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.network.AuthAPI
import com.elbevia.app.data.network.BrandAPI
import com.elbevia.app.data.network.CustomerAnswerAPI
import com.elbevia.app.data.network.DLEMarketingModuleAPI
import com.elbevia.app.data.network.DLEStaticAPI
import com.elbevia.app.data.network.DynamicProductsAPI
import com.elbevia.app.data.network.HowItWorksAPI
import com.elbevia.app.data.network.ProductSetAPI
import com.elbevia.app.data.network.ProductsAPI
import com.elbevia.app.data.network.QuestionsAPI
import com.elbevia.app.data.network.StatsAPI
import com.elbevia.app.data.network.StorefrontAPI
import com.elbevia.app.data.network.SurveyAPI
import com.elbevia.app.data.network.UserInfoAPI
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.network.http.OkHttpFactory
import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier
import com.elbevia.app.data.redwood.entity.cart.Discount
import com.elbevia.app.data.redwood.entity.gson.BulkDiscountTierDeserializer
import com.elbevia.app.data.redwood.entity.gson.DiscountDeserializer
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.app.domain.network.CheckoutAPI
import com.elbevia.app.domain.network.GiftAPI
import com.elbevia.app.domain.network.GiftDescriptionAPI
import com.elbevia.app.domain.network.PayPalAPI
import com.elbevia.app.domain.network.users.SubscriptionAPI
import com.elbevia.app.like_dislike.api.FeedbackAPI
import com.elbevia.app.network.RxErrorHandlingCallAdapterFactory
import com.elbevia.app.network.api.CreditsAPI
import com.elbevia.app.network.api.FiltersAPI
import com.elbevia.app.network.api.ReferralAPI
import com.elbevia.app.network.api.ReviewAPI
import com.elbevia.app.network.api.SimpleAPI
import com.elbevia.app.network.cookies.PersistentCookieStore
import com.elbevia.app.oc.model.gson.UriAdapter
import com.elbevia.app.profile.api.ProfileAPI
import com.elbevia.app.shop.BootstrapAPI
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.DateTypeAdapter
import com.elbevia.moltres.data.api.StoreCatalogAPI
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.io.File
import java.lang.reflect.Modifier
import java.net.CookieStore
import java.util.Date
import java.util.concurrent.Executors
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetModule {

    /**
     * Cookie persistence is backed by the application and its preferences; this store is passed to
     * the unqualified OkHttpClient below.
     */
    @Provides
    @Singleton
    fun provideCookieStore(application: Application, prefs: ApplicationPreferences): CookieStore =
        PersistentCookieStore(application, prefs)

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, stored directly in the app's cache directory.
     */
    @Provides
    @Singleton
    fun provideHttpCache(application: Application): Cache =
        Cache(application.cacheDir, 10 * 1024 * 1024)

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().apply {
        // JSON keys are matched in snake case, e.g. a field `orderTotal` reads and writes the key
        // `order_total`.
        setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // Kotlin vals compile to final fields; they are kept, since most models declare val.
        excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        // These type adapters apply to every Retrofit built with this Gson: Uri and Date values,
        // and the cart Discount and BulkDiscountTier entities, go through their own
        // (de)serializers instead of reflection.
        registerTypeAdapter(Uri::class.java, UriAdapter())
        registerTypeAdapter(Date::class.java, DateTypeAdapter())
        registerTypeAdapter(Discount::class.java, DiscountDeserializer())
        registerTypeAdapter(BulkDiscountTier::class.java, BulkDiscountTierDeserializer())
    }.create()

    /**
     * Within this module the "Base" client is injected only into the "AssetsUrl" Retrofit.
     */
    @Provides
    @Singleton
    @Named("Base")
    fun provideOkHttpClientBase(): OkHttpClient = OkHttpFactory.okHttpClientBase()

    /**
     * Default client for any unqualified OkHttpClient request: the shared builders, the stats
     * service and the fingerprint Retrofit, with cookies kept in the persistent store.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(prefs: ApplicationPreferences, persistentCookieStore: CookieStore): OkHttpClient {
        return OkHttpFactory.buildOkHttpClient(prefs, persistentCookieStore)
    }

    /**
     * Used only by the "FaceUrl" Retrofit, which most services below are created from.
     */
    @Provides
    @Singleton
    @Named("FaceMiddleware")
    fun provideOkHttpClientForFaceMiddleware(prefs: ApplicationPreferences): OkHttpClient {
        return OkHttpFactory.buildOkHttpClientForFaceMiddleware(prefs)

    }

    /**
     * One mutable builder is shared by every unqualified injection; its call adapter and Gson
     * converter are set once here, while `client()` and `baseUrl()` calls made by consumers
     * replace earlier values on the same instance.
     */
    @Provides
    @Singleton
    fun provideRetrofitBuilder(gson: Gson, okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
    }

    /**
     * No converter factory is set, so each consumer must add one before building; those additions
     * stay on this shared builder.
     */
    @Provides
    @Singleton
    @Named("WithoutGson")
    fun provideRetrofitBuilderWithoutGson(okHttpClient: OkHttpClient): Retrofit.Builder {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .client(okHttpClient)
    }


    /**
     * Calling `client()` here replaces the builder's client with the "Base" client on the shared
     * instance, not on a copy.
     */
    @Provides
    @Singleton
    @Named("AssetsUrl")
    fun provideRetrofitForAssets(retrofitBuilder: Retrofit.Builder, @Named("Base") okHttpClient: OkHttpClient): Retrofit {
        return retrofitBuilder
            .client(okHttpClient)
            .baseUrl(BuildConfig.SERVER_URL)
            .build()
    }

    @Provides
    @Singleton
    @Named("RailsUrl")
    fun provideRetrofitForRailsSite(retrofitBuilder: Retrofit.Builder): Retrofit {
        // Sets only the base URL, so the built Retrofit uses whatever client the shared builder
        // holds when this runs.
        return retrofitBuilder.baseUrl(DSCShop.apiUrl()).build()
    }

    @Provides
    @Singleton
    @Named("FaceUrl")
    fun provideRetrofitForFaceMiddleware(retrofitBuilder: Retrofit.Builder, @Named("FaceMiddleware") okHttpClient: OkHttpClient): Retrofit {
        // The client is swapped to the "FaceMiddleware" one on the shared builder before
        // `build()`, which snapshots the current settings.
        return retrofitBuilder
            .client((okHttpClient))
            .baseUrl(DSCShop.faceMiddleWareUrl()).build()
    }

    @Provides
    @Singleton
    @Named("FingerprintUrl")
    fun provideRetrofitForFingerprint(@Named("WithoutGson") retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit {

        // `GsonConverterFactory.create()` without an argument uses a plain Gson, so keys match
        // field names as declared and none of the custom type adapters apply.
        return retrofitBuilder
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(DSCShop.fingerprintUrl()).build()
    }

    /**
     * All "FaceUrl" services share one Retrofit, and through it the face-middleware client and the
     * snake-case Gson.
     */
    @Provides
    @Singleton
    fun provideDynamicProductsAPI(@Named("FaceUrl") retrofit: Retrofit): DynamicProductsAPI =
        retrofit.create(DynamicProductsAPI::class.java)

    @Provides
    @Singleton
    fun provideAuthAPI(@Named("FaceUrl") retrofit: Retrofit): AuthAPI =
        retrofit.create(AuthAPI::class.java)

    @Provides
    @Singleton
    fun providePayPalAPI(@Named("FaceUrl") retrofit: Retrofit): PayPalAPI =
        retrofit.create(PayPalAPI::class.java)

    @Provides
    @Singleton
    fun provideUserInfoAPI(@Named("FaceUrl") retrofit: Retrofit): UserInfoAPI =
        retrofit.create(UserInfoAPI::class.java)

    @Provides
    @Singleton
    fun provideSubscriptionAPI(@Named("FaceUrl") retrofit: Retrofit): SubscriptionAPI =
        retrofit.create(SubscriptionAPI::class.java)

    @Provides
    @Singleton
    fun provideGiftAPI(@Named("FaceUrl") retrofit: Retrofit): GiftAPI =
        retrofit.create(GiftAPI::class.java)

    @Provides
    @Singleton
    fun provideCheckoutAPI(@Named("FaceUrl") retrofit: Retrofit): CheckoutAPI =
        retrofit.create(CheckoutAPI::class.java)

    @Provides
    @Singleton
    fun provideProductsAPI(@Named("FaceUrl") retrofit: Retrofit): ProductsAPI =
        retrofit.create(ProductsAPI::class.java)

    @Provides
    @Singleton
    fun provideStatsAPI(gson: Gson, okHttpClient: OkHttpClient): StatsAPI {
        // A fresh builder is used here, so this service's base URL and client stay independent of
        // the shared builder's state.
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .client(okHttpClient)
            .baseUrl(DSCShop.faceStatsUrl()).build()

        return retrofit.create(StatsAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideProductSetAPI(@Named("FaceUrl") retrofit: Retrofit): ProductSetAPI =
        retrofit.create(ProductSetAPI::class.java)

    @Provides
    @Singleton
    fun provideReferralService(retrofitBuilder: Retrofit.Builder): ReferralAPI {
        // Builds from the shared builder with the server URL; the client is whatever that builder
        // currently holds.
        return retrofitBuilder.baseUrl(BuildConfig.SERVER_URL).build().create(ReferralAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideSimpleApi(retrofitBuilder: Retrofit.Builder): SimpleAPI {
        return retrofitBuilder.baseUrl(BuildConfig.SERVER_URL).build().create(SimpleAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideReviewAPI(context: Context): ReviewAPI {
        // Serves cached review responses while the device is offline
        val offlineCacheInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing active network yields null, and `null == true` is false, so no network
                // counts as offline.
                val online = connectivityManager.activeNetworkInfo?.isConnected == true
                // Online, the request goes out unchanged; offline, FORCE_CACHE makes OkHttp answer
                // only from the cache, and a request with no cached entry gets an unsatisfiable
                // 504 response instead of a network call.
                val request = if (online) chain.request()
                else chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
                return chain.proceed(request)
            }
        }
        // Retrofit delivers `Callback` results for `Call`-returning methods on this pool's threads
        // instead of the main thread; the pool creates threads on demand and reuses idle ones.
        val requestExecutor = Executors.newCachedThreadPool()

        // A separate 10 MiB (10,485,760 bytes) cache under the `http` subfolder of the cache
        // directory holds the responses the offline interceptor serves.
        val cache = Cache(File(context.cacheDir, "http"), 1024 * 1024 * 10)
        // `newBuilder()` keeps the base client's settings and adds the cache and the offline
        // interceptor. As an application interceptor it runs before the cache lookup, so the
        // FORCE_CACHE header is in place when the cache sees the request.
        val okHttpClient = OkHttpFactory.okHttpClientBase().newBuilder().apply {
            cache(cache)
            addInterceptor(offlineCacheInterceptor)
        }.build()

        return Retrofit.Builder()
            .baseUrl(BuildConfig.SERVER_URL)
            .callbackExecutor(requestExecutor)
            .client(okHttpClient)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder().apply {
                // Keys are matched in upper camel case, e.g. a field `reviewCount` maps to the
                // JSON key `ReviewCount`.
                setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                // Unlike the shared Gson, final fields are excluded too, so Kotlin `val`
                // properties in review models are skipped by this Gson and only `var` fields are
                // read or written.
                excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            }.create()))
            .build()
            .create(ReviewAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideFiltersAPI(@Named("FaceUrl") retrofit: Retrofit): FiltersAPI =
        retrofit.create(FiltersAPI::class.java)

    @Provides
    @Singleton
    fun provideCreditsAPI(@Named("FaceUrl") retrofit: Retrofit): CreditsAPI =
        retrofit.create(CreditsAPI::class.java)

    @Provides
    @Singleton
    fun provideGiftDescriptionAPI(@Named("FaceUrl") retrofit: Retrofit): GiftDescriptionAPI =
        retrofit.create(GiftDescriptionAPI::class.java)

    @Provides
    @Singleton
    fun providesProfileApi(@Named("FaceUrl") retrofit: Retrofit): ProfileAPI =
        retrofit.create(ProfileAPI::class.java)

    @Provides
    @Singleton
    fun providesFeedbackAPI(@Named("FaceUrl") retrofit: Retrofit): FeedbackAPI =
        retrofit.create(FeedbackAPI::class.java)

    @Provides
    @Singleton
    fun providesQuestionsApi(@Named("FaceUrl") retrofit: Retrofit): QuestionsAPI =
        retrofit.create(QuestionsAPI::class.java)

    @Provides
    @Singleton
    fun provideDleAPI(@Named("FaceUrl") retrofit: Retrofit): DLEStaticAPI =
        retrofit.create(DLEStaticAPI::class.java)

    @Provides
    @Singleton
    fun provideMarketingModuleAPI(@Named("FaceUrl") retrofit: Retrofit): DLEMarketingModuleAPI =
        retrofit.create(DLEMarketingModuleAPI::class.java)

    @Provides
    @Singleton
    fun provideRedwoodAPI(@Named("FaceUrl") retrofit: Retrofit): RedwoodAPI =
        retrofit.create(RedwoodAPI::class.java)

    @Provides
    @Singleton
    fun provideBootstrapAPI(@Named("FaceUrl") retrofit: Retrofit): BootstrapAPI =
        retrofit.create(BootstrapAPI::class.java)

    @Provides
    @Singleton
    fun provideHowItWorksAPI(@Named("FaceUrl") retrofit: Retrofit): HowItWorksAPI =
        retrofit.create(HowItWorksAPI::class.java)

    @Provides
    @Singleton
    fun provideStorefrontAPI(@Named("FaceUrl") retrofit: Retrofit): StorefrontAPI =
        retrofit.create(StorefrontAPI::class.java)

    @Provides
    @Singleton
    fun provideHaloAPI(@Named("WithoutGson") retrofitBuilder: Retrofit.Builder): HaloAPI {
        // Adds a default-Gson converter to the shared "WithoutGson" builder and points it at the
        // shop's base URL; responses are parsed with field names as declared.
        return retrofitBuilder
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(DSCShop.baseShopUrl())
            .build().create(HaloAPI::class.java)
    }

    @Provides
    @Singleton
    fun provideBrandAPI(@Named("FaceUrl") retrofit: Retrofit): BrandAPI =
        retrofit.create(BrandAPI::class.java)

    @Provides
    @Singleton
    fun provideRemovalReasonAPI(@Named("FaceUrl") retrofit: Retrofit): RemovalReasonAPI =
        retrofit.create(RemovalReasonAPI::class.java)

    @Provides
    @Singleton
    fun provideSurveyAPI(@Named("FaceUrl") retrofit: Retrofit): SurveyAPI =
        retrofit.create(SurveyAPI::class.java)


    @Provides
    @Singleton
    fun providesCustomerAnswerAPI(@Named("FaceUrl") retrofit: Retrofit): CustomerAnswerAPI =
        retrofit.create(CustomerAnswerAPI::class.java)

    /**
     * Fingerprint calls go through the "FingerprintUrl" Retrofit, which uses the unqualified
     * cookie-aware client and a default Gson.
     */
    @Provides
    @Singleton
    fun provideFingerprintAPI(@Named("FingerprintUrl") retrofit: Retrofit): FingerprintAPI =
        retrofit.create(FingerprintAPI::class.java)

    /**
     * The store catalog service, from another package, still goes through the "FaceUrl" Retrofit
     * like most services here.
     */
    @Provides
    @Singleton
    fun provideStoreCatalogAPI(@Named("FaceUrl") retrofit: Retrofit): StoreCatalogAPI =
        retrofit.create(StoreCatalogAPI::class.java)

}
