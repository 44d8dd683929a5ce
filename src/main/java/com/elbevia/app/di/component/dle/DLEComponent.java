package com.elbevia.app.di.component.dle;

import com.elbevia.app.dle.DynamicLandingFragment;

/**
 * Component for the Dynamic Landing fragment
 */
public interface DLEComponent {

  /**
   * Method for injecting the DLE view into the component
   * @param dynamicLandingFragment DLE Landing view
   */
  void inject(DynamicLandingFragment dynamicLandingFragment);
}
