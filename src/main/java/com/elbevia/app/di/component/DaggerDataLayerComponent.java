/*
 * Assembles the app's data layer as a Dagger component. The Builder collects the modules, the
 * constructor wires a graph of javax.inject providers in two passes, and each public accessor
 * returns one object from that graph. Most providers are wrapped in DoubleCheck, so the first
 * get() builds the object and later get() calls on the same component return that same object;
 * unwrapped providers call their factory again on every get(). Data flows from OkHttp clients
 * through Retrofit instances to API interfaces, then into network, memory and database sources,
 * and from there into data stores and use cases. Each provider field must be assigned before any
 * later line passes it on, so the order of assignments in initialize and initialize2 matters.
 */
package com.elbevia.app.di.component;

import android.app.Application;
import android.content.Context;

import com.adjust.sdk.AdjustConfig;
import com.elbevia.app.analytics.halo.HaloAPI;
import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.contentful.MarketingModuleCache_Factory;
import com.elbevia.app.data.AdjustDataStoreContract;
import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.data.HowItWorksDataStoreContract;
import com.elbevia.app.data.LocalStorageDataStoreContract;
import com.elbevia.app.data.MarketModuleMemorySource;
import com.elbevia.app.data.MarketModuleMemorySource_Factory;
import com.elbevia.app.data.MarketModuleNetworkSource;
import com.elbevia.app.data.MarketModuleNetworkSource_Factory;
import com.elbevia.app.data.MarketingModuleDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract;
import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.data.network.BrandAPI;
import com.elbevia.app.data.network.CustomerAnswerAPI;
import com.elbevia.app.data.network.DLEMarketingModuleAPI;
import com.elbevia.app.data.network.DLEStaticAPI;
import com.elbevia.app.data.network.DynamicProductsAPI;
import com.elbevia.app.data.network.HowItWorksAPI;
import com.elbevia.app.data.network.ProductSetAPI;
import com.elbevia.app.data.network.ProductsAPI;
import com.elbevia.app.data.network.QuestionsAPI;
import com.elbevia.app.data.network.StatsAPI;
import com.elbevia.app.data.network.StorefrontAPI;
import com.elbevia.app.data.network.SurveyAPI;
import com.elbevia.app.data.network.UserInfoAPI;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.data.redwood.PlanDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore_Factory;
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.data.redwood.network.RedwoodAPI;
import com.elbevia.app.data.redwood.sources.CartDatabaseSource_Factory;
import com.elbevia.app.data.redwood.sources.CartNetworkSource;
import com.elbevia.app.data.redwood.sources.CartNetworkSource_Factory;
import com.elbevia.app.data.redwood.sources.CustomerMemorySource;
import com.elbevia.app.data.redwood.sources.CustomerMemorySource_Factory;
import com.elbevia.app.data.redwood.sources.CustomerNetworkSource;
import com.elbevia.app.data.redwood.sources.CustomerNetworkSource_Factory;
import com.elbevia.app.data.redwood.sources.OrderMemorySource;
import com.elbevia.app.data.redwood.sources.OrderMemorySource_Factory;
import com.elbevia.app.data.redwood.sources.OrderNetworkSource;
import com.elbevia.app.data.redwood.sources.OrderNetworkSource_Factory;
import com.elbevia.app.data.redwood.sources.PlanMemorySource;
import com.elbevia.app.data.redwood.sources.PlanMemorySource_Factory;
import com.elbevia.app.data.redwood.sources.PlanNetworkSource;
import com.elbevia.app.data.redwood.sources.PlanNetworkSource_Factory;
import com.elbevia.app.data.redwood.sources.PlanPreviewDatabaseSource_Factory;
import com.elbevia.app.data.redwood.sources.PlanPreviewMemorySource_Factory;
import com.elbevia.app.data.redwood.sources.StarterSetDatabaseSource;
import com.elbevia.app.data.redwood.sources.StarterSetMemorySource;
import com.elbevia.app.data.sources.StatsNetworkSource;
import com.elbevia.app.data.sources.StatsNetworkSource_Factory;
import com.elbevia.app.data.sources.brands.BrandsNetworkSource;
import com.elbevia.app.data.sources.brands.BrandsNetworkSource_Factory;
import com.elbevia.app.data.sources.products.ProductsDatabaseSource;
import com.elbevia.app.data.sources.products.ProductsDatabaseSource_Factory;
import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.data.sources.products.ProductsNetworkSource_Factory;
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.storefront.StorefrontNetworkSource;
import com.elbevia.app.data.sources.storefront.StorefrontNetworkSource_Factory;
import com.elbevia.app.data.sources.survey.CustomerAnswersNetworkSource;
import com.elbevia.app.data.sources.survey.CustomerAnswersNetworkSource_Factory;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyMemorySource;
import com.elbevia.app.data.sources.survey.SurveyMemorySource_Factory;
import com.elbevia.app.data.sources.survey.SurveyNetworkSource;
import com.elbevia.app.data.sources.survey.SurveyNetworkSource_Factory;
import com.elbevia.app.data.sources.users.UsersDatabaseSource;
import com.elbevia.app.data.sources.users.UsersDatabaseSource_Factory;
import com.elbevia.app.data.sources.users.UsersMemorySource;
import com.elbevia.app.data.sources.users.UsersMemorySource_Factory;
import com.elbevia.app.data.sources.users.UsersNetworkSource;
import com.elbevia.app.di.module.ApplicationModule;
import com.elbevia.app.di.module.ApplicationModule_GetLocaleFactory;
import com.elbevia.app.di.module.ApplicationModule_ProvideAdjustConfigFactory;
import com.elbevia.app.di.module.ApplicationModule_ProvideApplicationFactory;
import com.elbevia.app.di.module.ApplicationModule_ProvideContextFactory;
import com.elbevia.app.di.module.DataLayerModule;
import com.elbevia.app.di.module.DataLayerModule_ProductReviewRepositoryFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideAdjustDataStoreContractFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideBrandDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideCartDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideCreditsConfigFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideCurrentBoxUsecaseFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideCustomerDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideDLEDataStoreContractFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideExpressCheckoutDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideHowItWorksDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideLikesNetworkSourceFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideLocalStorageDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideLoginUseCaseFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideLogoutUseCaseFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideMarketModuleDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideNewPurchaseUseCaseFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideOrderDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvidePlanDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvidePlanPreviewDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideProductFeedbackDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideProductsDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideProfileDataStoreContractFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideRealmFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideRemoveReasonDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideReviewServiceFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStandaloneCartDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStarterSetDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStarterSetDatabaseSourceFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStarterSetMemorySourceFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStatsDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStoreCatalogRepositoryFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideStorefrontDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideSurveyDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideUsersDataStoreFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvideUsersNetworkSourceFactory;
import com.elbevia.app.di.module.DataLayerModule_ProvidesApplicationPreferencesFactory;
import com.elbevia.app.di.module.NetModule;
import com.elbevia.app.di.module.NetModule_ProvideAuthAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideBootstrapAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideBrandAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideCheckoutAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideCookieStoreFactory;
import com.elbevia.app.di.module.NetModule_ProvideCreditsAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideDleAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideDynamicProductsAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideFiltersAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideFingerprintAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideGiftAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideGiftDescriptionAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideGsonFactory;
import com.elbevia.app.di.module.NetModule_ProvideHaloAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideHowItWorksAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideHttpCacheFactory;
import com.elbevia.app.di.module.NetModule_ProvideMarketingModuleAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideOkHttpClientBaseFactory;
import com.elbevia.app.di.module.NetModule_ProvideOkHttpClientFactory;
import com.elbevia.app.di.module.NetModule_ProvideOkHttpClientForFaceMiddlewareFactory;
import com.elbevia.app.di.module.NetModule_ProvidePayPalAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideProductSetAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideProductsAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideRedwoodAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideReferralServiceFactory;
import com.elbevia.app.di.module.NetModule_ProvideRemovalReasonAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitBuilderFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitBuilderWithoutGsonFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitForAssetsFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitForFaceMiddlewareFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitForFingerprintFactory;
import com.elbevia.app.di.module.NetModule_ProvideRetrofitForRailsSiteFactory;
import com.elbevia.app.di.module.NetModule_ProvideReviewAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideSimpleApiFactory;
import com.elbevia.app.di.module.NetModule_ProvideStatsAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideStoreCatalogAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideStorefrontAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideSubscriptionAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideSurveyAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvideUserInfoAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvidesCustomerAnswerAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvidesFeedbackAPIFactory;
import com.elbevia.app.di.module.NetModule_ProvidesProfileApiFactory;
import com.elbevia.app.di.module.NetModule_ProvidesQuestionsApiFactory;
import com.elbevia.app.di.module.ShopModule;
import com.elbevia.app.di.module.ShopModule_ProvideDSCShopFactory;
import com.elbevia.app.di.module.oc.OCDataLayerModule;
import com.elbevia.app.di.module.oc.OCDataLayerModule_ProvidesOCRepoFactory;
import com.elbevia.app.di.module.oc.OCNetModule;
import com.elbevia.app.di.module.oc.OCNetModule_ProvideOkhttpClientFactory;
import com.elbevia.app.di.module.oc.OCNetModule_ProvideRetrofitFactory;
import com.elbevia.app.di.module.oc.OCNetModule_ProvidesOCApiFactory;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase_Factory;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;
import com.elbevia.app.domain.network.CheckoutAPI;
import com.elbevia.app.domain.network.GiftAPI;
import com.elbevia.app.domain.network.GiftDescriptionAPI;
import com.elbevia.app.domain.network.PayPalAPI;
import com.elbevia.app.domain.network.users.SubscriptionAPI;
import com.elbevia.app.like_dislike.api.FeedbackAPI;
import com.elbevia.app.like_dislike.data.FeedbackNetworkSource;
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStoreContract;
import com.elbevia.app.network.api.CreditsAPI;
import com.elbevia.app.network.api.FiltersAPI;
import com.elbevia.app.network.api.ReferralAPI;
import com.elbevia.app.network.api.ReviewAPI;
import com.elbevia.app.network.api.SimpleAPI;
import com.elbevia.app.oc.api.OCApi;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.profile.api.ProfileAPI;
import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.data.sources.ProfileMemorySource_Factory;
import com.elbevia.app.profile.data.sources.ProfileNetworkSource;
import com.elbevia.app.profile.data.sources.ProfileNetworkSource_Factory;
import com.elbevia.app.service.CreditsConfig;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.shop.BootstrapAPI;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.moltres.data.api.StoreCatalogAPI;
import com.elbevia.moltres.data.db.StoreCatalogDatabaseSource_Factory;
import com.elbevia.moltres.data.network.ProductReviewNetworkSource;
import com.elbevia.moltres.data.network.ProductReviewNetworkSource_Factory;
import com.elbevia.moltres.data.network.StoreCatalogNetworkSource;
import com.elbevia.moltres.data.network.StoreCatalogNetworkSource_Factory;
import com.elbevia.moltres.data.repository.ProductReviewRepositoryContract;
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.net.CookieStore;
import java.util.Locale;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements DataLayerComponent by keeping one Provider field per binding. Cached instances belong
 * to one component object, because each DoubleCheck wrapper is an instance field. Two components
 * built by the Builder therefore keep separate caches, and scoped objects such as the cookie store
 * or the preferences exist once per component, not once per process.
 */
