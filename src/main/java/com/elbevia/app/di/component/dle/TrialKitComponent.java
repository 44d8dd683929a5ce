/*
 * Component contract with one method taking a TrialKitModuleView to inject.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.trial_kit.TrialKitModuleView;

public interface TrialKitComponent {
    void inject(TrialKitModuleView moduleView);
}
