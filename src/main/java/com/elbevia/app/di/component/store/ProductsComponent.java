/*
 * Declares member-injection entry points for four product activities. An implementing component
 * fills the injected fields of the activity passed in, and the overload that runs is chosen by the
 * argument's static type.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.ui.activities.BaseProductLightActivity;
import com.elbevia.app.ui.activities.ProductLightActivity;
import com.elbevia.app.ui.activities.ProductViewActivity;
import com.elbevia.app.ui.activities.RazorLightActivity;

public interface ProductsComponent {

  void inject(ProductLightActivity productLightActivity);

  void inject(BaseProductLightActivity baseProductLightActivity);

  void inject(RazorLightActivity razorLightActivity);

  void inject(ProductViewActivity productViewActivity);
}