public final class DaggerDataLayerComponent implements DataLayerComponent {
  /**
   * Only initialize and initialize2 assign the provider fields, and both run during construction;
   * no other method assigns them. Each factory call receives the value a field holds at that
   * moment, so a provider has to be set before any line that passes it to another factory.
   */
  private Provider<ApplicationPreferences> providesApplicationPreferencesProvider;
  private Provider<Context> provideContextProvider;
  private Provider<ReviewService> provideReviewServiceProvider;
  private Provider<ReviewAPI> provideReviewAPIProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<CookieStore> provideCookieStoreProvider;
  /**
   * Main HTTP client, built from the shared preferences and the scoped cookie store. It feeds the
   * Gson-based Retrofit builder and, in initialize2, the stats API. Because the cookie store is
   * scoped, this client and the login and logout use cases receive the same CookieStore instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<ProfileDataStoreContract> provideProfileDataStoreContractProvider;
  private Provider<ProfileNetworkSource> profileNetworkSourceProvider;
  private Provider<ProfileAPI> providesProfileApiProvider;
  /**
   * Scoped Retrofit that backs thirteen APIs: profile, user info, Redwood, auth, subscription,
   * PayPal, gift, checkout, questions, feedback, dynamic products, removal reason and customer
   * answer. All of them therefore share one Retrofit instance, the main OkHttp client and its
   * cookie store.
   */
  private Provider<Retrofit> provideRetrofitForRailsSiteProvider;
  /**
   * Not wrapped in DoubleCheck, so each consumer's get() asks the module again. Its consumers are
   * the RailsSite, face-middleware and assets Retrofits and the referral and simple APIs.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
  private Provider<UserInfoAPI> provideUserInfoAPIProvider;
  private Provider<FingerprintAPI> provideFingerprintAPIProvider;
  private Provider<Retrofit> provideRetrofitForFingerprintProvider;
  /**
   * Scoped, unlike the Gson builder above. The fingerprint Retrofit and the Halo API therefore
   * receive the same Retrofit.Builder object.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderWithoutGsonProvider;
  private Provider<UsersNetworkSource> provideUsersNetworkSourceProvider;
  private Provider<UsersDatabaseSource> usersDatabaseSourceProvider;
  private Provider<UsersMemorySource> usersMemorySourceProvider;
  private Provider<UsersDataStoreContract> provideUsersDataStoreProvider;
  private Provider<ExpressCheckoutDataStoreContract> provideExpressCheckoutDataStoreProvider;
  private Provider<ProductsDatabaseSource> productsDatabaseSourceProvider;
  /**
   * Second client, built from the preferences only and without the cookie store. Together with the
   * Gson builder, it feeds the face-middleware Retrofit. That Retrofit backs nine APIs: products,
   * product set, store catalog, marketing module, bootstrap, how it works, storefront, brand and
   * survey.
   */
  private Provider<OkHttpClient> provideOkHttpClientForFaceMiddlewareProvider;
  private Provider<Retrofit> provideRetrofitForFaceMiddlewareProvider;
  private Provider<ProductsAPI> provideProductsAPIProvider;
  private Provider<ProductSetAPI> provideProductSetAPIProvider;
  private Provider<RedwoodAPI> provideRedwoodAPIProvider;
  private Provider<ProductsNetworkSource> productsNetworkSourceProvider;
  private Provider<ProductsDataStoreContract> provideProductsDataStoreProvider;
  private Provider<CreditsConfig> provideCreditsConfigProvider;
  private Provider<CreditsAPI> provideCreditsAPIProvider;
  /**
   * Client whose factory takes no other binding. It feeds the assets Retrofit, which backs the
   * credits, gift description, DLE static and filters APIs.
   */
  private Provider<OkHttpClient> provideOkHttpClientBaseProvider;
  private Provider<Retrofit> provideRetrofitForAssetsProvider;
  private Provider<AuthAPI> provideAuthAPIProvider;
  private Provider<SubscriptionAPI> provideSubscriptionAPIProvider;
  private Provider<PayPalAPI> providePayPalAPIProvider;
  private Provider<GiftDescriptionAPI> provideGiftDescriptionAPIProvider;
  private Provider<GiftAPI> provideGiftAPIProvider;
  private Provider<CheckoutAPI> provideCheckoutAPIProvider;
  private Provider<ReferralAPI> provideReferralServiceProvider;
  private Provider<SimpleAPI> provideSimpleApiProvider;
  private Provider<CustomerNetworkSource> customerNetworkSourceProvider;
  private Provider<CustomerMemorySource> customerMemorySourceProvider;
  private Provider<QuestionsAPI> providesQuestionsApiProvider;
  private Provider<PlanNetworkSource> planNetworkSourceProvider;
  private Provider<PlanMemorySource> planMemorySourceProvider;
  /**
   * Scoped plan data store contract, shared by the customer data store and the login use case. It
   * is a separate binding from the unscoped planDataStoreProvider below and from what
   * injectPlanDataStore returns.
   */
  private Provider<PlanDataStoreContract> providePlanDataStoreProvider;
  private Provider<CustomerDataStoreContract> provideCustomerDataStoreProvider;
  private Provider<CartDataStore> provideCartDataStoreProvider;
  private Provider<PlanPreviewDataStoreContract> providePlanPreviewDataStoreProvider;
  private Provider<Realm> provideRealmProvider;
  private Provider<StarterSetDatabaseSource> provideStarterSetDatabaseSourceProvider;
  private Provider<StarterSetMemorySource> provideStarterSetMemorySourceProvider;
  private Provider<StarterSetDataStoreContract> provideStarterSetDataStoreProvider;
  private Provider<OrderNetworkSource> orderNetworkSourceProvider;
  private Provider<OrderMemorySource> orderMemorySourceProvider;
  private Provider<OrderDataStoreContract> provideOrderDataStoreProvider;
  private Provider<StoreCatalogAPI> provideStoreCatalogAPIProvider;
  private Provider<StoreCatalogNetworkSource> storeCatalogNetworkSourceProvider;
  private Provider<StoreCatalogRepositoryContract> provideStoreCatalogRepositoryProvider;
  private Provider<LoginUseCase> provideLoginUseCaseProvider;
  private Provider<FeedbackAPI> providesFeedbackAPIProvider;
  private Provider<FeedbackNetworkSource> provideLikesNetworkSourceProvider;
  private Provider<ProductFeedbackDataStoreContract> provideProductFeedbackDataStoreProvider;
  /**
   * Unscoped provider that builds a PlanDataStore from the plan network and memory sources. The
   * logout use case receives this one, while login receives the scoped
   * providePlanDataStoreProvider. Both are fed the same scoped plan memory source.
   */
  private Provider<PlanDataStore> planDataStoreProvider;
  private Provider<LogoutUseCase> provideLogoutUseCaseProvider;
  private Provider<NewPurchaseUseCase> provideNewPurchaseUseCaseProvider;
  /**
   * Cache, client, Retrofit, API and repository for the OC chain. This chain has its own OkHttp
   * client, built on the HTTP cache, but it reuses the shared Gson and preferences.
   */
  private Provider<Cache> provideHttpCacheProvider;
  private Provider<OkHttpClient> provideOkhttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<OCApi> providesOCApiProvider;
  private Provider<OCRepoContract> providesOCRepoProvider;
  private Provider<DynamicProductsAPI> provideDynamicProductsAPIProvider;
  private Provider<DLEStaticAPI> provideDleAPIProvider;
  private Provider<DLEDataStoreContract> provideDLEDataStoreContractProvider;
  private Provider<DLEMarketingModuleAPI> provideMarketingModuleAPIProvider;
  private Provider<MarketModuleMemorySource> marketModuleMemorySourceProvider;
  private Provider<MarketModuleNetworkSource> marketModuleNetworkSourceProvider;
  private Provider<MarketingModuleDataStoreContract> provideMarketModuleDataStoreProvider;
  private Provider<CurrentBoxUseCase> provideCurrentBoxUsecaseProvider;
  private Provider<CartNetworkSource> cartNetworkSourceProvider;
  private Provider<OrderUseCase> orderUseCaseProvider;
  private Provider<StandaloneCartUseCase> provideStandaloneCartDataStoreProvider;
  private Provider<BootstrapAPI> provideBootstrapAPIProvider;
  private Provider<HowItWorksAPI> provideHowItWorksAPIProvider;
  private Provider<HowItWorksDataStoreContract> provideHowItWorksDataStoreProvider;
  private Provider<StorefrontAPI> provideStorefrontAPIProvider;
  private Provider<StorefrontNetworkSource> storefrontNetworkSourceProvider;
  private Provider<StorefrontDataStoreContract> provideStorefrontDataStoreProvider;
  private Provider<LocalStorageDataStoreContract> provideLocalStorageDataStoreProvider;
  private Provider<HaloAPI> provideHaloAPIProvider;
  private Provider<BrandAPI> provideBrandAPIProvider;
  private Provider<FiltersAPI> provideFiltersAPIProvider;
  private Provider<BrandsNetworkSource> brandsNetworkSourceProvider;
  private Provider<BrandsDataStoreContract> provideBrandDataStoreProvider;
  private Provider<RemovalReasonAPI> provideRemovalReasonAPIProvider;
  private Provider<RemoveReasonDataStoreContract> provideRemoveReasonDataStoreProvider;
  private Provider<SurveyAPI> provideSurveyAPIProvider;
  private Provider<SurveyNetworkSource> surveyNetworkSourceProvider;
  private Provider<CustomerAnswerAPI> providesCustomerAnswerAPIProvider;
  private Provider<CustomerAnswersNetworkSource> customerAnswersNetworkSourceProvider;
  private Provider<SurveyMemorySource> surveyMemorySourceProvider;
  private Provider<SurveyDataStoreContract> provideSurveyDataStoreProvider;
  private Provider<AdjustConfig> provideAdjustConfigProvider;
  private Provider<AdjustDataStoreContract> provideAdjustDataStoreContractProvider;
  private Provider<StatsAPI> provideStatsAPIProvider;
  private Provider<StatsNetworkSource> statsNetworkSourceProvider;
  private Provider<StatsDataStoreContract> provideStatsDataStoreProvider;
  private Provider<ProductReviewNetworkSource> productReviewNetworkSourceProvider;
  private Provider<ProductReviewRepositoryContract> productReviewRepositoryProvider;

