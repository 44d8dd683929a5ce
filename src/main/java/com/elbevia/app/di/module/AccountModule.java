/*
 * Supplies account and subscription objects to the injection graph. Each provider method builds a
 * new instance from the collaborators passed in. Nothing here caches a result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.account.CancelPlanPresenter;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.SkipMonthUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.network.users.SubscriptionAPI;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

    /**
     * ManageSubscriptionUseCase also needs GetSelectedBladeUseCase, so the graph must be able to
     * provide that use case too.
     */
    @Provides
    public ManageSubscriptionUseCase provideManageSubscriptionUseCase(UsersDataStoreContract contract, SubscriptionAPI subscriptionAPI, GetSelectedBladeUseCase getSelectedBladeUseCase) {
        return new ManageSubscriptionUseCase(contract, subscriptionAPI, getSelectedBladeUseCase);
    }

    @Provides
    public SkipMonthUseCase provideSkipMonthUseCase(UsersDataStoreContract contract, SubscriptionAPI subscriptionAPI) {
        // The arguments are passed in the reverse of this method's parameter order, because the
        // SkipMonthUseCase constructor takes the subscription API first and the data store
        // contract second.
        return new SkipMonthUseCase(subscriptionAPI, contract);
    }

    @Provides public CancelPlanPresenter provideCancelPlanPresenter(PlanUseCase planUseCase) {
        return new CancelPlanPresenter(planUseCase);
    }
}
