/*
 * Component contract with one method taking a ReferralModuleView to inject.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.referral.ReferralModuleView;

public interface ReferralComponent {
    void inject(ReferralModuleView referralModuleView);
}
