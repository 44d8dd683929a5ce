/*
 * Dagger module that builds an OCPresenter around a PostListUsecase supplied by another binding.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.oc.OCPresenter;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.Module;
import dagger.Provides;

@Module
public class OriginalContentModule {

    @Provides
    public OCPresenter provideOCPresenter(final PostListUsecase postListUsecase) {
        return new OCPresenter(postListUsecase);
    }

}
