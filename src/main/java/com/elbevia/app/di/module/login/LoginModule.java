/*
 * Dagger module supplying a TokensUseCase built around whichever UsersDataStoreContract
 * implementation the graph binds.
 */
package com.elbevia.app.di.module.login;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.users.TokensUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {

    @Provides
    public TokensUseCase provideTokensUseCase(UsersDataStoreContract usersDataStore) {
        return new TokensUseCase(usersDataStore);
    }
}
