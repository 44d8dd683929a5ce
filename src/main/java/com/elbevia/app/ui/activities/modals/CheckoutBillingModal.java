package com.elbevia.app.ui.activities.modals;

import android.app.Activity;

import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal;

/**
 * Billing modal of the standalone checkout: the account billing form, opened for the request code
 * the checkout passes, so that its result returns to the checkout.
 */
public class CheckoutBillingModal extends UpdateBillingModal {

    public static void expandForResult(Activity activity, int requestCode) {
        BaseModalActivity.expandForResult(activity, CheckoutBillingModal.class, requestCode);
    }
}
