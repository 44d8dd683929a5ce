/*
 * Supplies a PlanMembershipFragment with its PlanMembershipPresenter, taken from the Provider
 * passed in at construction, under Dagger's MembersInjector contract.
 */
package com.elbevia.app.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanMembershipFragment_MembersInjector implements MembersInjector<PlanMembershipFragment> {
  private final Provider<PlanMembershipPresenter> presenterProvider;

  public PlanMembershipFragment_MembersInjector(Provider<PlanMembershipPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlanMembershipFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the given presenter directly with no provider involved; the field must be visible from
   * this package.
   */
  public static void injectPresenter(PlanMembershipFragment instance,
      PlanMembershipPresenter presenter) {
    instance.presenter = presenter;
  }
}