  /**
   * Kept after construction because injectContext, provideLocale and provideDSCShop call the
   * module's static provision methods directly instead of going through a provider.
   */
  private final ApplicationModule applicationModule;

  /**
   * Kept only for provideDSCShop, which builds a DSCShop on each call. The other modules are
   * needed only while initialize and initialize2 run.
   */
  private final ShopModule shopModule;

  /**
   * Private, so only Builder.build creates instances, always with all six modules non-null.
   * initialize must run before initialize2, because initialize2 reads provideContextProvider,
   * provideGsonProvider, provideOkHttpClientProvider and provideReviewAPIProvider, which
   * initialize assigns. Swapping the two calls would hand those factories null fields.
   */
  private DaggerDataLayerComponent(ApplicationModule applicationModuleParam,
      NetModule netModuleParam,
      DataLayerModule dataLayerModuleParam,
      OCNetModule oCNetModuleParam,
      OCDataLayerModule oCDataLayerModuleParam,
      ShopModule shopModuleParam) {
    this.applicationModule = applicationModuleParam;
    this.shopModule = shopModuleParam;
    initialize(applicationModuleParam, netModuleParam, dataLayerModuleParam, oCNetModuleParam, oCDataLayerModuleParam, shopModuleParam);
    initialize2(applicationModuleParam, netModuleParam, dataLayerModuleParam, oCNetModuleParam, oCDataLayerModuleParam, shopModuleParam);
  }

