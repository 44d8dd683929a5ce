/*
 * Supplies a FullServiceCheckoutUpdateShippingModalActivity with its
 * FullServiceCheckoutUpdateShippingPresenter. injectMembers obtains the presenter from the
 * Provider given at construction and passes it to the static injectPresenter, which writes the
 * activity's presenter field. Because that write is a direct field access from another class, the
 * field must be visible in this package.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FullServiceCheckoutUpdateShippingModalActivity_MembersInjector
    implements MembersInjector<FullServiceCheckoutUpdateShippingModalActivity> {
  private final Provider<FullServiceCheckoutUpdateShippingPresenter> presenterProvider;

  public FullServiceCheckoutUpdateShippingModalActivity_MembersInjector(
      Provider<FullServiceCheckoutUpdateShippingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FullServiceCheckoutUpdateShippingModalActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FullServiceCheckoutUpdateShippingModalActivity instance,
      FullServiceCheckoutUpdateShippingPresenter presenter) {
    instance.presenter = presenter;
  }
}
