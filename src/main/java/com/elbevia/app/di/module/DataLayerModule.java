/*
 * Binds the app's data layer for Dagger. Each @Provides method builds one data store, source,
 * service, repository or use case from its injected dependencies, and most return it under a
 * contract interface so consumers depend on that interface. No method carries a scope annotation,
 * so Dagger invokes the method for every injection point and each consumer gets its own new
 * object. Sources and API clients feed data stores, data stores feed the login, logout and
 * standalone cart use cases, and CurrentBoxUseCase is built on those use cases. Dagger orders
 * construction by parameter types, not by the order of the methods.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import com.adjust.sdk.AdjustConfig;
import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStore;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.AdjustDataStore;
import com.elbevia.app.data.AdjustDataStoreContract;
import com.elbevia.app.data.BrandsDataStore;
import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.DLEDataStore;
import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.data.HowItWorksDataStore;
import com.elbevia.app.data.HowItWorksDataStoreContract;
import com.elbevia.app.data.LocalStorageDataStore;
import com.elbevia.app.data.LocalStorageDataStoreContract;
import com.elbevia.app.data.MarketModuleMemorySource;
import com.elbevia.app.data.MarketModuleNetworkSource;
import com.elbevia.app.data.MarketingModuleDataStore;
import com.elbevia.app.data.MarketingModuleDataStoreContract;
import com.elbevia.app.data.ProductsDataStore;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.StatsDataStore;
import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.UsersDataStore;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStore;
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract;
import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.data.network.DLEStaticAPI;
import com.elbevia.app.data.network.HowItWorksAPI;
import com.elbevia.app.data.network.UserInfoAPI;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.realm.RealmHelper;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStore;
import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.data.redwood.PlanDataStoreContract;
import com.elbevia.app.data.redwood.PlanPreviewDataStore;
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStore;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.data.redwood.sources.CartDatabaseSource;
import com.elbevia.app.data.redwood.sources.CartNetworkSource;
import com.elbevia.app.data.redwood.sources.CustomerMemorySource;
import com.elbevia.app.data.redwood.sources.CustomerNetworkSource;
import com.elbevia.app.data.redwood.sources.OrderMemorySource;
import com.elbevia.app.data.redwood.sources.OrderNetworkSource;
import com.elbevia.app.data.redwood.sources.PlanMemorySource;
import com.elbevia.app.data.redwood.sources.PlanNetworkSource;
import com.elbevia.app.data.redwood.sources.PlanPreviewDatabaseSource;
import com.elbevia.app.data.redwood.sources.PlanPreviewMemorySource;
import com.elbevia.app.data.redwood.sources.StarterSetDatabaseSource;
import com.elbevia.app.data.redwood.sources.StarterSetMemorySource;
import com.elbevia.app.data.sources.StatsNetworkSource;
import com.elbevia.app.data.sources.brands.BrandsNetworkSource;
import com.elbevia.app.data.sources.products.ProductsDatabaseSource;
import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.data.sources.storefront.StorefrontDataStore;
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.storefront.StorefrontNetworkSource;
import com.elbevia.app.data.sources.survey.CustomerAnswersNetworkSource;
import com.elbevia.app.data.sources.survey.SurveyDataStore;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyMemorySource;
import com.elbevia.app.data.sources.survey.SurveyNetworkSource;
import com.elbevia.app.data.sources.users.UsersDatabaseSource;
import com.elbevia.app.data.sources.users.UsersMemorySource;
import com.elbevia.app.data.sources.users.UsersNetworkSource;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;
import com.elbevia.app.like_dislike.api.FeedbackAPI;
import com.elbevia.app.like_dislike.data.FeedbackNetworkSource;
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStore;
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStoreContract;
import com.elbevia.app.network.api.CreditsAPI;
import com.elbevia.app.network.api.ReviewAPI;
import com.elbevia.app.profile.data.ProfileDataStore;
import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.data.sources.ProfileMemorySource;
import com.elbevia.app.profile.data.sources.ProfileNetworkSource;
import com.elbevia.app.service.CreditsConfig;
import com.elbevia.app.service.ReviewService;
import com.elbevia.moltres.data.db.StoreCatalogDatabaseSource;
import com.elbevia.moltres.data.network.ProductReviewNetworkSource;
import com.elbevia.moltres.data.network.StoreCatalogNetworkSource;
import com.elbevia.moltres.data.repository.ProductReviewRepository;
import com.elbevia.moltres.data.repository.ProductReviewRepositoryContract;
import com.elbevia.moltres.data.repository.StoreCatalogRepository;
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import java.net.CookieStore;

/**
 * These are instance methods, so each factory calls them on a DataLayerModule object it holds. The
 * class has no fields, so any instance behaves the same.
 */