  /**
   * Entry point for building a component. See Builder.build for which modules are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh PlanNetworkSource on every call, wrapped around the scoped Redwood and
   * Questions API instances, so the network source is new but the APIs are shared. Only
   * injectPlanDataStore uses it, and it reads provider fields, so it is meaningful only after
   * construction.
   */
  private PlanNetworkSource getPlanNetworkSource() {
    return new PlanNetworkSource(
        provideRedwoodAPIProvider.get(),
        providesQuestionsApiProvider.get()
    );
  }

  /**
   * First wiring pass, in dependency order. For example, the auth API at the login step needs the
   * RailsSite Retrofit, which needs the Gson builder, which needs the main client, which needs the
   * cookie store, which needs the preferences, which need the context. Each of those is assigned
   * on an earlier line.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam, final NetModule netModuleParam, final DataLayerModule dataLayerModuleParam, final OCNetModule oCNetModuleParam, final OCDataLayerModule oCDataLayerModuleParam, final ShopModule shopModuleParam) {
    // Context provider, left unwrapped so every get() asks the module. It comes first because the
    // preferences, the review API, Realm, local storage and, in initialize2, the Adjust config are
    // all built from it.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // One scoped preferences object. It is shared by the cookie store, both cookie- and
    // middleware-client factories, the three users bindings, the customer store, the OC repo and
    // provideDSCShop.
    this.providesApplicationPreferencesProvider = DoubleCheck.provider(DataLayerModule_ProvidesApplicationPreferencesFactory.create(dataLayerModuleParam, provideContextProvider));
    // The review API is built straight from the context, not from any Retrofit here. The review
    // service and, in initialize2, the product review network source both receive this one scoped
    // instance.
    this.provideReviewAPIProvider = DoubleCheck.provider(NetModule_ProvideReviewAPIFactory.create(netModuleParam, provideContextProvider));
    this.provideReviewServiceProvider = DoubleCheck.provider(DataLayerModule_ProvideReviewServiceFactory.create(dataLayerModuleParam, provideReviewAPIProvider));
    // Scoped Gson, shared by the Retrofit builder here, the OC Retrofit and the stats API in
    // initialize2.
    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(netModuleParam));
    this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
    // Scoped cookie store built from the application and the preferences. The same instance
    // reaches the main client, the login and logout use cases and injectCookieStore.
    this.provideCookieStoreProvider = DoubleCheck.provider(NetModule_ProvideCookieStoreFactory.create(netModuleParam, provideApplicationProvider, providesApplicationPreferencesProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientFactory.create(netModuleParam, providesApplicationPreferencesProvider, provideCookieStoreProvider));
    this.provideRetrofitBuilderProvider = NetModule_ProvideRetrofitBuilderFactory.create(netModuleParam, provideGsonProvider, provideOkHttpClientProvider);
    this.provideRetrofitForRailsSiteProvider = DoubleCheck.provider(NetModule_ProvideRetrofitForRailsSiteFactory.create(netModuleParam, provideRetrofitBuilderProvider));
    this.providesProfileApiProvider = DoubleCheck.provider(NetModule_ProvidesProfileApiFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.profileNetworkSourceProvider = ProfileNetworkSource_Factory.create(providesProfileApiProvider);
    // Both sources are unscoped, including the memory source created inline. Because the profile
    // store is scoped, it requests each source once when first built. The logout use case receives
    // this same store.
    this.provideProfileDataStoreContractProvider = DoubleCheck.provider(DataLayerModule_ProvideProfileDataStoreContractFactory.create(dataLayerModuleParam, profileNetworkSourceProvider, ProfileMemorySource_Factory.create()));
    this.provideUserInfoAPIProvider = DoubleCheck.provider(NetModule_ProvideUserInfoAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideRetrofitBuilderWithoutGsonProvider = DoubleCheck.provider(NetModule_ProvideRetrofitBuilderWithoutGsonFactory.create(netModuleParam, provideOkHttpClientProvider));
    this.provideRetrofitForFingerprintProvider = DoubleCheck.provider(NetModule_ProvideRetrofitForFingerprintFactory.create(netModuleParam, provideRetrofitBuilderWithoutGsonProvider, provideOkHttpClientProvider));
    this.provideFingerprintAPIProvider = DoubleCheck.provider(NetModule_ProvideFingerprintAPIFactory.create(netModuleParam, provideRetrofitForFingerprintProvider));
    // Scoped users network source. It needs the user info API, the preferences and the fingerprint
    // API, so the fingerprint Retrofit chain just above must already be assigned.
    this.provideUsersNetworkSourceProvider = DoubleCheck.provider(DataLayerModule_ProvideUsersNetworkSourceFactory.create(dataLayerModuleParam, provideUserInfoAPIProvider, providesApplicationPreferencesProvider, provideFingerprintAPIProvider));
    this.usersDatabaseSourceProvider = UsersDatabaseSource_Factory.create(providesApplicationPreferencesProvider);
    this.usersMemorySourceProvider = DoubleCheck.provider(UsersMemorySource_Factory.create());
    // Combines the network, database and memory sources with the preferences into one scoped users
    // store. The customer store, login, logout, the order use case and the standalone cart all
    // receive it.
    this.provideUsersDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideUsersDataStoreFactory.create(dataLayerModuleParam, providesApplicationPreferencesProvider, provideUsersNetworkSourceProvider, usersDatabaseSourceProvider, usersMemorySourceProvider));
    this.provideExpressCheckoutDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideExpressCheckoutDataStoreFactory.create(dataLayerModuleParam));
    this.productsDatabaseSourceProvider = DoubleCheck.provider(ProductsDatabaseSource_Factory.create());
    this.provideOkHttpClientForFaceMiddlewareProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientForFaceMiddlewareFactory.create(netModuleParam, providesApplicationPreferencesProvider));
    this.provideRetrofitForFaceMiddlewareProvider = DoubleCheck.provider(NetModule_ProvideRetrofitForFaceMiddlewareFactory.create(netModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientForFaceMiddlewareProvider));
    this.provideProductsAPIProvider = DoubleCheck.provider(NetModule_ProvideProductsAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.provideProductSetAPIProvider = DoubleCheck.provider(NetModule_ProvideProductSetAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.provideRedwoodAPIProvider = DoubleCheck.provider(NetModule_ProvideRedwoodAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    // Unscoped, and its only consumer is the scoped products store. It mixes APIs from two
    // Retrofits: products and product set go through face middleware, and Redwood goes through
    // RailsSite.
    this.productsNetworkSourceProvider = ProductsNetworkSource_Factory.create(provideProductsAPIProvider, provideProductSetAPIProvider, provideRedwoodAPIProvider);
    this.provideProductsDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideProductsDataStoreFactory.create(dataLayerModuleParam, productsDatabaseSourceProvider, productsNetworkSourceProvider));
    this.provideOkHttpClientBaseProvider = DoubleCheck.provider(NetModule_ProvideOkHttpClientBaseFactory.create(netModuleParam));
    this.provideRetrofitForAssetsProvider = DoubleCheck.provider(NetModule_ProvideRetrofitForAssetsFactory.create(netModuleParam, provideRetrofitBuilderProvider, provideOkHttpClientBaseProvider));
    this.provideCreditsAPIProvider = DoubleCheck.provider(NetModule_ProvideCreditsAPIFactory.create(netModuleParam, provideRetrofitForAssetsProvider));
    // The credits config sits at the end of a four-step chain: base client, assets Retrofit,
    // credits API, config. All four are scoped, so the chain is built once, when the config is
    // first requested.
    this.provideCreditsConfigProvider = DoubleCheck.provider(DataLayerModule_ProvideCreditsConfigFactory.create(dataLayerModuleParam, provideCreditsAPIProvider));
    this.provideAuthAPIProvider = DoubleCheck.provider(NetModule_ProvideAuthAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideSubscriptionAPIProvider = DoubleCheck.provider(NetModule_ProvideSubscriptionAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.providePayPalAPIProvider = DoubleCheck.provider(NetModule_ProvidePayPalAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideGiftDescriptionAPIProvider = DoubleCheck.provider(NetModule_ProvideGiftDescriptionAPIFactory.create(netModuleParam, provideRetrofitForAssetsProvider));
    this.provideGiftAPIProvider = DoubleCheck.provider(NetModule_ProvideGiftAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideCheckoutAPIProvider = DoubleCheck.provider(NetModule_ProvideCheckoutAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideReferralServiceProvider = DoubleCheck.provider(NetModule_ProvideReferralServiceFactory.create(netModuleParam, provideRetrofitBuilderProvider));
    this.provideSimpleApiProvider = DoubleCheck.provider(NetModule_ProvideSimpleApiFactory.create(netModuleParam, provideRetrofitBuilderProvider));
    this.customerNetworkSourceProvider = CustomerNetworkSource_Factory.create(provideRedwoodAPIProvider);
    this.customerMemorySourceProvider = DoubleCheck.provider(CustomerMemorySource_Factory.create());
    this.providesQuestionsApiProvider = DoubleCheck.provider(NetModule_ProvidesQuestionsApiFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    // Unscoped, with two consumers: the scoped plan store and the unscoped planDataStoreProvider.
    // Each creation of the latter therefore gets a new network source.
    this.planNetworkSourceProvider = PlanNetworkSource_Factory.create(provideRedwoodAPIProvider, providesQuestionsApiProvider);
    this.planMemorySourceProvider = DoubleCheck.provider(PlanMemorySource_Factory.create());
    this.providePlanDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvidePlanDataStoreFactory.create(dataLayerModuleParam, planNetworkSourceProvider, planMemorySourceProvider));
    // The customer store depends on the users store, the preferences and the scoped plan store, so
    // all three must be assigned above this line.
    this.provideCustomerDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideCustomerDataStoreFactory.create(dataLayerModuleParam, customerNetworkSourceProvider, customerMemorySourceProvider, provideUsersDataStoreProvider, providesApplicationPreferencesProvider, providePlanDataStoreProvider));
    // The cart database source factory is created inline and unscoped. The cart store is scoped,
    // so it asks for the source once.
    this.provideCartDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideCartDataStoreFactory.create(dataLayerModuleParam, CartDatabaseSource_Factory.create()));
    this.providePlanPreviewDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvidePlanPreviewDataStoreFactory.create(dataLayerModuleParam, PlanPreviewDatabaseSource_Factory.create(), PlanPreviewMemorySource_Factory.create()));
    // Scoped Realm built from the context. In this graph, the starter set database source is its
    // only consumer.
    this.provideRealmProvider = DoubleCheck.provider(DataLayerModule_ProvideRealmFactory.create(dataLayerModuleParam, provideContextProvider));
    this.provideStarterSetDatabaseSourceProvider = DoubleCheck.provider(DataLayerModule_ProvideStarterSetDatabaseSourceFactory.create(dataLayerModuleParam, provideRealmProvider));
    this.provideStarterSetMemorySourceProvider = DoubleCheck.provider(DataLayerModule_ProvideStarterSetMemorySourceFactory.create(dataLayerModuleParam));
    this.provideStarterSetDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideStarterSetDataStoreFactory.create(dataLayerModuleParam, provideStarterSetDatabaseSourceProvider, provideStarterSetMemorySourceProvider));
    this.orderNetworkSourceProvider = OrderNetworkSource_Factory.create(provideRedwoodAPIProvider);
    this.orderMemorySourceProvider = DoubleCheck.provider(OrderMemorySource_Factory.create());
    this.provideOrderDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideOrderDataStoreFactory.create(dataLayerModuleParam, orderNetworkSourceProvider, orderMemorySourceProvider));
    this.provideStoreCatalogAPIProvider = DoubleCheck.provider(NetModule_ProvideStoreCatalogAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.storeCatalogNetworkSourceProvider = StoreCatalogNetworkSource_Factory.create(provideStoreCatalogAPIProvider);
    // The store catalog repository combines an inline database source with a network source. The
    // network source uses the face-middleware store catalog API, so login's dependency on this
    // repository also reaches the middleware client.
    this.provideStoreCatalogRepositoryProvider = DoubleCheck.provider(DataLayerModule_ProvideStoreCatalogRepositoryFactory.create(dataLayerModuleParam, StoreCatalogDatabaseSource_Factory.create(), storeCatalogNetworkSourceProvider));
    // Login takes eleven providers, all assigned above. Its first get() builds every one of them
    // that is not yet cached, which can build most of the network stack at once.
    this.provideLoginUseCaseProvider = DoubleCheck.provider(DataLayerModule_ProvideLoginUseCaseFactory.create(dataLayerModuleParam, provideAuthAPIProvider, provideFingerprintAPIProvider, provideUsersDataStoreProvider, provideCookieStoreProvider, provideCustomerDataStoreProvider, provideCartDataStoreProvider, providePlanPreviewDataStoreProvider, provideStarterSetDataStoreProvider, providePlanDataStoreProvider, provideOrderDataStoreProvider, provideStoreCatalogRepositoryProvider));
    this.providesFeedbackAPIProvider = DoubleCheck.provider(NetModule_ProvidesFeedbackAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideLikesNetworkSourceProvider = DoubleCheck.provider(DataLayerModule_ProvideLikesNetworkSourceFactory.create(dataLayerModuleParam, providesFeedbackAPIProvider));
    this.provideProductFeedbackDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideProductFeedbackDataStoreFactory.create(dataLayerModuleParam, provideLikesNetworkSourceProvider));
    // Unscoped plan data store that reuses the plan network and memory source providers. See the
    // field comment for how it differs from the scoped plan store.
    this.planDataStoreProvider = PlanDataStore_Factory.create(planNetworkSourceProvider, planMemorySourceProvider);
    // Logout also takes eleven providers. It shares the cookie store, the users, customer, cart,
    // order, plan preview and starter set stores and the fingerprint API with login, while its
    // profile, feedback and plan stores differ from login's inputs.
    this.provideLogoutUseCaseProvider = DoubleCheck.provider(DataLayerModule_ProvideLogoutUseCaseFactory.create(dataLayerModuleParam, provideUsersDataStoreProvider, provideProductFeedbackDataStoreProvider, provideCookieStoreProvider, provideCustomerDataStoreProvider, provideCartDataStoreProvider, planDataStoreProvider, provideOrderDataStoreProvider, provideProfileDataStoreContractProvider, providePlanPreviewDataStoreProvider, provideStarterSetDataStoreProvider, provideFingerprintAPIProvider));
    // This factory takes no other binding.
    this.provideNewPurchaseUseCaseProvider = DoubleCheck.provider(DataLayerModule_ProvideNewPurchaseUseCaseFactory.create(dataLayerModuleParam));
    // The HTTP cache is built from the application and feeds only the OC client, so the main and
    // face-middleware clients built above are not given this cache here.
    this.provideHttpCacheProvider = DoubleCheck.provider(NetModule_ProvideHttpCacheFactory.create(netModuleParam, provideApplicationProvider));
    this.provideOkhttpClientProvider = DoubleCheck.provider(OCNetModule_ProvideOkhttpClientFactory.create(oCNetModuleParam, provideHttpCacheProvider));
    this.provideRetrofitProvider = DoubleCheck.provider(OCNetModule_ProvideRetrofitFactory.create(oCNetModuleParam, provideGsonProvider, provideOkhttpClientProvider));
    this.providesOCApiProvider = DoubleCheck.provider(OCNetModule_ProvidesOCApiFactory.create(oCNetModuleParam, provideRetrofitProvider));
    // The OC repository combines the OC API with the shared preferences.
    this.providesOCRepoProvider = DoubleCheck.provider(OCDataLayerModule_ProvidesOCRepoFactory.create(oCDataLayerModuleParam, providesOCApiProvider, providesApplicationPreferencesProvider));
    this.provideDynamicProductsAPIProvider = DoubleCheck.provider(NetModule_ProvideDynamicProductsAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideDleAPIProvider = DoubleCheck.provider(NetModule_ProvideDleAPIFactory.create(netModuleParam, provideRetrofitForAssetsProvider));
    this.provideDLEDataStoreContractProvider = DoubleCheck.provider(DataLayerModule_ProvideDLEDataStoreContractFactory.create(dataLayerModuleParam, provideDleAPIProvider));
    this.provideMarketingModuleAPIProvider = DoubleCheck.provider(NetModule_ProvideMarketingModuleAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    // Memory source and cache are both unscoped. The scoped marketing store requests the memory
    // source once when it is first built, so one cache exists per marketing store.
    this.marketModuleMemorySourceProvider = MarketModuleMemorySource_Factory.create(MarketingModuleCache_Factory.create());
    this.marketModuleNetworkSourceProvider = MarketModuleNetworkSource_Factory.create(provideMarketingModuleAPIProvider);
    this.provideMarketModuleDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideMarketModuleDataStoreFactory.create(dataLayerModuleParam, marketModuleMemorySourceProvider, marketModuleNetworkSourceProvider));
    this.cartNetworkSourceProvider = CartNetworkSource_Factory.create(provideRedwoodAPIProvider);
    // Unscoped, and its only consumer is the scoped standalone cart. It receives the shared order,
    // products and users stores.
    this.orderUseCaseProvider = OrderUseCase_Factory.create(provideOrderDataStoreProvider, provideProductsDataStoreProvider, provideUsersDataStoreProvider);
    // Scoped, but stored in a field whose name says data store while its type is
    // StandaloneCartUseCase. It combines the cart store, the cart network source, the products,
    // customer and users stores, and the order use case.
    this.provideStandaloneCartDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideStandaloneCartDataStoreFactory.create(dataLayerModuleParam, provideCartDataStoreProvider, cartNetworkSourceProvider, provideProductsDataStoreProvider, provideCustomerDataStoreProvider, orderUseCaseProvider, provideUsersDataStoreProvider));
    // Needs the login and logout use cases and the standalone cart assigned above. Because all are
    // scoped, this use case holds the same instances that the inject methods return.
    this.provideCurrentBoxUsecaseProvider = DoubleCheck.provider(DataLayerModule_ProvideCurrentBoxUsecaseFactory.create(dataLayerModuleParam, provideProductsDataStoreProvider, provideLoginUseCaseProvider, provideLogoutUseCaseProvider, provideNewPurchaseUseCaseProvider, provideStandaloneCartDataStoreProvider));
    this.provideBootstrapAPIProvider = DoubleCheck.provider(NetModule_ProvideBootstrapAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.provideHowItWorksAPIProvider = DoubleCheck.provider(NetModule_ProvideHowItWorksAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    // Each of these stores wraps one API or source and is scoped, so its API is requested once.
    this.provideHowItWorksDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideHowItWorksDataStoreFactory.create(dataLayerModuleParam, provideHowItWorksAPIProvider));
    this.provideStorefrontAPIProvider = DoubleCheck.provider(NetModule_ProvideStorefrontAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.storefrontNetworkSourceProvider = StorefrontNetworkSource_Factory.create(provideStorefrontAPIProvider);
    this.provideStorefrontDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideStorefrontDataStoreFactory.create(dataLayerModuleParam, storefrontNetworkSourceProvider));
    this.provideLocalStorageDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideLocalStorageDataStoreFactory.create(dataLayerModuleParam, provideContextProvider));
    // Built from the shared Gson-free builder, with no Retrofit binding in between, unlike the
    // other APIs.
    this.provideHaloAPIProvider = DoubleCheck.provider(NetModule_ProvideHaloAPIFactory.create(netModuleParam, provideRetrofitBuilderWithoutGsonProvider));
    this.provideBrandAPIProvider = DoubleCheck.provider(NetModule_ProvideBrandAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.provideFiltersAPIProvider = DoubleCheck.provider(NetModule_ProvideFiltersAPIFactory.create(netModuleParam, provideRetrofitForAssetsProvider));
    // Combines the face-middleware brand API with the assets filters API, so brand data uses two
    // different clients.
    this.brandsNetworkSourceProvider = BrandsNetworkSource_Factory.create(provideBrandAPIProvider, provideFiltersAPIProvider);
    this.provideBrandDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideBrandDataStoreFactory.create(dataLayerModuleParam, brandsNetworkSourceProvider));
    this.provideRemovalReasonAPIProvider = DoubleCheck.provider(NetModule_ProvideRemovalReasonAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.provideRemoveReasonDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideRemoveReasonDataStoreFactory.create(dataLayerModuleParam, provideRemovalReasonAPIProvider));
    this.provideSurveyAPIProvider = DoubleCheck.provider(NetModule_ProvideSurveyAPIFactory.create(netModuleParam, provideRetrofitForFaceMiddlewareProvider));
    this.surveyNetworkSourceProvider = SurveyNetworkSource_Factory.create(provideSurveyAPIProvider);
    this.providesCustomerAnswerAPIProvider = DoubleCheck.provider(NetModule_ProvidesCustomerAnswerAPIFactory.create(netModuleParam, provideRetrofitForRailsSiteProvider));
    this.customerAnswersNetworkSourceProvider = CustomerAnswersNetworkSource_Factory.create(providesCustomerAnswerAPIProvider);
    // Receives the same scoped survey API as the survey network source on the line above.
    this.surveyMemorySourceProvider = SurveyMemorySource_Factory.create(provideSurveyAPIProvider);
    // The survey store combines three sources: survey network, customer answers and survey memory.
    this.provideSurveyDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideSurveyDataStoreFactory.create(dataLayerModuleParam, surveyNetworkSourceProvider, customerAnswersNetworkSourceProvider, surveyMemorySourceProvider));
  }

  /**
   * Second wiring pass. It reads only fields that initialize has already set: context, Gson, the
   * main client and the review API.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final ApplicationModule applicationModuleParam, final NetModule netModuleParam, final DataLayerModule dataLayerModuleParam, final OCNetModule oCNetModuleParam, final OCDataLayerModule oCDataLayerModuleParam, final ShopModule shopModuleParam) {
    // Unscoped Adjust config built from the context. Its only consumer is the scoped Adjust store,
    // which requests it once.
    this.provideAdjustConfigProvider = ApplicationModule_ProvideAdjustConfigFactory.create(applicationModuleParam, provideContextProvider);
    this.provideAdjustDataStoreContractProvider = DoubleCheck.provider(DataLayerModule_ProvideAdjustDataStoreContractFactory.create(dataLayerModuleParam, provideAdjustConfigProvider));
    // The stats API takes Gson and the main client directly instead of a Retrofit binding, so it
    // shares the main client's cookie store and preferences.
    this.provideStatsAPIProvider = DoubleCheck.provider(NetModule_ProvideStatsAPIFactory.create(netModuleParam, provideGsonProvider, provideOkHttpClientProvider));
    this.statsNetworkSourceProvider = StatsNetworkSource_Factory.create(provideStatsAPIProvider);
    this.provideStatsDataStoreProvider = DoubleCheck.provider(DataLayerModule_ProvideStatsDataStoreFactory.create(dataLayerModuleParam, statsNetworkSourceProvider));
    // Reuses the scoped review API from initialize. The review service and the product review
    // repository therefore both talk through one instance.
    this.productReviewNetworkSourceProvider = ProductReviewNetworkSource_Factory.create(provideReviewAPIProvider);
    this.productReviewRepositoryProvider = DoubleCheck.provider(DataLayerModule_ProductReviewRepositoryFactory.create(dataLayerModuleParam, productReviewNetworkSourceProvider));
  }

  /**
   * Returns the scoped preferences, the same object the cookie store, clients and users sources
   * were built with.
   */
  @Override
  public ApplicationPreferences inject() {
    return providesApplicationPreferencesProvider.get();
  }

