/*
 * Sets the injected dependencies of CheckoutActivity, one static setter per field marked @Inject
 * there. Each setter assigns its argument straight to the matching field, which must therefore be
 * reachable from this package and cannot be private. injectMembers calls all ten setters on one
 * instance.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.RedeemGiftCardUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;

import dagger.MembersInjector;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {

    /**
     * Calls each of the ten setters once on the same instance; each touches a different field, so
     * the order of the calls has no effect on the result.
     */
    @Override
    public void injectMembers(CheckoutActivity instance) {
        injectSelectedBladeUseCase(instance, instance.selectedBladeUseCase);
        injectRedeemGiftCardUseCase(instance, instance.redeemGiftCardUseCase);
        injectBoxHistoryUseCase(instance, instance.boxHistoryUseCase);
        injectMpAnnounceUseCase(instance, instance.mpAnnounceUseCase);
        injectNewPurchaseUseCase(instance, instance.newPurchaseUseCase);
        injectStandaloneCartUseCase(instance, instance.standaloneCartUseCase);
        injectCustomerUseCase(instance, instance.customerUseCase);
        injectGetUserInfoUseCase(instance, instance.getUserInfoUseCase);
        injectOrderUseCase(instance, instance.orderUseCase);
        injectApplicationPreferences(instance, instance.applicationPreferences);
    }

    /**
     * Like every setter here, stores the reference as given with no null check, so a null argument
     * leaves the field null.
     */
    public static void injectSelectedBladeUseCase(CheckoutActivity instance, GetSelectedBladeUseCase selectedBladeUseCase) {
        instance.selectedBladeUseCase = selectedBladeUseCase;
    }

    public static void injectRedeemGiftCardUseCase(CheckoutActivity instance, RedeemGiftCardUseCase redeemGiftCardUseCase) {
        instance.redeemGiftCardUseCase = redeemGiftCardUseCase;
    }

    public static void injectBoxHistoryUseCase(CheckoutActivity instance, BoxHistoryUseCase boxHistoryUseCase) {
        instance.boxHistoryUseCase = boxHistoryUseCase;
    }

    public static void injectMpAnnounceUseCase(CheckoutActivity instance, MPAnnounceUseCase mpAnnounceUseCase) {
        instance.mpAnnounceUseCase = mpAnnounceUseCase;
    }

    public static void injectNewPurchaseUseCase(CheckoutActivity instance, NewPurchaseUseCase newPurchaseUseCase) {
        instance.newPurchaseUseCase = newPurchaseUseCase;
    }

    /**
     * This use case loads the cart for the ledger in onCreate and giftCode and runs purchaseCart
     * in placeOrder.
     */
    public static void injectStandaloneCartUseCase(CheckoutActivity instance, StandaloneCartUseCase standaloneCartUseCase) {
        instance.standaloneCartUseCase = standaloneCartUseCase;
    }

    /**
     * customerUseCase supplies the payment method in initUserInfo when Adyen is enabled and the
     * customer ids in placeOrder.
     */
    public static void injectCustomerUseCase(CheckoutActivity instance, CustomerUseCase customerUseCase) {
        instance.customerUseCase = customerUseCase;
    }

    public static void injectGetUserInfoUseCase(CheckoutActivity instance, GetUserInfoUseCase getUserInfoUseCase) {
        instance.getUserInfoUseCase = getUserInfoUseCase;
    }

    public static void injectOrderUseCase(CheckoutActivity instance, OrderUseCase orderUseCase) {
        instance.orderUseCase = orderUseCase;
    }

    /**
     * placeOrder reads the Adyen shopper fingerprint from these preferences.
     */
    public static void injectApplicationPreferences(CheckoutActivity instance, ApplicationPreferences applicationPreferences) {
        instance.applicationPreferences = applicationPreferences;
    }
}