@Module
public class DataLayerModule {

    /**
     * The Realm comes from RealmHelper.provideRealm(). Because the binding is unscoped, every
     * class that requests a Realm causes one more call to that helper.
     */
    @Provides
    public Realm provideRealm(Context context) {
        return RealmHelper.provideRealm();
    }

    /**
     * Built from the injected Context. UsersDataStore, UsersNetworkSource and CustomerDataStore
     * each get an ApplicationPreferences from a separate call of this method, so even the store
     * and network source inside one UsersDataStore hold different objects.
     */
    @Provides
    ApplicationPreferences providesApplicationPreferences(Context context) {
        return new ApplicationPreferences(context);
    }

    /**
     * Wraps ReviewAPI in a ReviewService, with a new service for each injection point.
     */
    @Provides
    ReviewService provideReviewService(ReviewAPI api) {
        return new ReviewService(api);
    }

    /**
     * Exposed under ProductFeedbackDataStoreContract. Its FeedbackNetworkSource comes from
     * provideLikesNetworkSource, and LogoutUseCase consumes it in this module.
     */
    @Provides
    ProductFeedbackDataStoreContract provideProductFeedbackDataStore(FeedbackNetworkSource source) {
        return new ProductFeedbackDataStore(source);
    }

    /**
     * The network source is passed first and the memory source second. LogoutUseCase receives this
     * contract.
     */
    @Provides
    ProfileDataStoreContract provideProfileDataStoreContract(ProfileNetworkSource networkSource, ProfileMemorySource memorySource) {
        return new ProfileDataStore(networkSource, memorySource);
    }

    /**
     * LoginUseCase, LogoutUseCase, CustomerDataStore and StandaloneCartUseCase all request
     * UsersDataStoreContract, and each request runs this method, so they hold separate
     * UsersDataStore objects. Arguments go in parameter order: preferences, network, database,
     * memory.
     */
    @Provides
    UsersDataStoreContract provideUsersDataStore(ApplicationPreferences preferences, UsersNetworkSource networkSource, UsersDatabaseSource databaseSource, UsersMemorySource memorySource) {
        return new UsersDataStore(preferences, networkSource, databaseSource, memorySource);
    }

    /**
     * Takes the database source before the network source. CurrentBoxUseCase and
     * StandaloneCartUseCase both consume this contract.
     */
    @Provides
    ProductsDataStoreContract provideProductsDataStore(ProductsDatabaseSource databaseSource, ProductsNetworkSource networkSource) {
        return new ProductsDataStore(databaseSource, networkSource);
    }

    /**
     * A stats store backed only by its network source.
     */
    @Provides
    StatsDataStoreContract provideStatsDataStore(StatsNetworkSource source) {
        return new StatsDataStore(source);
    }

    /**
     * Builds a CreditsConfig over CreditsAPI, creating a new config object for each request.
     */
    @Provides
    CreditsConfig provideCreditsConfig(CreditsAPI api) {
        return new CreditsConfig(api);
    }

    /**
     * The ApplicationPreferences given to this source and the one provideUsersDataStore passes to
     * UsersDataStore come from separate providesApplicationPreferences calls. FingerprintAPI is
     * also injected into the login and logout use cases.
     */
    @Provides
    UsersNetworkSource provideUsersNetworkSource(UserInfoAPI api, ApplicationPreferences preferences, FingerprintAPI fingerprintApi) {
        return new UsersNetworkSource(api, preferences, fingerprintApi);
    }

    /**
     * Supplies the FeedbackNetworkSource that provideProductFeedbackDataStore consumes. Dagger
     * matches it by return type, not by method name.
     */
    @Provides
    public FeedbackNetworkSource provideLikesNetworkSource(FeedbackAPI api) {
        return new FeedbackNetworkSource(api);
    }

    /**
     * Arguments are passed in exactly the parameter order. Building one LoginUseCase also builds
     * its own users, customer, cart, plan preview, starter set, plan and order stores and a store
     * catalog repository, none of them shared with other consumers.
     */
    @Provides
    public LoginUseCase provideLoginUseCase(AuthAPI api, FingerprintAPI fingerprintApi, UsersDataStoreContract usersDataStore, CookieStore cookieStore, CustomerDataStoreContract customerDataStore, CartDataStore cartDataStore, PlanPreviewDataStoreContract planPreviewDataStore, StarterSetDataStoreContract starterSetDataStore, PlanDataStoreContract planDataStore, OrderDataStoreContract orderDataStore, StoreCatalogRepositoryContract storeCatalogRepository) {
        return new LoginUseCase(api,
                fingerprintApi,
                usersDataStore,
                cookieStore,
                customerDataStore,
                cartDataStore,
                planPreviewDataStore,
                starterSetDataStore,
                planDataStore,
                orderDataStore,
                storeCatalogRepository
        );
    }