  @Override
  public ReviewService injectReviewService() {
    return provideReviewServiceProvider.get();
  }

  @Override
  public ProfileDataStoreContract injectProfileDataStoreContract() {
    return provideProfileDataStoreContractProvider.get();
  }

  @Override
  public UsersDataStoreContract injectUsersDataStoreContract() {
    return provideUsersDataStoreProvider.get();
  }

  @Override
  public ExpressCheckoutDataStoreContract injectExpressCheckoutDataStoreContract() {
    return provideExpressCheckoutDataStoreProvider.get();
  }

  @Override
  public ProductsDataStoreContract injectProductsDataStoreContract() {
    return provideProductsDataStoreProvider.get();
  }

  @Override
  public CreditsConfig injectCreditsConfig() {
    return provideCreditsConfigProvider.get();
  }

  /**
   * Returns the scoped cookie store that the main client, login and logout also hold.
   */
  @Override
  public CookieStore injectCookieStore() {
    return provideCookieStoreProvider.get();
  }

  @Override
  public AuthAPI injectAuthAPI() {
    return provideAuthAPIProvider.get();
  }

  @Override
  public SubscriptionAPI injectSubscriptionAPI() {
    return provideSubscriptionAPIProvider.get();
  }

  @Override
  public PayPalAPI injectPayPalAPI() {
    return providePayPalAPIProvider.get();
  }

