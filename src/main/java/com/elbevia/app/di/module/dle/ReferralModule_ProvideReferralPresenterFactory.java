/*
 * Dagger factory for ReferralPresenter: get() calls ReferralModule.provideReferralPresenter and,
 * through Preconditions.checkNotNull, throws NullPointerException if that returns null.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.referral.ReferralPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferralModule_ProvideReferralPresenterFactory implements Factory<ReferralPresenter> {
  private ReferralModule module;

  @Override
  public ReferralPresenter get() {  
    return provideReferralPresenter(module);
  }

  /**
   * Static form usable without a factory instance.
   */
  public static ReferralPresenter provideReferralPresenter(ReferralModule module) {  
    return Preconditions.checkNotNull(
        module.provideReferralPresenter(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
