/*
 * Factory that yields the OCRepoContract binding. It holds OCDataLayerModule plus providers for
 * OCApi and ApplicationPreferences, and each get fetches both values and passes them to the
 * module. create is a static shortcut for the constructor, and the proxy method applies the null
 * check.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.oc.api.OCApi;
import com.elbevia.app.oc.api.OCRepoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCDataLayerModule_ProvidesOCRepoFactory implements Factory<OCRepoContract> {
  private final OCDataLayerModule module;

  private final Provider<OCApi> apiProvider;

  private final Provider<ApplicationPreferences> preferencesProvider;

  public OCDataLayerModule_ProvidesOCRepoFactory(OCDataLayerModule module, Provider<OCApi> apiProvider,
      Provider<ApplicationPreferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OCRepoContract get() {    
    // Java evaluates the arguments left to right, so the API is obtained before the preferences,
    // in the order providesOCRepo declares its parameters.
    return providesOCRepo(module, apiProvider.get(), preferencesProvider.get());
  }

  public static OCDataLayerModule_ProvidesOCRepoFactory create(OCDataLayerModule module, Provider<OCApi> apiProvider,
      Provider<ApplicationPreferences> preferencesProvider) {    
    // Returns a new factory on every call; the providers are stored unresolved.
    return new OCDataLayerModule_ProvidesOCRepoFactory(module, apiProvider, preferencesProvider);
  }

  /** Proxies {@link OCDataLayerModule#providesOCRepo(OCApi, ApplicationPreferences)}. */
  public static OCRepoContract providesOCRepo(OCDataLayerModule instance, OCApi api,
      ApplicationPreferences preferences) {    
    // Throws a NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        instance.providesOCRepo(api, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