  @Override
  public GiftDescriptionAPI injectGiftDescriptionAPI() {
    return provideGiftDescriptionAPIProvider.get();
  }

  @Override
  public GiftAPI injectGiftAPI() {
    return provideGiftAPIProvider.get();
  }

  @Override
  public ReferralAPI injectReferralAPI() {
    return provideReferralServiceProvider.get();
  }

  /**
   * The first call may build a large part of the graph; later calls return the cached use case.
   */
  @Override
  public LoginUseCase injectLoginUseCase() {
    return provideLoginUseCaseProvider.get();
  }

  @Override
  public LogoutUseCase injectLogoutUseCase() {
    return provideLogoutUseCaseProvider.get();
  }

  @Override
  public NewPurchaseUseCase injectNewPurchaseUseCase() {
    return provideNewPurchaseUseCaseProvider.get();
  }

  @Override
  public OCRepoContract injectOCRepo() {
    return providesOCRepoProvider.get();
  }

  @Override
  public DynamicProductsAPI injectDynamicProductsAPI() {
    return provideDynamicProductsAPIProvider.get();
  }

  @Override
  public ProductsAPI injectProductsAPI() {
    return provideProductsAPIProvider.get();
  }

  @Override
  public ProductSetAPI injectProductSetAPI() {
    return provideProductSetAPIProvider.get();
  }

