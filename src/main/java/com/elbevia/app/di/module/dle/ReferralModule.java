/*
 * Dagger module that creates a ReferralPresenter with no dependencies, a new one per request since
 * the method is unscoped.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.referral.ReferralPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ReferralModule {

    @Provides
    public ReferralPresenter provideReferralPresenter() {
        return new ReferralPresenter();
    }

}