    /**
     * Arguments follow the parameter order. Unlike LoginUseCase, it also takes the feedback and
     * profile stores and gets no AuthAPI or store catalog repository. Its stores are separate
     * objects from the ones a LoginUseCase holds.
     */
    @Provides
    public LogoutUseCase provideLogoutUseCase(UsersDataStoreContract usersDataStore, ProductFeedbackDataStoreContract feedbackDataStore, CookieStore cookieStore, CustomerDataStoreContract customerDataStore, CartDataStore cartDataStore, PlanDataStore planDataStore, OrderDataStoreContract orderDataStore, ProfileDataStoreContract profileDataStore, PlanPreviewDataStoreContract planPreviewDataStore, StarterSetDataStoreContract starterSetDataStore, FingerprintAPI fingerprintApi) {
        return new LogoutUseCase(usersDataStore,
                feedbackDataStore,
                cookieStore,
                customerDataStore,
                cartDataStore,
                planDataStore,
                orderDataStore,
                profileDataStore,
                planPreviewDataStore,
                starterSetDataStore,
                fingerprintApi
        );
    }

    /**
     * Needs no dependencies and yields a new NewPurchaseUseCase per request.
     */
    @Provides
    public NewPurchaseUseCase provideNewPurchaseUseCase() {
        return new NewPurchaseUseCase();
    }

    /**
     * Wraps DLEStaticAPI in a DLEDataStore exposed under its contract.
     */
    @Provides
    public DLEDataStoreContract provideDLEDataStoreContract(DLEStaticAPI api) {
        return new DLEDataStore(api);
    }

    /**
     * The CurrentBoxUseCase constructor takes logout first, then login, products, new purchase and
     * the standalone cart, which differs from the parameter order here. Keep the call in
     * constructor order when editing. The login and logout use cases it gets are fresh instances.
     */
    @Provides
    public CurrentBoxUseCase provideCurrentBoxUsecase(ProductsDataStoreContract productsDataStore, LoginUseCase loginUseCase, LogoutUseCase logoutUseCase, NewPurchaseUseCase newPurchaseUseCase, StandaloneCartUseCase standaloneCartUseCase) {
        // Creating one CurrentBoxUseCase runs provideLoginUseCase, provideLogoutUseCase and
        // provideStandaloneCartDataStore. The cart use case builds its own products store, so the
        // productsDataStore passed here and the one inside the cart use case are different
        // objects.
        return new CurrentBoxUseCase(logoutUseCase, loginUseCase, productsDataStore, newPurchaseUseCase, standaloneCartUseCase);
    }

    /**
     * The constructor gets the network source, memory source, users store and preferences in that
     * order. Building a customer store therefore also builds a users store through
     * provideUsersDataStore.
     */
    @Provides
    public CustomerDataStoreContract provideCustomerDataStore(CustomerNetworkSource networkSource, CustomerMemorySource memorySource, UsersDataStoreContract usersDataStore, ApplicationPreferences preferences, PlanDataStoreContract planDataStore) {
        return new CustomerDataStore(networkSource, memorySource, usersDataStore, preferences);
    }

    /**
     * Network source first, memory source second. LoginUseCase and LogoutUseCase both consume this
     * contract.
     */
    @Provides
    public OrderDataStoreContract provideOrderDataStore(OrderNetworkSource networkSource, OrderMemorySource memorySource) {
        return new OrderDataStore(networkSource, memorySource);
    }

    /**
     * Bound under the concrete CartDataStore type instead of a contract, so consumers must request
     * CartDataStore itself, as the login, logout and standalone cart use cases do. Its only source
     * is the cart database source.
     */
    @Provides
    public CartDataStore provideCartDataStore(CartDatabaseSource source) {
        return new CartDataStore(source);
    }

    /**
     * Combines the local cart store with the cart network source, the products, customer and users
     * stores and an OrderUseCase, all passed in parameter order. CurrentBoxUseCase depends on the
     * result.
     */
    @Provides
    public StandaloneCartUseCase provideStandaloneCartDataStore(CartDataStore cartDataStore, CartNetworkSource networkSource, ProductsDataStoreContract productsDataStore, CustomerDataStoreContract customerDataStore, OrderUseCase orderUseCase, UsersDataStoreContract usersDataStore) {
        return new StandaloneCartUseCase(cartDataStore, networkSource, productsDataStore, customerDataStore, orderUseCase, usersDataStore);
    }

