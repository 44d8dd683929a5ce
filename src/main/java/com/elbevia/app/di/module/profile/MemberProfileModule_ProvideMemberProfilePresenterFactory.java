/*
 * Supplies a MemberProfilePresenter, the widest dependency set in this package. get() reads ten
 * providers, group, user info, current box, subscription box, manage subscription, blades,
 * customer, standalone cart, starter set and questions, and forwards them with the module to the
 * static helper. The helper calls the module's provider method and turns a null result into a
 * NullPointerException.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.domain.GroupUseCase;
import com.elbevia.app.profile.domain.questions.QuestionsUseCase;
import com.elbevia.app.profile.ui.presenter.MemberProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberProfileModule_ProvideMemberProfilePresenterFactory implements Factory<MemberProfilePresenter> {
  private MemberProfileModule module;

  private Provider<GroupUseCase> groupUseCaseProvider;

  private Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private Provider<CurrentBoxUseCase> currentBoxUseCaseProvider;

  private Provider<SubscriptionBoxUseCase> subscriptionBoxUseCaseProvider;

  private Provider<ManageSubscriptionUseCase> manageSubscriptionUseCaseProvider;

  private Provider<BladesUseCase> bladesUseCaseProvider;

  private Provider<CustomerUseCase> customerUseCaseProvider;

  private Provider<StandaloneCartUseCase> standaloneCartUseCaseProvider;

  private Provider<StarterSetUseCase> starterSetUseCaseProvider;

  private Provider<QuestionsUseCase> questionsUseCaseProvider;

  @Override
  public MemberProfilePresenter get() {
    // All ten providers are invoked on each call, in parameter order, before the module method
    // runs. Each presenter built therefore receives the instances those providers return at that
    // moment.
    return provideMemberProfilePresenter(module, groupUseCaseProvider.get(), getUserInfoUseCaseProvider.get(), currentBoxUseCaseProvider.get(), subscriptionBoxUseCaseProvider.get(), manageSubscriptionUseCaseProvider.get(), bladesUseCaseProvider.get(), customerUseCaseProvider.get(), standaloneCartUseCaseProvider.get(), starterSetUseCaseProvider.get(), questionsUseCaseProvider.get());
  }

  /**
   * The subscription box argument is named currentSubscriptionBoxUseCase here to match the module
   * method's parameter. Its position, fourth after current box, is what matters.
   */
  public static MemberProfilePresenter provideMemberProfilePresenter(
      MemberProfileModule module, GroupUseCase groupUseCase, GetUserInfoUseCase getUserInfoUseCase, CurrentBoxUseCase currentBoxUseCase, SubscriptionBoxUseCase currentSubscriptionBoxUseCase, ManageSubscriptionUseCase manageSubscriptionUseCase, BladesUseCase bladesUseCase, CustomerUseCase customerUseCase, StandaloneCartUseCase standaloneCartUseCase, StarterSetUseCase starterSetUseCase, QuestionsUseCase questionsUseCase) {
    // Forwards all ten values in declared order. Since every type differs, a reordering mistake is
    // caught at compile time.
    return Preconditions.checkNotNull(
        module.provideMemberProfilePresenter(groupUseCase, getUserInfoUseCase, currentBoxUseCase, currentSubscriptionBoxUseCase, manageSubscriptionUseCase, bladesUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase, questionsUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
