/*
 * Builds a LogoutUseCase by taking eleven dependencies from their providers and handing them to
 * DataLayerModule.provideLogoutUseCase. The constructor and create only store the module and the
 * providers, and nothing is resolved until get() is called. Each get() reads every provider once,
 * in the order the fields are declared, then goes through the static provideLogoutUseCase, which
 * calls the module and rejects a null result. The class keeps no result of its own, so whether
 * callers share one LogoutUseCase depends on the providers and the module, not on this code.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.network.fingerprint.FingerprintAPI;
import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStoreContract;
import com.elbevia.app.profile.data.ProfileDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieStore;

import javax.inject.Provider;

public final class DataLayerModule_ProvideLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  /**
   * Module whose provideLogoutUseCase does the actual construction; it is held for the life of
   * this factory and used on every get().
   */
  private final DataLayerModule module;

  private final Provider<UsersDataStoreContract> usersDataStoreProvider;

  private final Provider<ProductFeedbackDataStoreContract> productFeedbackDataStoreProvider;

  /**
   * Supplies a java.net.CookieStore, the JDK cookie container, rather than one of the app's own
   * data stores; it is resolved and passed along like the others.
   */
  private final Provider<CookieStore> cookieStoreProvider;

  private final Provider<CustomerDataStoreContract> customerDataStoreProvider;

  private final Provider<CartDataStore> cartDataStoreProvider;

  private final Provider<PlanDataStore> planDataStoreProvider;

  private final Provider<OrderDataStoreContract> orderDataStoreProvider;

  private final Provider<ProfileDataStoreContract> profileDataStoreProvider;

  private final Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider;

  private final Provider<StarterSetDataStoreContract> starterSetDataStoreProvider;

  private final Provider<FingerprintAPI> fingerprintAPIProvider;

  public DataLayerModule_ProvideLogoutUseCaseFactory(DataLayerModule module,
      Provider<UsersDataStoreContract> usersDataStoreProvider,
      Provider<ProductFeedbackDataStoreContract> productFeedbackDataStoreProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<CartDataStore> cartDataStoreProvider,
      Provider<PlanDataStore> planDataStoreProvider,
      Provider<OrderDataStoreContract> orderDataStoreProvider,
      Provider<ProfileDataStoreContract> profileDataStoreProvider,
      Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider,
      Provider<StarterSetDataStoreContract> starterSetDataStoreProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider) {  
    // Only assignments happen here: no argument is checked, so a null module or provider goes
    // unnoticed until get() dereferences it and throws NullPointerException.
    this.module = module;  
    this.usersDataStoreProvider = usersDataStoreProvider;  
    this.productFeedbackDataStoreProvider = productFeedbackDataStoreProvider;  
    this.cookieStoreProvider = cookieStoreProvider;  
    this.customerDataStoreProvider = customerDataStoreProvider;  
    this.cartDataStoreProvider = cartDataStoreProvider;  
    this.planDataStoreProvider = planDataStoreProvider;  
    this.orderDataStoreProvider = orderDataStoreProvider;  
    this.profileDataStoreProvider = profileDataStoreProvider;  
    this.planPreviewDataStoreProvider = planPreviewDataStoreProvider;  
    this.starterSetDataStoreProvider = starterSetDataStoreProvider;  
    this.fingerprintAPIProvider = fingerprintAPIProvider;  
  }

  @Override 
  public LogoutUseCase get() {  
    // Java evaluates arguments left to right, so the providers are asked in the order written; if
    // one throws, the later ones are never asked and no use case is built. Every call repeats all
    // eleven lookups and the module call.
    return provideLogoutUseCase(module, usersDataStoreProvider.get(), productFeedbackDataStoreProvider.get(), cookieStoreProvider.get(), customerDataStoreProvider.get(), cartDataStoreProvider.get(), planDataStoreProvider.get(), orderDataStoreProvider.get(), profileDataStoreProvider.get(), planPreviewDataStoreProvider.get(), starterSetDataStoreProvider.get(), fingerprintAPIProvider.get());  
  }

  /**
   * Static entry point equivalent to the constructor; it adds no checks and no caching, so callers
   * may use either one.
   */
  public static DataLayerModule_ProvideLogoutUseCaseFactory create(DataLayerModule module,
      Provider<UsersDataStoreContract> usersDataStoreProvider,
      Provider<ProductFeedbackDataStoreContract> productFeedbackDataStoreProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<CustomerDataStoreContract> customerDataStoreProvider,
      Provider<CartDataStore> cartDataStoreProvider,
      Provider<PlanDataStore> planDataStoreProvider,
      Provider<OrderDataStoreContract> orderDataStoreProvider,
      Provider<ProfileDataStoreContract> profileDataStoreProvider,
      Provider<PlanPreviewDataStoreContract> planPreviewDataStoreProvider,
      Provider<StarterSetDataStoreContract> starterSetDataStoreProvider,
      Provider<FingerprintAPI> fingerprintAPIProvider) {  
    return new DataLayerModule_ProvideLogoutUseCaseFactory(module, usersDataStoreProvider, productFeedbackDataStoreProvider, cookieStoreProvider, customerDataStoreProvider, cartDataStoreProvider, planDataStoreProvider, orderDataStoreProvider, profileDataStoreProvider, planPreviewDataStoreProvider, starterSetDataStoreProvider, fingerprintAPIProvider);  
  }


  /**
   * Lets a caller that already holds the eleven instances build the use case without providers;
   * get() also routes through here, so both paths share the null check.
   */
  public static LogoutUseCase provideLogoutUseCase(DataLayerModule instance,
      UsersDataStoreContract usersDataStore,
      ProductFeedbackDataStoreContract productFeedbackDataStore, CookieStore cookieStore,
      CustomerDataStoreContract customerDataStore, CartDataStore cartDataStore,
      PlanDataStore planDataStore, OrderDataStoreContract orderDataStore,
      ProfileDataStoreContract profileDataStore,
      PlanPreviewDataStoreContract planPreviewDataStore,
      StarterSetDataStoreContract starterSetDataStore, FingerprintAPI fingerprintAPI) {  
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null to the caller; a non-null value is returned unchanged.
    return Preconditions.checkNotNull(instance.provideLogoutUseCase(usersDataStore, productFeedbackDataStore, cookieStore, customerDataStore, cartDataStore, planDataStore, orderDataStore, profileDataStore, planPreviewDataStore, starterSetDataStore, fingerprintAPI), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
