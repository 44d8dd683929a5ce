/*
 * Assigns a CancelPlanPresenter to a CancelReasonsFragment's presenter field under Dagger's
 * MembersInjector contract, taking it from the Provider given at construction.
 */
package com.elbevia.app.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelReasonsFragment_MembersInjector implements MembersInjector<CancelReasonsFragment> {
  private final Provider<CancelPlanPresenter> presenterProvider;

  public CancelReasonsFragment_MembersInjector(Provider<CancelPlanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CancelReasonsFragment instance) {
    // Each call asks the provider again, so the fragment gets whatever instance that provider
    // yields at injection time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CancelReasonsFragment instance, CancelPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
