/*
 * Binds GetUserInfoUseCase by wrapping the injected UsersDataStoreContract in a new instance on
 * each provision.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    
    @Provides
    public GetUserInfoUseCase provides(UsersDataStoreContract contract) {
        return new GetUserInfoUseCase(contract);
    }
}
