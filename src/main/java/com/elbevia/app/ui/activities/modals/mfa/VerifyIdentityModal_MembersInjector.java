/*
 * Dagger member injector for VerifyIdentityModal: each injectMembers call takes a fresh
 * IdentityModalPresenter from the provider and writes it into the modal's presenter field through
 * injectPresenter, which can also be called on its own.
 */
package com.elbevia.app.ui.activities.modals.mfa;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyIdentityModal_MembersInjector
    implements MembersInjector<VerifyIdentityModal> {
  @Override
  public void injectMembers(VerifyIdentityModal instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<IdentityModalPresenter> presenterProvider;

  public VerifyIdentityModal_MembersInjector(
      Provider<IdentityModalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(VerifyIdentityModal instance, IdentityModalPresenter presenter) {
    instance.presenter = presenter;
  }
}
