/*
 * Dagger members injector that sets a HowItWorksFragment's presenter field. injectMembers takes
 * one value from the held provider on each call and passes it to the static setter, which writes
 * the field directly and can also be called on its own.
 */
package com.elbevia.app.ui.how_it_works;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowItWorksFragment_MembersInjector implements MembersInjector<HowItWorksFragment> {
  private final Provider<HowItWorksPresenter> howItWorksPresenterProvider;

  public HowItWorksFragment_MembersInjector(Provider<HowItWorksPresenter> howItWorksPresenterProvider) {
    this.howItWorksPresenterProvider = howItWorksPresenterProvider;
  }

  @Override
  public void injectMembers(HowItWorksFragment instance) {
    injectHowItWorksPresenter(instance, howItWorksPresenterProvider.get());
  }

  public static void injectHowItWorksPresenter(HowItWorksFragment instance, HowItWorksPresenter howItWorksPresenter) {
    instance.howItWorksPresenter = howItWorksPresenter;
  }
}
