/*
 * Dagger module for the trial-kit screen: TrialKitUseCase combines DynamicProductsAPI with
 * ProductUseCase, and TrialKitPresenter pairs that use case with ReviewService.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.network.DynamicProductsAPI;
import com.elbevia.app.dle.trial_kit.TrialKitPresenter;
import com.elbevia.app.domain.interactors.dle.TrialKitUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.Module;
import dagger.Provides;

@Module
public class TrialKitModule {

    /**
     * The presenter's first argument can be satisfied by provideTrialKitUseCase below, so each
     * presenter request may also build a new use case.
     */
    @Provides
    public TrialKitPresenter provideTrialKitPresenter(final TrialKitUseCase trialKitUseCase, final ReviewService reviewService) {
        return new TrialKitPresenter(trialKitUseCase, reviewService);
    }

    @Provides
    public TrialKitUseCase provideTrialKitUseCase(final DynamicProductsAPI dynamicProductsAPI, final ProductUseCase productUseCase) {
        return new TrialKitUseCase(dynamicProductsAPI, productUseCase);
    }
}
