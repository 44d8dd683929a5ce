/*
 * Assigns an FSCShippingPresenter to the presenter field of an FscShippingFragment, taking it from
 * the held Provider each time injectMembers runs. The static injectPresenter performs just that
 * assignment and can be called without a provider.
 */
package com.elbevia.app.full_service_checkout.checkout.shipping;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FscShippingFragment_MembersInjector implements MembersInjector<FscShippingFragment> {
  private final Provider<FSCShippingPresenter> presenterProvider;

  public FscShippingFragment_MembersInjector(Provider<FSCShippingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FscShippingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FscShippingFragment instance,
      FSCShippingPresenter presenter) {
    instance.presenter = presenter;
  }
}
