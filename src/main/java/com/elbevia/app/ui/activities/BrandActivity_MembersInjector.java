package com.elbevia.app.ui.activities;

import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.presenters.BrandPresenter;

/**
 * Dagger members injector for BrandActivity's own fields. The drawer fields are set through
 * BaseDrawerActivity_MembersInjector.
 */
public final class BrandActivity_MembersInjector {
  public static void injectBoxItemCountPresenter(BrandActivity instance,
      ChangeBoxItemCountWithOtherPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }

  public static void injectReviewService(BrandActivity instance, ReviewService reviewService) {
    instance.reviewService = reviewService;
  }

  public static void injectPresenter(BrandActivity instance, BrandPresenter presenter) {
    instance.presenter = presenter;
  }
}
