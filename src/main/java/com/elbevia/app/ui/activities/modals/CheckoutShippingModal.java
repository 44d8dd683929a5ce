package com.elbevia.app.ui.activities.modals;

import android.app.Activity;

import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal;

/**
 * Shipping modal of the standalone checkout: the account shipping form, opened for the request
 * code the checkout passes, so that its result returns to the checkout.
 */
public class CheckoutShippingModal extends UpdateShippingModal {

    public static void expandForResult(Activity activity, int requestCode) {
        BaseModalActivity.expandForResult(activity, CheckoutShippingModal.class, requestCode);
    }
}
