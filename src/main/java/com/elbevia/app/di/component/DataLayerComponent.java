/*
 * Declares the objects the data layer hands to other components: the Android Context, network
 * APIs, data stores, repositories, several use cases, preferences, the locale and configuration.
 * The resume-subscription, share and shop components keep an instance of this interface and call
 * these methods each time they build a graph. They treat a null return as an error and throw a
 * NullPointerException, so an implementation must return non-null from every method those
 * components call. The interface only names what is provided and says nothing about the lifetime
 * of the returned objects or whether they are shared.
 */
package com.elbevia.app.di.component;

import android.content.Context;

import com.elbevia.app.analytics.halo.HaloAPI;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.data.AdjustDataStoreContract;
import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.data.HowItWorksDataStoreContract;
import com.elbevia.app.data.LocalStorageDataStoreContract;
import com.elbevia.app.data.MarketingModuleDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract;
import com.elbevia.app.data.network.AuthAPI;
import com.elbevia.app.data.network.DynamicProductsAPI;
import com.elbevia.app.data.network.ProductSetAPI;
import com.elbevia.app.data.network.ProductsAPI;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.data.redwood.network.RedwoodAPI;
import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;
import com.elbevia.app.domain.network.GiftAPI;
import com.elbevia.app.domain.network.GiftDescriptionAPI;
import com.elbevia.app.domain.network.PayPalAPI;
import com.elbevia.app.domain.network.users.SubscriptionAPI;
import com.elbevia.app.network.api.ReferralAPI;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.service.CreditsConfig;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.shop.BootstrapAPI;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.moltres.data.repository.ProductReviewRepositoryContract;
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract;

import java.net.CookieStore;
import java.util.Locale;

public interface DataLayerComponent {

  /**
   * The shop component builds a new provinces data source from this Context on every injection.
   */
  Context injectContext();

  GiftAPI injectGiftAPI();

  PayPalAPI injectPayPalAPI();

  /**
   * Read by the resume-subscription component when it builds its manage-subscription use case.
   */
  SubscriptionAPI injectSubscriptionAPI();

  ProductsAPI injectProductsAPI();

  AuthAPI injectAuthAPI();

  BootstrapAPI injectBootstrapAPI();

  /**
   * Injected straight into the share fragment, with no wrapping use case.
   */
  ReferralAPI injectReferralAPI();

  CookieStore injectCookieStore();

  ProductReviewRepositoryContract injectProductReviewRepositoryContract();

  DLEDataStoreContract injectDLEDataStoreContract();

  /**
   * The most widely requested entry. One resume-subscription injection calls it six times: for
   * manage subscription, selected blade, plan, the customer's user-info use case, product, and the
   * presenter's user-info use case.
   */
  UsersDataStoreContract injectUsersDataStoreContract();

  /**
   * Requested twice per resume-subscription injection: once for the plan use case and once for the
   * product use case provider.
   */
  ProductsDataStoreContract injectProductsDataStoreContract();

  StorefrontDataStoreContract injectStorefrontDataStoreContract();

  LocalStorageDataStoreContract injectLocalStorageDataStore();

  StatsDataStoreContract injectStatsDataStoreContract();

  SurveyDataStoreContract injectSurveyDataStoreContract();

  HowItWorksDataStoreContract injectHowItWorksDataStore();

  ExpressCheckoutDataStoreContract injectExpressCheckoutDataStoreContract();

  CurrentBoxUseCase injectCurrentBoxUseCase();

  ApplicationPreferences inject();

  DSCShop provideDSCShop();

  /**
   * The shop component passes this locale unchanged into the address view.
   */
  Locale provideLocale();

  CreditsConfig injectCreditsConfig();

  RemoveReasonDataStoreContract injectRemoveReasonDataStore();

  AdjustDataStoreContract provideAdjustDataStoreContract();

  ReviewService injectReviewService();

  MarketingModuleDataStoreContract injectMarketingModuleDataStoreContract();

  OCRepoContract injectOCRepo();

  /**
   * Passed into each new PlanUseCase in the resume-subscription graph, alongside the plan,
   * customer, users and products stores.
   */
  OrderDataStoreContract injectOrderDataStoreContract();

  LoginUseCase injectLoginUseCase();

  LogoutUseCase injectLogoutUseCase();

  FingerprintAPI injectFingerprintAPI();

  CartDataStore injectCartDataStore();

  /**
   * Consumed by the plan, customer and update-user-info use cases.
   */
  CustomerDataStoreContract injectCustomerDataStoreContract();

  PlanDataStore injectPlanDataStore();

  PlanPreviewDataStoreContract injectPlanPreviewDateStore();

  /**
   * Passed to the product use case provider in the resume-subscription graph.
   */
  StarterSetDataStoreContract injectStarterSetDataStore();

  ProductSetAPI injectProductSetAPI();

  StandaloneCartUseCase injectStandaloneCartUseCase();

  NewPurchaseUseCase injectNewPurchaseUseCase();

  ProfileDataStoreContract injectProfileDataStoreContract();

  GiftDescriptionAPI injectGiftDescriptionAPI();

  BrandsDataStoreContract injectBrandDataStore();

  StoreCatalogRepositoryContract injectStoreCatalogRepositoryContract();

  DynamicProductsAPI injectDynamicProductsAPI();

  HaloAPI provideHaloAPI();

  RedwoodAPI injectRedwoodAPI();
}
