/*
 * Builds OrderUseCase instances from three providers held for the factory's lifetime: order data
 * store, products data store and users data store.
 */
package com.elbevia.app.domain.interactors.redwood;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.OrderDataStoreContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderUseCase_Factory implements Factory<OrderUseCase> {
  private final Provider<OrderDataStoreContract> orderDataStoreProvider;

  private final Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  private final Provider<UsersDataStoreContract> userDataStoreProvider;

  /**
   * Stores the providers only; no data store is fetched until get() is called.
   */
  public OrderUseCase_Factory(Provider<OrderDataStoreContract> orderDataStoreProvider, 
      Provider<ProductsDataStoreContract> productsDataStoreContractProvider, 
      Provider<UsersDataStoreContract> userDataStoreProvider) {
    this.orderDataStoreProvider = orderDataStoreProvider;
    this.productsDataStoreContractProvider = productsDataStoreContractProvider;
    this.userDataStoreProvider = userDataStoreProvider;
  }

  @Override
  public OrderUseCase get() {
    // Fetches a value from each provider on every call and constructs a new OrderUseCase, so each
    // get() returns a distinct instance whose arguments follow the constructor's order.
    return new OrderUseCase(orderDataStoreProvider.get(), productsDataStoreContractProvider.get(), userDataStoreProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static OrderUseCase_Factory create(Provider<OrderDataStoreContract> orderDataStoreProvider, Provider<ProductsDataStoreContract> productsDataStoreContractProvider, Provider<UsersDataStoreContract> userDataStoreProvider) {
    return new OrderUseCase_Factory(orderDataStoreProvider, productsDataStoreContractProvider, userDataStoreProvider);
  }
}
