/*
 * Declares one inject overload for each account modal, billing and shipping.
 * DaggerUpdateShippingAndBillingComponent implements both.
 */
package com.elbevia.app.di.component.account;

import com.elbevia.app.ui.activities.modals.account.UpdateBillingModal;
import com.elbevia.app.ui.activities.modals.account.UpdateShippingModal;

public interface UpdateShippingAndBillingComponent {
  void inject(UpdateBillingModal updateBillingModal);
  void inject(UpdateShippingModal updateShippingModal);
}
