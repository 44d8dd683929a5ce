/*
 * Dagger module for the storefront screens. It turns data stores, an API and use cases into
 * further use cases, a deep link handler and four presenters, all by direct constructor calls. No
 * method is scoped, so each injection point gets its own new instance. The presenters' use cases
 * must be bound elsewhere in the component; ProductUseCase, for one, has a provider in
 * ProductModule.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.gifting.GetGiftDescriptionUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.products.TravelerUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.network.GiftDescriptionAPI;
import com.elbevia.app.profile.usecase.MPAnnounceUseCase;
import com.elbevia.app.service.CreditsConfig;
import com.elbevia.app.service.DeepLinkHandler;
import com.elbevia.app.ui.presenters.MainPresenter;
import com.elbevia.app.ui.presenters.StorefrontPresenter;
import com.elbevia.moltres.domain.ProductReviewUseCase;
import com.elbevia.moltres.domain.StoreCatalogUseCase;
import com.elbevia.moltres.presentation.store.StorePresenter;
import com.elbevia.moltres.presentation.store.detail.ProductDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StorefrontModule {
    @Provides
    public MPAnnounceUseCase provideMPAnnounceUseCase(UsersDataStoreContract userDataStore) {
        return new MPAnnounceUseCase(userDataStore);
    }

    /**
     * Takes no dependencies, so the handler comes only from its no-argument constructor. Each
     * request yields a separate handler that shares no state with the others.
     */
    @Provides
    public DeepLinkHandler provideDeepLinkHandler() {
        return new DeepLinkHandler();
    }

    @Provides
    public TravelerUseCase provideTravelerUseCase(ProductsDataStoreContract productsDataStore) {
        return new TravelerUseCase(productsDataStore);
    }

    @Provides
    public GetGiftDescriptionUseCase provideGetGiftDescriptionUseCase(GiftDescriptionAPI giftDescriptionAPI) {
        return new GetGiftDescriptionUseCase(giftDescriptionAPI);
    }

    /**
     * The parameter order differs from the constructor's. The module receives brands, user info,
     * credits config, but StorefrontPresenter takes brands, credits config, user info. Keep this
     * mapping when changing either signature.
     */
    @Provides
    public StorefrontPresenter provideStorefrontPresenter(BrandsUseCase brandsUseCase, GetUserInfoUseCase getUserInfoUseCase, CreditsConfig creditsConfig) {
        return new StorefrontPresenter(brandsUseCase, creditsConfig, getUserInfoUseCase);
    }

    /**
     * The four use cases pass straight through in the order the constructor expects.
     */
    @Provides
    public MainPresenter provideMainPresenter(CurrentBoxUseCase currentBoxUseCase, CustomerUseCase customerUseCase, StandaloneCartUseCase standaloneCartUseCase, StarterSetUseCase starterSetUseCase) {
        return new MainPresenter(currentBoxUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase);
    }


    /**
     * This method and provideProductDetailPresenter request ProductUseCase and
     * ProductReviewUseCase separately. Unless those bindings are scoped, the store and detail
     * presenters each get their own instances.
     */
    @Provides
    public StorePresenter provideStorePresenter(StoreCatalogUseCase storeCatalogUseCase, ProductUseCase productUseCase, ProductReviewUseCase productReviewUseCase) {
        return new StorePresenter(storeCatalogUseCase, productUseCase, productReviewUseCase);
    }

    /**
     * PlanUseCase is the only dependency of the detail presenter not shared with StorePresenter.
     */
    @Provides
    public ProductDetailPresenter provideProductDetailPresenter(ProductUseCase productUseCase, ProductReviewUseCase productReviewUseCase, PlanUseCase planUseCase) {
        return new ProductDetailPresenter(productUseCase, productReviewUseCase, planUseCase);
    }
}
