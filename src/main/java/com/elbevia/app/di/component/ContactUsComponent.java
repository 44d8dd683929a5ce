package com.elbevia.app.di.component;

import com.elbevia.app.ui.fragments.ContactUsFragment;

/**
 * Component for the ContactUs Screen.
 */
public interface ContactUsComponent {
    /**
     * Fills the members of a fragment that already exists; it never creates one.
     */
    void inject(ContactUsFragment object);
}
