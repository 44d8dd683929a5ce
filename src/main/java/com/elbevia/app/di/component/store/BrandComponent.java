/*
 * Declares a single injection entry point, which fills a BrandActivity's fields;
 * DaggerBrandComponent implements it.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.ui.activities.BrandActivity;

public interface BrandComponent {
    void inject(BrandActivity brandActivity);
}
