/*
 * Dagger module for the dynamic landing screen, assembling three layers in order: DLEStatusUseCase
 * from user data, the OC repository and the customer, plan, order and starter-set use cases;
 * ModulesUseCase on top of that status use case plus the DLE data store and recommendations; and
 * DynamicLandingPresenter from ModulesUseCase with customer, guest-box and plan use cases.
 * Customer, order and plan use cases are inputs shared across layers. No method carries a scope
 * annotation, so each request constructs new objects.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.dle.DynamicLandingPresenter;
import com.elbevia.app.dle.ModulesUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase;
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class DLEModule {

    @Provides
    public DLEStatusUseCase provideDLEStatusUseCase(final UsersDataStoreContract usersDataStore,
                                             final OCRepoContract ocRepo,
                                             final CustomerUseCase customerUseCase,
                                             final PlanUseCase planUseCase,
                                             final OrderUseCase orderUseCase,
                                             final StarterSetUseCase starterSetUseCase) {
        return new DLEStatusUseCase(usersDataStore, ocRepo, customerUseCase, planUseCase, orderUseCase, starterSetUseCase);
    }


    @Provides
    public ModulesUseCase provideModulesUseCase(final DLEStatusUseCase dleStatusUseCase,
                                         final DLEDataStoreContract dleDataStore,
                                         final RecommendationsUseCase recommendationsUseCase,
                                         final CustomerUseCase customerUseCase,
                                         final OrderUseCase orderUseCase) {
        // The constructor takes orderUseCase before customerUseCase, the reverse of this method's
        // parameter order; keep that mapping when editing either signature.
        return new ModulesUseCase(dleStatusUseCase, dleDataStore, recommendationsUseCase, orderUseCase, customerUseCase);
    }

    /**
     * Requesting the presenter pulls a ModulesUseCase, which itself pulls a DLEStatusUseCase, so
     * one presenter request builds both use cases.
     */
    @Provides
    public DynamicLandingPresenter provideDynamicLandingPresenter(ModulesUseCase modulesUseCase,
                                                           final CustomerUseCase customerUseCase,
                                                           final GuestBoxUseCase boxUseCase,
                                                           final PlanUseCase planUseCase) {
        return new DynamicLandingPresenter(modulesUseCase, customerUseCase, boxUseCase, planUseCase);
    }

}
