/*
 * Declares the injection entry points for the billing fragment and the billing update modal of
 * full-service checkout.
 */
package com.elbevia.app.di.component.funnel;

import com.elbevia.app.full_service_checkout.checkout.billing.FSCBillingFragment;
import com.elbevia.app.full_service_checkout.checkout.billing.FSCUpdateBillingModal;

public interface FinishUpComponent {
  void inject(FSCBillingFragment fSCBillingFragment);

  void inject(FSCUpdateBillingModal fSCUpdateBillingModal);
}
