/*
 * Builds CustomerAnswerAPI objects for the dependency graph. get() resolves Retrofit from its
 * provider every time and passes it with the stored NetModule to the static
 * providesCustomerAnswerAPI. That method calls the module's matching method and refuses a null
 * return by throwing NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.network.CustomerAnswerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesCustomerAnswerAPIFactory implements Factory<CustomerAnswerAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesCustomerAnswerAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerAnswerAPI get() {
    return providesCustomerAnswerAPI(module, retrofitProvider.get());
  }

  public static NetModule_ProvidesCustomerAnswerAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvidesCustomerAnswerAPIFactory(module, retrofitProvider);
  }

  /**
   * Static, so it works from a module and a Retrofit alone; when the module's result is non-null,
   * checkNotNull hands it back unchanged.
   */
  public static CustomerAnswerAPI providesCustomerAnswerAPI(
      NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesCustomerAnswerAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
