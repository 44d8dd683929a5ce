/*
 * Puts an FSCBillingPresenter from the held Provider into an FSCBillingFragment's presenter field.
 * injectMembers fetches one instance per call and passes it to the static injectPresenter, which
 * only assigns the field and can be used on its own.
 */
package com.elbevia.app.full_service_checkout.checkout.billing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FSCBillingFragment_MembersInjector implements MembersInjector<FSCBillingFragment> {
  private final Provider<FSCBillingPresenter> presenterProvider;

  public FSCBillingFragment_MembersInjector(Provider<FSCBillingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FSCBillingFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FSCBillingFragment instance, FSCBillingPresenter presenter) {
    instance.presenter = presenter;
  }
}
