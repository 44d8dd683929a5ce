/*
 * Component contract with one method taking a MarketingModuleView to inject.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.billboard.MarketingModuleView;

public interface MarketingModuleComponent {
    void inject(MarketingModuleView marketingModuleView);
}