    /**
     * Network source first, memory source second. LoginUseCase takes this contract.
     */
    @Provides
    public PlanDataStoreContract providePlanDataStore(PlanNetworkSource networkSource, PlanMemorySource memorySource) {
        return new PlanDataStore(networkSource, memorySource);
    }

    /**
     * Backed by a database source and a memory source, in that order. Both the login and logout
     * use cases receive it.
     */
    @Provides
    public PlanPreviewDataStoreContract providePlanPreviewDataStore(PlanPreviewDatabaseSource databaseSource, PlanPreviewMemorySource memorySource) {
        return new PlanPreviewDataStore(databaseSource, memorySource);
    }

    /**
     * A HowItWorksDataStore over its API client alone.
     */
    @Provides
    public HowItWorksDataStoreContract provideHowItWorksDataStore(HowItWorksAPI api) {
        return new HowItWorksDataStore(api);
    }

    /**
     * Backed only by the storefront network source.
     */
    @Provides
    public StorefrontDataStoreContract provideStorefrontDataStore(StorefrontNetworkSource source) {
        return new StorefrontDataStore(source);
    }

    /**
     * Its two sources come from provideStarterSetDatabaseSource and provideStarterSetMemorySource
     * below, so every starter set store gets a new pair.
     */
    @Provides
    public StarterSetDataStoreContract provideStarterSetDataStore(StarterSetDatabaseSource databaseSource, StarterSetMemorySource memorySource) {
        return new StarterSetDataStore(databaseSource, memorySource);
    }

    /**
     * Built straight from the injected Context, with no source objects.
     */
    @Provides
    public LocalStorageDataStoreContract provideLocalStorageDataStore(Context context) {
        return new LocalStorageDataStore(context);
    }

    /**
     * Backed only by the brands network source. DataLayerModule_ProvideBrandDataStoreFactory calls
     * this method.
     */
    @Provides
    public BrandsDataStoreContract provideBrandDataStore(BrandsNetworkSource source) {
        return new BrandsDataStore(source);
    }

    /**
     * The memory source goes to the constructor first and the network source second.
     */
    @Provides
    public MarketingModuleDataStoreContract provideMarketModuleDataStore(MarketModuleMemorySource memorySource, MarketModuleNetworkSource networkSource) {
        return new MarketingModuleDataStore(memorySource, networkSource);
    }

    /**
     * Built from RemovalReasonAPI alone.
     */
    @Provides
    public RemoveReasonDataStoreContract provideRemoveReasonDataStore(RemovalReasonAPI api) {
        return new RemoveReasonDataStore(api);
    }

    /**
     * The constructor takes the memory source second and the customer answers source third, which
     * differs from this method's parameter order. Keep the call in constructor order when editing.
     */
    @Provides
    public SurveyDataStoreContract provideSurveyDataStore(SurveyNetworkSource networkSource, CustomerAnswersNetworkSource customerAnswersNetworkSource, SurveyMemorySource memorySource) {
        return new SurveyDataStore(networkSource, memorySource, customerAnswersNetworkSource);
    }

    /**
     * Constructed with no arguments and consumed by provideStarterSetDataStore.
     */
    @Provides
    public StarterSetDatabaseSource provideStarterSetDatabaseSource(Realm realm) {
        return new StarterSetDatabaseSource();
    }

    /**
     * Takes no arguments. Because the binding is unscoped, each StarterSetDataStore gets its own
     * memory source object.
     */
    @Provides
    public StarterSetMemorySource provideStarterSetMemorySource() {
        return new StarterSetMemorySource();
    }

    /**
     * Takes the Adjust SDK's AdjustConfig. DataLayerModule_ProvideAdjustDataStoreContractFactory
     * calls this method.
     */
    @Provides
    public AdjustDataStoreContract provideAdjustDataStoreContract(AdjustConfig adjustConfig) {
        return new AdjustDataStore(adjustConfig);
    }

    /**
     * Has no dependencies.
     */
    @Provides
    public ExpressCheckoutDataStoreContract provideExpressCheckoutDataStore() {
        return new ExpressCheckoutDataStore();
    }

    /**
     * Database source first, network source second. LoginUseCase is the only consumer of this
     * contract within this module.
     */
    @Provides
    public StoreCatalogRepositoryContract provideStoreCatalogRepository(StoreCatalogDatabaseSource databaseSource, StoreCatalogNetworkSource networkSource) {
        return new StoreCatalogRepository(databaseSource, networkSource);
    }

    /**
     * The name lacks the provide prefix, which Dagger does not require. The matching factory
     * class, DataLayerModule_ProductReviewRepositoryFactory, is named after the method.
     */
    @Provides
    public ProductReviewRepositoryContract productReviewRepository(ProductReviewNetworkSource networkSource){
        return new ProductReviewRepository(networkSource);
    }
}
