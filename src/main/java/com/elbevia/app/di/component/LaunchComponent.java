/*
 * Declares injection for both the launch activity and the onboarding fragment, with one overload
 * each.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;

public interface LaunchComponent {
    void inject(LaunchActivity launchActivity);
    void inject(OnBoardingFragment onBoardingFragment);
}
