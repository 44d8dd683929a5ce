/*
 * Supplies a NewPurchaseUseCase directly from DataLayerModule.provideNewPurchaseUseCase, which
 * takes no dependencies, so get() needs nothing but the stored module.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataLayerModule_ProvideNewPurchaseUseCaseFactory implements Factory<NewPurchaseUseCase> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideNewPurchaseUseCaseFactory(DataLayerModule module) {  
    this.module = module;  
  }

  @Override 
  public NewPurchaseUseCase get() {  
    return provideNewPurchaseUseCase(module);  
  }

  public static DataLayerModule_ProvideNewPurchaseUseCaseFactory create(DataLayerModule module) {  
    return new DataLayerModule_ProvideNewPurchaseUseCaseFactory(module);  
  }


  public static NewPurchaseUseCase provideNewPurchaseUseCase(DataLayerModule instance) {  
    // A null from the module raises NullPointerException with the given message; every get() calls
    // the module again, since nothing is kept here.
    return Preconditions.checkNotNull(instance.provideNewPurchaseUseCase(), "Cannot return null from a non-@Nullable @Provides method");  
  }
}
