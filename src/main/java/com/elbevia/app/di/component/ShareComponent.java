/*
 * The share fragment's injection contract, implemented by DaggerShareComponent.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.ui.fragments.ShareFragment;

public interface ShareComponent {
  void inject(ShareFragment shareFragment);
}
