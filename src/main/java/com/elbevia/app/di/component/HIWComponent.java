/*
 * Declares injection of dependencies into the how-it-works fragment.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.how_it_works.HowItWorksFragment;

public interface HIWComponent {
  void inject(HowItWorksFragment howItWorksFragment);
}
