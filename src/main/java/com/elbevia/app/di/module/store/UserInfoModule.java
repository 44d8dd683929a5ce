/*
 * Dagger module that builds user-related use cases by constructor calls, each taking the users
 * store. The update use case also gets the customer store, and the PayPal setup gets the PayPal
 * API. No method is scoped, so each injection gets a new instance.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.redwood.CustomerDataStoreContract;
import com.elbevia.app.domain.interactors.SetupPayPalUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.domain.network.PayPalAPI;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInfoModule {
    @Provides
    public GetUserInfoUseCase provideGetUserInfoUseCase(UsersDataStoreContract usersDataStore) {
        return new GetUserInfoUseCase(usersDataStore);
    }

    /**
     * Both stores go to the constructor in the order the method lists them, users store first.
     */
    @Provides
    public UpdateUserInfoUseCase provideUpdateUserInfoUseCase(UsersDataStoreContract usersDataStore, CustomerDataStoreContract customerRepository) {
        return new UpdateUserInfoUseCase(usersDataStore, customerRepository);
    }

    @Provides
    public SetupPayPalUseCase provideSetupPayPalUseCase(UsersDataStoreContract usersDataStoreContract, PayPalAPI payPalAPI) {
        return new SetupPayPalUseCase(usersDataStoreContract, payPalAPI);
    }

    /**
     * Dagger binds by return type, so this method's name has no effect on which
     * WelcomeAnimationUseCase binding is injected.
     */
    @Provides
    public WelcomeAnimationUseCase provideWelcomeUseCase(UsersDataStoreContract usersDataStore) {
        return new WelcomeAnimationUseCase(usersDataStore);
    }

}
