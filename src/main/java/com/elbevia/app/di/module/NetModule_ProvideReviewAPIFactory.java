/*
 * Supplies a ReviewAPI from an Android Context rather than from Retrofit, passing the Context from
 * its provider to NetModule.provideReviewAPI and rejecting null.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import com.elbevia.app.network.api.ReviewAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideReviewAPIFactory implements Factory<ReviewAPI> {
  private final NetModule module;

  /**
   * The sole input, resolved again on each get() call.
   */
  private final Provider<Context> contextProvider;

  public NetModule_ProvideReviewAPIFactory(
      NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewAPI get() {
    // Nothing is cached: each call resolves the Context again and reruns the module, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideReviewAPI(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideReviewAPIFactory create(NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideReviewAPIFactory(module, contextProvider);
  }

  /** Proxies {@link NetModule#provideReviewAPI(Context)}. */
  public static ReviewAPI provideReviewAPI(NetModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideReviewAPI(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