  @Override
  public RedwoodAPI injectRedwoodAPI() {
    return provideRedwoodAPIProvider.get();
  }

  /**
   * Calls the module's static provision method directly instead of provideContextProvider. Nothing
   * is cached here, and each call asks the module again.
   */
  @Override
  public Context injectContext() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public DLEDataStoreContract injectDLEDataStoreContract() {
    return provideDLEDataStoreContractProvider.get();
  }

  @Override
  public MarketingModuleDataStoreContract injectMarketingModuleDataStoreContract() {
    return provideMarketModuleDataStoreProvider.get();
  }

  /**
   * The first call builds the products store, login, logout, new-purchase and standalone-cart
   * bindings if they are not yet cached.
   */
  @Override
  public CurrentBoxUseCase injectCurrentBoxUseCase() {
    return provideCurrentBoxUsecaseProvider.get();
  }

  @Override
  public CustomerDataStoreContract injectCustomerDataStoreContract() {
    return provideCustomerDataStoreProvider.get();
  }

  @Override
  public OrderDataStoreContract injectOrderDataStoreContract() {
    return provideOrderDataStoreProvider.get();
  }

  @Override
  public CartDataStore injectCartDataStore() {
    return provideCartDataStoreProvider.get();
  }

  /**
   * Returns the scoped instance from provideStandaloneCartDataStoreProvider, so callers share it
   * with the current box use case.
   */
  @Override
  public StandaloneCartUseCase injectStandaloneCartUseCase() {
    return provideStandaloneCartDataStoreProvider.get();
  }

