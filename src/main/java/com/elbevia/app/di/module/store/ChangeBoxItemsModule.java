/*
 * Declares Dagger bindings for two box-item-count presenters and three supporting use cases.
 * AppFlowUseCase and FreeShippingUseCase are built from the users data store. RateUsUseCase also
 * takes box-history, plan and order use cases. Of the two presenters, only
 * ChangeBoxItemCountWithOtherPresenter consumes these three. Both presenters share the cart, plan,
 * customer, current-box, subscription-box, starter-set, product and user-info use cases.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeBoxItemsModule {


	/**
	 * Passes all twelve parameters to the constructor in their declared order; adding a dependency
	 * means extending both this signature and the constructor call.
	 */
	@Provides
	public ChangeBoxItemCountWithOtherPresenter provideChangeBoxItemCountWithOtherPresenter(GetUserInfoUseCase getUserInfoUseCase, AppFlowUseCase appFlowUseCase, GetSelectedBladeUseCase getSelectedBladeUseCase, FreeShippingUseCase freeShippingUseCase, RateUsUseCase rateUsUseCase, CurrentBoxUseCase currentBoxUseCase, SubscriptionBoxUseCase subscriptionBoxUseCase, CustomerUseCase customerUseCase, PlanUseCase planUseCase, StandaloneCartUseCase standaloneCartUseCase, StarterSetUseCase starterSetUseCase, ProductUseCase productUseCase) {
		return new ChangeBoxItemCountWithOtherPresenter(getUserInfoUseCase,  appFlowUseCase, getSelectedBladeUseCase,
				freeShippingUseCase, rateUsUseCase, currentBoxUseCase, subscriptionBoxUseCase, customerUseCase,
				planUseCase, standaloneCartUseCase, starterSetUseCase, productUseCase);
	}


	/**
	 * Unlike the other presenter, this one needs no app-flow, free-shipping, rate-us or
	 * selected-blade use case; its eight arguments are passed in declared order.
	 */
	@Provides
	public ChangeBoxItemCountWithRemovalPresenter provideChangeBoxItemCountWithRemovalPresenter(StandaloneCartUseCase standaloneCartUseCase, PlanUseCase planUseCase, CustomerUseCase customerUseCase, CurrentBoxUseCase currentBoxUseCase, SubscriptionBoxUseCase subscriptionBoxUseCase, StarterSetUseCase starterSetUseCase, ProductUseCase productUseCase, GetUserInfoUseCase getUserInfoUseCase) {
		return new ChangeBoxItemCountWithRemovalPresenter(standaloneCartUseCase, planUseCase, customerUseCase,
				currentBoxUseCase, subscriptionBoxUseCase, starterSetUseCase, productUseCase, getUserInfoUseCase);
	}

	/**
	 * Dagger binds by return type and annotation, so method names such as providesAppFlowUseCase
	 * and rateUsUseCase play no part in lookup. Another module in the same component that provides
	 * the same type would cause a duplicate binding error.
	 */
	@Provides
	public AppFlowUseCase providesAppFlowUseCase(UsersDataStoreContract usersDataStoreContract) {
		return new AppFlowUseCase(usersDataStoreContract);
	}

	@Provides
	public FreeShippingUseCase provideFreeShippingUseCase(UsersDataStoreContract usersDataStore) {
		return new FreeShippingUseCase(usersDataStore);
	}

	/**
	 * When BoxHistoryUseCase comes from BoxModule, it is built from an OrderUseCase, so
	 * RateUsUseCase reaches orders both through it and through its own orderUseCase parameter.
	 */
	@Provides
	public RateUsUseCase rateUsUseCase(BoxHistoryUseCase boxHistoryUseCase, UsersDataStoreContract usersDataStore, PlanUseCase planUseCase, OrderUseCase orderUseCase) {
		return new RateUsUseCase(boxHistoryUseCase, usersDataStore, planUseCase, orderUseCase);
	}

}
