/*
 * Declares how Dagger builds four box and blade use cases: each @Provides method receives its
 * collaborators as parameters, which Dagger resolves from other bindings, and returns a new
 * instance. The GetSelectedBladeUseCase and BoxHistoryUseCase built here are themselves parameters
 * of methods in BrandModule and ChangeBoxItemsModule.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class BoxModule {

	/**
	 * No scope annotation is present, so Dagger calls this method for each SubscriptionBoxUseCase
	 * request, and each call yields a new object.
	 */
	@Provides
	public SubscriptionBoxUseCase provideSubscriptionBoxUseCase(ProductsDataStoreContract productsDataStore, UsersDataStoreContract usersDataStore) {
		return new SubscriptionBoxUseCase(productsDataStore, usersDataStore);
	}

	@Provides
	public BoxHistoryUseCase provideBoxHistoryUseCase(OrderUseCase orderUseCase) {
		return new BoxHistoryUseCase(orderUseCase);
	}

	@Provides
	public GetSelectedBladeUseCase provideGetSelectedBladeUsecase(UsersDataStoreContract usersDataStoreContract, ProductUseCase productUseCase) {
		return new GetSelectedBladeUseCase(usersDataStoreContract, productUseCase);
	}

	@Provides
	public BladeExtrasUseCase provideBladeExtrasUseCase(ProductsDataStoreContract productsDataStore, ProductUseCase productUseCase) {
		return new BladeExtrasUseCase(productsDataStore, productUseCase);
	}

}
