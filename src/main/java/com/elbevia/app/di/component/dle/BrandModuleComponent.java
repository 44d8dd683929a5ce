/*
 * Declares injection of dependencies into the brand module view.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.brand.BrandModuleView;

public interface BrandModuleComponent {
  void inject(BrandModuleView brandModuleView);
}
