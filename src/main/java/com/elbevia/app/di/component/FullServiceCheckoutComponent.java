/*
 * Declares injection into the starter-set selection activity used for full-service checkout.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.full_service_checkout.StarterSetSelectionActivity;

public interface FullServiceCheckoutComponent {
  void inject(StarterSetSelectionActivity starterSetSelectionActivity);
}
