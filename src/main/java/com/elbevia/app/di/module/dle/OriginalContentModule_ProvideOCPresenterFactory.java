/*
 * Dagger factory for OCPresenter; unlike the other factories here, it receives its module and
 * provider through the constructor or create(), keeps them in final fields, and get() forwards a
 * PostListUsecase fetched per call to the module.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.dle.oc.OCPresenter;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvideOCPresenterFactory implements Factory<OCPresenter> {
  private final OriginalContentModule module;

  private final Provider<PostListUsecase> postListUsecaseProvider;

  public OriginalContentModule_ProvideOCPresenterFactory(OriginalContentModule module, Provider<PostListUsecase> postListUsecaseProvider) {  
    this.module = module;
    this.postListUsecaseProvider = postListUsecaseProvider;
  }

  @Override
  public OCPresenter get() {  
    return provideOCPresenter(module, postListUsecaseProvider.get());
  }

  /**
   * Static builder the component can call instead of the constructor; it adds no checks on its
   * arguments.
   */
  public static OriginalContentModule_ProvideOCPresenterFactory create(OriginalContentModule module, Provider<PostListUsecase> postListUsecaseProvider) {  
    return new OriginalContentModule_ProvideOCPresenterFactory(module, postListUsecaseProvider);
  }

  /** Proxies {@link OriginalContentModule#provideOCPresenter(PostListUsecase)}. */
  public static OCPresenter provideOCPresenter(OriginalContentModule instance, PostListUsecase postListUsecase) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideOCPresenter returns null.
    return Preconditions.checkNotNull(
        instance.provideOCPresenter(postListUsecase), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
