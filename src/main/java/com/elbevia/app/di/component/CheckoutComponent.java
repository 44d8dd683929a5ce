/*
 * Declares the injection entry points for the checkout activity and the member post-purchase
 * screen.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.activities.CheckoutActivity;
import com.elbevia.app.ui.activities.post_purchase.MemberPostPurchase;

/**
 * Component for the Checkout screens
 */
public interface CheckoutComponent {
    void inject(CheckoutActivity object);

    void inject(MemberPostPurchase object);
}
