/*
 * Produces a ProfileDataStoreContract from a ProfileNetworkSource and a ProfileMemorySource, both
 * taken from providers and handed to DataLayerModule.provideProfileDataStoreContract. The
 * providers are only stored at construction and are asked each time get() runs, after which the
 * module's result is checked for null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.data.sources.ProfileMemorySource;
import com.elbevia.app.profile.data.sources.ProfileNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideProfileDataStoreContractFactory implements Factory<ProfileDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<ProfileNetworkSource> networkSourceProvider;

  private final Provider<ProfileMemorySource> memorySourceProvider;

  public DataLayerModule_ProvideProfileDataStoreContractFactory(DataLayerModule module,
      Provider<ProfileNetworkSource> networkSourceProvider,
      Provider<ProfileMemorySource> memorySourceProvider) {  
    this.module = module;  
    this.networkSourceProvider = networkSourceProvider;  
    this.memorySourceProvider = memorySourceProvider;  
  }

  @Override 
  public ProfileDataStoreContract get() {  
    // Resolves the network source, then the memory source, in the module's parameter order; if the
    // first provider throws, the second is never asked.
    return provideProfileDataStoreContract(module, networkSourceProvider.get(), memorySourceProvider.get());  
  }

  public static DataLayerModule_ProvideProfileDataStoreContractFactory create(DataLayerModule module,
      Provider<ProfileNetworkSource> networkSourceProvider,
      Provider<ProfileMemorySource> memorySourceProvider) {  
    return new DataLayerModule_ProvideProfileDataStoreContractFactory(module, networkSourceProvider, memorySourceProvider);  
  }


  public static ProfileDataStoreContract provideProfileDataStoreContract(DataLayerModule instance,
      ProfileNetworkSource networkSource, ProfileMemorySource memorySource) {  
    // If the module returns null, checkNotNull throws NullPointerException with the given message;
    // otherwise the store is returned as the module built it.
    return Preconditions.checkNotNull(instance.provideProfileDataStoreContract(networkSource, memorySource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
