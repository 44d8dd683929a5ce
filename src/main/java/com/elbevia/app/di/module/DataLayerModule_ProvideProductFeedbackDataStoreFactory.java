/*
 * Supplies a ProductFeedbackDataStoreContract built by
 * DataLayerModule.provideProductFeedbackDataStore from a FeedbackNetworkSource, the only
 * dependency. The source is fetched from its provider on every get(), and the module's result is
 * rejected if null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.like_dislike.data.FeedbackNetworkSource;
import com.elbevia.app.like_dislike.data.ProductFeedbackDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideProductFeedbackDataStoreFactory implements Factory<ProductFeedbackDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<FeedbackNetworkSource> feedbackNetworkSourceProvider;

  public DataLayerModule_ProvideProductFeedbackDataStoreFactory(DataLayerModule module,
      Provider<FeedbackNetworkSource> feedbackNetworkSourceProvider) {  
    this.module = module;  
    this.feedbackNetworkSourceProvider = feedbackNetworkSourceProvider;  
  }

  @Override 
  public ProductFeedbackDataStoreContract get() {  
    // One provider lookup, then the module call; any exception from the provider propagates and no
    // store is returned.
    return provideProductFeedbackDataStore(module, feedbackNetworkSourceProvider.get());  
  }

  public static DataLayerModule_ProvideProductFeedbackDataStoreFactory create(DataLayerModule module,
      Provider<FeedbackNetworkSource> feedbackNetworkSourceProvider) {  
    return new DataLayerModule_ProvideProductFeedbackDataStoreFactory(module, feedbackNetworkSourceProvider);  
  }


  public static ProductFeedbackDataStoreContract provideProductFeedbackDataStore(
      DataLayerModule instance, FeedbackNetworkSource feedbackNetworkSource) {  
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, so callers never receive a null store from this path.
    return Preconditions.checkNotNull(instance.provideProductFeedbackDataStore(feedbackNetworkSource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