  /**
   * Builds a new PlanDataStore on every call, with a new network source but the scoped plan memory
   * source. The result is a different object from the scoped plan store that the customer store
   * and login hold.
   */
  @Override
  public PlanDataStore injectPlanDataStore() {
    return new PlanDataStore(
        getPlanNetworkSource(),
        planMemorySourceProvider.get()
    );
  }

  @Override
  public BootstrapAPI injectBootstrapAPI() {
    return provideBootstrapAPIProvider.get();
  }

  @Override
  public HowItWorksDataStoreContract injectHowItWorksDataStore() {
    return provideHowItWorksDataStoreProvider.get();
  }

  @Override
  public StorefrontDataStoreContract injectStorefrontDataStoreContract() {
    return provideStorefrontDataStoreProvider.get();
  }

  @Override
  public PlanPreviewDataStoreContract injectPlanPreviewDateStore() {
    return providePlanPreviewDataStoreProvider.get();
  }

  @Override
  public StarterSetDataStoreContract injectStarterSetDataStore() {
    return provideStarterSetDataStoreProvider.get();
  }

  @Override
  public LocalStorageDataStoreContract injectLocalStorageDataStore() {
    return provideLocalStorageDataStoreProvider.get();
  }

  /**
   * Returns the scoped Halo API built from the Gson-free builder.
   */
  @Override
  public HaloAPI provideHaloAPI() {
    return provideHaloAPIProvider.get();
  }

  @Override
  public BrandsDataStoreContract injectBrandDataStore() {
    return provideBrandDataStoreProvider.get();
  }

  @Override
  public RemoveReasonDataStoreContract injectRemoveReasonDataStore() {
    return provideRemoveReasonDataStoreProvider.get();
  }

  @Override
  public SurveyDataStoreContract injectSurveyDataStoreContract() {
    return provideSurveyDataStoreProvider.get();
  }

  @Override
  public AdjustDataStoreContract provideAdjustDataStoreContract() {
    return provideAdjustDataStoreContractProvider.get();
  }

  /**
   * Recomputed on every call, from the context that the application module returns at that moment.
   */
  @Override
  public Locale provideLocale() {
    return ApplicationModule_GetLocaleFactory.getLocale(applicationModule, ApplicationModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * Calls provideLocale each time, so every DSCShop is built from the locale current at that call,
   * together with the scoped preferences. The shop itself is not cached here.
   */
  @Override
  public DSCShop provideDSCShop() {
    return ShopModule_ProvideDSCShopFactory.provideDSCShop(shopModule, provideLocale(), providesApplicationPreferencesProvider.get());
  }

  @Override
  public StatsDataStoreContract injectStatsDataStoreContract() {
    return provideStatsDataStoreProvider.get();
  }

  @Override
  public FingerprintAPI injectFingerprintAPI() {
    return provideFingerprintAPIProvider.get();
  }

  @Override
  public StoreCatalogRepositoryContract injectStoreCatalogRepositoryContract() {
    return provideStoreCatalogRepositoryProvider.get();
  }

  @Override
  public ProductReviewRepositoryContract injectProductReviewRepositoryContract() {
    // Returns the scoped repository, built on the network source that shares the review API.
    return productReviewRepositoryProvider.get();
  }

  /**
   * Collects the modules for one component. Only the application, data layer and OC net modules
   * have setters, and build supplies the other three.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetModule netModule;

    private DataLayerModule dataLayerModule;

    private OCNetModule oCNetModule;

    private OCDataLayerModule oCDataLayerModule;

    private ShopModule shopModule;

    private Builder() {
    }

    /**
     * Required module. checkNotNull throws NullPointerException on a null argument, so a null is
     * rejected here instead of at build.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Optional. If it is not set, build creates a DataLayerModule with its no-argument
     * constructor.
     */
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      this.dataLayerModule = Preconditions.checkNotNull(dataLayerModule);
      return this;
    }

    /**
     * Required module, rejected on null like applicationModule.
     */
    public Builder oCNetModule(OCNetModule oCNetModule) {
      this.oCNetModule = Preconditions.checkNotNull(oCNetModule);
      return this;
    }

    /**
     * Example: builder().applicationModule(a).oCNetModule(o).build() returns a component with
     * default NetModule, DataLayerModule, OCDataLayerModule and ShopModule. If either required
     * module is missing, checkBuilderRequirement throws IllegalStateException. Calling build twice
     * on one Builder reuses the module objects stored by the first call but creates two components
     * with separate caches.
     */
    public DataLayerComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // NetModule has no setter on this Builder, so on the first build this branch creates the
      // default module.
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      Preconditions.checkBuilderRequirement(oCNetModule, OCNetModule.class);
      if (oCDataLayerModule == null) {
        this.oCDataLayerModule = new OCDataLayerModule();
      }
      if (shopModule == null) {
        this.shopModule = new ShopModule();
      }
      return new DaggerDataLayerComponent(applicationModule, netModule, dataLayerModule, oCNetModule, oCDataLayerModule, shopModule);
    }
  }
}
