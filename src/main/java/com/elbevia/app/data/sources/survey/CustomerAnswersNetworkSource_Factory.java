/*
 * Supplies Dagger with CustomerAnswersNetworkSource objects, each built around a CustomerAnswerAPI
 * drawn from the held provider when get is called.
 */
package com.elbevia.app.data.sources.survey;

import com.elbevia.app.data.network.CustomerAnswerAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerAnswersNetworkSource_Factory implements
    Factory<CustomerAnswersNetworkSource> {
  private final Provider<CustomerAnswerAPI> apiProvider;

  public CustomerAnswersNetworkSource_Factory(Provider<CustomerAnswerAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerAnswersNetworkSource get() {
    return new CustomerAnswersNetworkSource(apiProvider.get());
  }

  /**
   * Unlike the factories without fields, this one cannot be a shared constant because it must
   * carry a provider, so create returns a new factory each time.
   */
  public static CustomerAnswersNetworkSource_Factory create(
      Provider<CustomerAnswerAPI> apiProvider) {
    return new CustomerAnswersNetworkSource_Factory(apiProvider);
  }
}
