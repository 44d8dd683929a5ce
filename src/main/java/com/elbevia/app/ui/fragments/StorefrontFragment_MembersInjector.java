/*
 * Writes each of StorefrontFragment's eight injected dependencies, with one static setter per
 * field, using the value the caller passes. It keeps no providers and no state, so the order of
 * the calls does not matter and each call overwrites exactly one field. The presenter, six use
 * cases and the customer data store contract all go straight into fields that must be reachable
 * from this package.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;
import com.elbevia.app.domain.interactors.products.TravelerUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.StorefrontPresenter;

/**
 * Dagger members injector for StorefrontFragment. It assigns the lateinit fields directly.
 */
public final class StorefrontFragment_MembersInjector {
  /**
   * Nothing is checked here; whatever value is passed, including null, is stored as given.
   */
  public static void injectPresenter(StorefrontFragment instance, StorefrontPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSelectedBladeUseCase(StorefrontFragment instance,
      GetSelectedBladeUseCase selectedBladeUseCase) {
    instance.selectedBladeUseCase = selectedBladeUseCase;
  }

  public static void injectCurrentBoxUseCase(StorefrontFragment instance,
      CurrentBoxUseCase currentBoxUseCase) {
    instance.currentBoxUseCase = currentBoxUseCase;
  }

  public static void injectTravelerUseCase(StorefrontFragment instance,
      TravelerUseCase travelerUseCase) {
    instance.travelerUseCase = travelerUseCase;
  }

  public static void injectGetUserInfoUseCase(StorefrontFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectGetGiftDescriptionUseCase(StorefrontFragment instance,
      GetGiftDescriptionUseCase getGiftDescriptionUseCase) {
    instance.getGiftDescriptionUseCase = getGiftDescriptionUseCase;
  }

  public static void injectCustomerUseCase(StorefrontFragment instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  /**
   * This is the only dependency typed by a data-layer contract rather than a use case or the
   * presenter. Whatever implementation the caller supplies is what the fragment receives.
   */
  public static void injectCustomerDataStore(StorefrontFragment instance,
      CustomerDataStoreContract customerDataStore) {
    instance.customerDataStore = customerDataStore;
  }
}
