/*
 * Contract implemented by DaggerWelcomeComponent, which wires a WelcomeModuleView's presenter and
 * use cases.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.welcome.WelcomeModuleView;

public interface WelcomeComponent {
    void inject(WelcomeModuleView welcomeModuleView);
}
