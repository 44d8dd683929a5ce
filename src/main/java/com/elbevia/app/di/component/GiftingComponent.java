/*
 * Declares injection of dependencies into the gifting brand activity.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.gifting.GiftingBrandActivity;

public interface GiftingComponent {
  void inject(GiftingBrandActivity activity);
}
