/*
 * Supplies a ReviewService for injection by handing the ReviewAPI obtained from its provider to
 * DataLayerModule.provideReviewService and rejecting a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.network.api.ReviewAPI;
import com.elbevia.app.service.ReviewService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideReviewServiceFactory implements Factory<ReviewService> {
  private final DataLayerModule module;
  private final Provider<ReviewAPI> reviewAPIProvider;

  public DataLayerModule_ProvideReviewServiceFactory(
      DataLayerModule module, Provider<ReviewAPI> reviewAPIProvider) {
    this.module = module;
    this.reviewAPIProvider = reviewAPIProvider;
  }

  @Override
  public ReviewService get() {
    // The ReviewAPI is requested from its provider on every call, so whatever scoping that
    // provider applies decides whether the same API instance is reused.
    return provideReviewService(module, reviewAPIProvider.get());
  }

  public static DataLayerModule_ProvideReviewServiceFactory create(
      DataLayerModule module, Provider<ReviewAPI> reviewAPIProvider) {
    return new DataLayerModule_ProvideReviewServiceFactory(module, reviewAPIProvider);
  }

  public static ReviewService provideReviewService(
      DataLayerModule instance, ReviewAPI reviewAPI) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideReviewService(reviewAPI),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
