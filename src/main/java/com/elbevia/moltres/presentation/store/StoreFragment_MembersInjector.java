/*
 * Lets Dagger assign a StoreFragment's storePresenter field directly through one static method,
 * outside any constructor.
 */
package com.elbevia.moltres.presentation.store;

import dagger.MembersInjector;

public final class StoreFragment_MembersInjector {
  public static void injectStorePresenter(
      StoreFragment instance, StorePresenter storePresenter) {
    instance.storePresenter = storePresenter;
  }
}
