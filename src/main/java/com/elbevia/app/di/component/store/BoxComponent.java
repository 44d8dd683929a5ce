/*
 * Declares the injection entry points for the now, next and history box fragments, the box
 * activity, and the full-service checkout screens (shipping, order review, guest box and the
 * update-shipping modal). Each inject overload fills the fields of the screen passed to it, and
 * the implementing class decides where every dependency comes from.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.box.history.HistoryBoxFragment;
import com.elbevia.app.box.next.NextBoxFragment;
import com.elbevia.app.box.now.NowBoxFragment;
import com.elbevia.app.full_service_checkout.checkout.order_review.OrderReviewFragment;
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment;
import com.elbevia.app.full_service_checkout.checkout.shipping.FullServiceCheckoutUpdateShippingModalActivity;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity;
import com.elbevia.app.ui.activities.BoxActivity;

public interface BoxComponent {
    void inject(NowBoxFragment fragment);

    void inject(NextBoxFragment fragment);

    void inject(HistoryBoxFragment fragment);

    void inject(BoxActivity activity);

    void inject(FscShippingFragment fragment);

    void inject(OrderReviewFragment orderReviewFragment);

    void inject(GuestBoxActivity guestBoxActivity);

    void inject(FullServiceCheckoutUpdateShippingModalActivity fullServiceCheckoutUpdateShippingModalActivity);
}
