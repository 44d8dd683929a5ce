/*
 * Factory for PersonalPostsPresenter: get resolves a PersonalPostsUsecase from its provider and
 * passes it through the static proxy to PersonalPostsModule.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.presenter.PersonalPostsPresenter;
import com.elbevia.app.oc.usecase.PersonalPostsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalPostsModule_ProvidePersonalPostsPresenterFactory implements Factory<PersonalPostsPresenter> {
  private PersonalPostsModule module;

  private Provider<PersonalPostsUsecase> usecaseProvider;

  @Override
  public PersonalPostsPresenter get() {
    return providePersonalPostsPresenter(module, usecaseProvider.get());
  }

  /**
   * Null-checked call into the module, so a null presenter raises a NullPointerException with the
   * message below instead of being returned.
   */
  public static PersonalPostsPresenter providePersonalPostsPresenter(PersonalPostsModule instance,
      PersonalPostsUsecase usecase) {
    return Preconditions.checkNotNull(
        instance.providePersonalPostsPresenter(usecase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
