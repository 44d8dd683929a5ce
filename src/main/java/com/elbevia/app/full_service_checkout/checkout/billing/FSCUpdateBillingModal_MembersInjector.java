/*
 * Gives an FSCUpdateBillingModal its billingPresenter, which is the same FSCBillingPresenter type
 * that the billing fragment receives. injectMembers asks the Provider for a value on each call,
 * and the static injectBillingPresenter writes it straight into the modal's package-visible field.
 */
package com.elbevia.app.full_service_checkout.checkout.billing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FSCUpdateBillingModal_MembersInjector
    implements MembersInjector<FSCUpdateBillingModal> {
  private final Provider<FSCBillingPresenter> billingPresenterProvider;

  public FSCUpdateBillingModal_MembersInjector(
      Provider<FSCBillingPresenter> billingPresenterProvider) {
    this.billingPresenterProvider = billingPresenterProvider;
  }

  @Override
  public void injectMembers(FSCUpdateBillingModal instance) {
    injectBillingPresenter(instance, billingPresenterProvider.get());
  }

  public static void injectBillingPresenter(FSCUpdateBillingModal instance,
      FSCBillingPresenter billingPresenter) {
    instance.billingPresenter = billingPresenter;
  }
}
