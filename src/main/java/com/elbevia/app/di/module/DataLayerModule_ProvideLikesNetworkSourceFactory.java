/*
 * Yields the FeedbackNetworkSource by passing a FeedbackAPI to DataLayerModule's
 * provideLikesNetworkSource. get resolves the API Provider on each call and routes it through the
 * static helper of the same name, which rejects a null result with a NullPointerException. The
 * static create is a plain alternative to the constructor.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.like_dislike.api.FeedbackAPI;
import com.elbevia.app.like_dislike.data.FeedbackNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideLikesNetworkSourceFactory implements Factory<FeedbackNetworkSource> {
  private final DataLayerModule module;

  private final Provider<FeedbackAPI> feedbackAPIProvider;

  public DataLayerModule_ProvideLikesNetworkSourceFactory(DataLayerModule module,
      Provider<FeedbackAPI> feedbackAPIProvider) {
    this.module = module;
    this.feedbackAPIProvider = feedbackAPIProvider;
  }

  @Override
  public FeedbackNetworkSource get() {
    return provideLikesNetworkSource(module, feedbackAPIProvider.get());
  }

  public static DataLayerModule_ProvideLikesNetworkSourceFactory create(DataLayerModule module,
      Provider<FeedbackAPI> feedbackAPIProvider) {
    return new DataLayerModule_ProvideLikesNetworkSourceFactory(module, feedbackAPIProvider);
  }

  /**
   * Taking the API directly avoids any Provider when the caller already holds one; the result
   * check is identical to the one get goes through.
   */
  public static FeedbackNetworkSource provideLikesNetworkSource(DataLayerModule instance,
      FeedbackAPI feedbackAPI) {
    return Preconditions.checkNotNull(instance.provideLikesNetworkSource(feedbackAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
