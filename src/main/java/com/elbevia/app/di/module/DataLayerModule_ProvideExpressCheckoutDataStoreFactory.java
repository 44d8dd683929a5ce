/*
 * Supplies an ExpressCheckoutDataStoreContract from DataLayerModule without any injected inputs:
 * get forwards straight to the static provideExpressCheckoutDataStore, which calls the module's
 * no-argument method.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.expresscheckout.ExpressCheckoutDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataLayerModule_ProvideExpressCheckoutDataStoreFactory implements Factory<ExpressCheckoutDataStoreContract> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideExpressCheckoutDataStoreFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public ExpressCheckoutDataStoreContract get() {
    return provideExpressCheckoutDataStore(module);
  }

  public static DataLayerModule_ProvideExpressCheckoutDataStoreFactory create(DataLayerModule module) {
    return new DataLayerModule_ProvideExpressCheckoutDataStoreFactory(module);
  }

  /**
   * The module method takes no arguments, so whatever the store needs does not come through this
   * factory; a null return throws a NullPointerException with the message below.
   */
  public static ExpressCheckoutDataStoreContract provideExpressCheckoutDataStore(DataLayerModule instance) {
    return Preconditions.checkNotNull(instance.provideExpressCheckoutDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
