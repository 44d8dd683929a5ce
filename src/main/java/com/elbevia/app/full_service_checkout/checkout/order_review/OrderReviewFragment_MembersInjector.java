/*
 * Fills three fields of an OrderReviewFragment, each supplied by its own Provider: its order
 * review presenter, a standalone cart use case and a presenter for changing box item counts.
 * injectMembers pulls one value from every provider and routes it through a matching static
 * setter. The setters only assign fields, so any single dependency can be set without the
 * providers.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review;

import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderReviewFragment_MembersInjector
    implements MembersInjector<OrderReviewFragment> {
  private final Provider<OrderReviewPresenter> presenterProvider;
  private final Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;
  private final Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider;

  public OrderReviewFragment_MembersInjector(Provider<OrderReviewPresenter> presenterProvider,
      Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider,
      Provider<ChangeBoxItemCountWithRemovalPresenter> boxItemCountPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.standaloneCartUseCaseProvider = standaloneCartUseCaseProvider;
    this.boxItemCountPresenterProvider = boxItemCountPresenterProvider;
  }

  @Override
  public void injectMembers(OrderReviewFragment instance) {
    // Values are fetched and assigned in declaration order, with the presenter first and the box
    // item count presenter last. If one get() throws, the fields set before it keep their new
    // values.
    injectPresenter(instance, presenterProvider.get());
    injectStandaloneCartUseCase(instance, standaloneCartUseCaseProvider.get());
    injectBoxItemCountPresenter(instance, boxItemCountPresenterProvider.get());
  }

  public static void injectPresenter(OrderReviewFragment instance,
      OrderReviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectStandaloneCartUseCase(OrderReviewFragment instance,
      StandaloneCartUseCase standaloneCartUseCase) {
    instance.standaloneCartUseCase = standaloneCartUseCase;
  }

  public static void injectBoxItemCountPresenter(OrderReviewFragment instance,
      ChangeBoxItemCountWithRemovalPresenter boxItemCountPresenter) {
    instance.boxItemCountPresenter = boxItemCountPresenter;
  }
}
