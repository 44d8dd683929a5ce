package com.elbevia.app.di.component;

import com.elbevia.app.App;

/**
 * Component for the application.
 */
public interface AppComponent {
    /**
     * Fills the injectable members of an App instance that already exists.
     */
    void inject(App object);
}
