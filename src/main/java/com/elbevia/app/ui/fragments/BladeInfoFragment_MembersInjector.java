/*
 * Static helpers that each assign one dependency to a field of a BladeInfoFragment: product, user
 * info, review and storefront objects. Each method writes its argument straight into the matching
 * field with no checks, so a null argument leaves that field null. The calls can run in any order.
 * The fields must stay visible within this package for these assignments to compile.
 */
package com.elbevia.app.ui.fragments;

import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.MembersInjector;

public final class BladeInfoFragment_MembersInjector {
  public static void injectProductUseCase(BladeInfoFragment instance,
      ProductUseCase productUseCase) {
    instance.productUseCase = productUseCase;
  }

  public static void injectGetUserInfoUseCase(BladeInfoFragment instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectReviewService(BladeInfoFragment instance, ReviewService reviewService) {
    instance.reviewService = reviewService;
  }

  public static void injectStorefrontUseCase(BladeInfoFragment instance,
      StorefrontUseCase storefrontUseCase) {
    instance.storefrontUseCase = storefrontUseCase;
  }
}
