/*
 * Initialises the shared DSCShop singleton with a locale and preferences, then returns that same
 * object, so each call re-runs init.
 */
package com.elbevia.app.di.module

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.shop.DSCShop
import java.util.Locale

class ShopModule {

    fun provideDSCShop(locale: Locale, applicationPreferences: ApplicationPreferences): DSCShop {
        DSCShop.init(locale, applicationPreferences)
        return DSCShop
    }
}
