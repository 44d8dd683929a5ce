/*
 * Tells Dagger how to build BrandsUseCase and BrandPresenter, where the presenter's BrandsUseCase
 * parameter is met by the binding declared here. BrandsUseCase draws on product, customer and
 * brand data stores plus selected-blade, user-info and storefront use cases. The presenter adds
 * box, filter, plan, customer, cart, product and starter-set collaborators.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.data.redwood.PlanDataStore;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.BrandPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class BrandModule {


	/**
	 * Unscoped, so each BrandPresenter request resolved through this binding also receives a
	 * freshly built BrandsUseCase.
	 */
	@Provides
	public BrandsUseCase provideBrandsUseCase(ProductsDataStoreContract productsDataStore, GetSelectedBladeUseCase getSelectedBladeUseCase,
	                                   GetUserInfoUseCase getUserInfoUseCase, CustomerDataStoreContract customerDataStore,
	                                   StorefrontUseCase storefrontUseCase, BrandsDataStoreContract brandsDataStore) {
		return new BrandsUseCase(productsDataStore, getSelectedBladeUseCase, getUserInfoUseCase,
				customerDataStore, storefrontUseCase, brandsDataStore);
	}

	@Provides
	public BrandPresenter provideBrandPresenter(BrandsUseCase brandsUseCase, CurrentBoxUseCase currentBoxUseCase,
	                                     FilterProductsUseCase filterProductsUseCase, PlanDataStore planDataStore,
	                                     PlanUseCase planUseCase, CustomerUseCase customerUseCase, StandaloneCartUseCase standaloneCartUseCase,
	                                     ProductUseCase productUseCase, StarterSetUseCase starterSetUseCase) {
		// The constructor order differs from this method's parameter order: customerUseCase,
		// planUseCase and planDataStore are passed in that sequence rather than as declared. A
		// signature change therefore has to be matched by position against BrandPresenter's
		// constructor.
		return new BrandPresenter(brandsUseCase, currentBoxUseCase, filterProductsUseCase, customerUseCase,
				planUseCase, planDataStore, standaloneCartUseCase, productUseCase, starterSetUseCase);
	}

}
