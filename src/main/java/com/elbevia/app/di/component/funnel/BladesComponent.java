/*
 * Component contract with six inject overloads, one for each receiving type: three blade
 * activities, a reviews view and two fragments. Java chooses the overload from the argument's
 * compile-time type, so an object passed through a BaseBladesActivity reference uses that
 * overload.
 */
package com.elbevia.app.di.component.funnel;

import com.elbevia.app.ui.activities.BaseBladesActivity;
import com.elbevia.app.ui.activities.SubscriberBladesActivity;
import com.elbevia.app.ui.activities.SwitchBladeActivity;
import com.elbevia.app.ui.fragments.BladeInfoFragment;
import com.elbevia.app.ui.fragments.GuestBladeFragment;
import com.elbevia.app.ui.views.ProductReviewsView;

public interface BladesComponent {

    void inject(BaseBladesActivity baseBladesActivity);

    void inject(ProductReviewsView productReviewsView);

    void inject(SubscriberBladesActivity subscriberBladesActivity);

    void inject(SwitchBladeActivity switchBladeActivity);

    void inject(GuestBladeFragment guestBladeFragment);

    void inject(BladeInfoFragment bladeInfoFragment);

}
