/*
 * Offers two static setters that store a gift-description use case and the application preferences
 * on a GiftingBrandActivity. The two setters are independent and can be called in either order.
 */
package com.elbevia.app.ui.gifting;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;

import dagger.MembersInjector;

public final class GiftingBrandActivity_MembersInjector {

    public static void injectGetGiftDescriptionUseCase(GiftingBrandActivity instance, GetGiftDescriptionUseCase useCase) {
        instance.getGiftDescriptionUseCase = useCase;
    }

    public static void injectApplicationPreferences(GiftingBrandActivity instance, ApplicationPreferences preferences) {
        instance.applicationPreferences = preferences;
    }

}
