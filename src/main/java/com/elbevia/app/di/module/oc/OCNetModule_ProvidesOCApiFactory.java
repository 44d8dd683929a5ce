/*
 * Factory for the OCApi binding: get obtains a Retrofit from its provider and has OCNetModule turn
 * it into an OCApi, rejecting a null result.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OCNetModule_ProvidesOCApiFactory implements Factory<OCApi> {
  private final OCNetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OCNetModule_ProvidesOCApiFactory(OCNetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OCApi get() {    
    return providesOCApi(module, retrofitProvider.get());
  }

  /**
   * Returns a new factory on every call; the only state it holds is the module and provider passed
   * in.
   */
  public static OCNetModule_ProvidesOCApiFactory create(OCNetModule module, Provider<Retrofit> retrofitProvider) {    
    return new OCNetModule_ProvidesOCApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link OCNetModule#providesOCApi(Retrofit)}. */
  public static OCApi providesOCApi(OCNetModule instance, Retrofit retrofit) {    
    // Throws a NullPointerException with the message below if OCNetModule returns null.
    return Preconditions.checkNotNull(
        instance.providesOCApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
