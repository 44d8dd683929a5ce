/*
 * Dagger module for personal posts: PersonalPostsUsecase is built on the bound OCRepoContract, and
 * PersonalPostsPresenter is built from whichever PersonalPostsUsecase the graph resolves.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.presenter.PersonalPostsPresenter;
import com.elbevia.app.oc.usecase.PersonalPostsUsecase;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalPostsModule {

    @Provides
    public PersonalPostsUsecase providePersonalPostsUsecase(OCRepoContract repository) {
        return new PersonalPostsUsecase(repository);
    }

    @Provides
    public PersonalPostsPresenter providePersonalPostsPresenter(PersonalPostsUsecase usecase) {
        return new PersonalPostsPresenter(usecase);
    }
}
