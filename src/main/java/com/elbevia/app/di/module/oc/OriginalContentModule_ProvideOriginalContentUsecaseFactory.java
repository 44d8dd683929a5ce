/*
 * Factory for PostListUsecase through OriginalContentModule's provideOriginalContentUsecase. It is
 * built with the module and an OCRepoContract provider, either directly or through create, and
 * each get fetches the repository and passes it through the null-checked proxy.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OriginalContentModule_ProvideOriginalContentUsecaseFactory implements Factory<PostListUsecase> {
  private final OriginalContentModule module;

  private final Provider<OCRepoContract> repositoryProvider;

  public OriginalContentModule_ProvideOriginalContentUsecaseFactory(OriginalContentModule module,
      Provider<OCRepoContract> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PostListUsecase get() {    
    // The repository comes from the provider here, when an instance is requested, not when the
    // factory is built.
    return provideOriginalContentUsecase(module, repositoryProvider.get());
  }

  public static OriginalContentModule_ProvideOriginalContentUsecaseFactory create(OriginalContentModule module,
      Provider<OCRepoContract> repositoryProvider) {    
    // Static shortcut that wraps the constructor and stores the provider unresolved.
    return new OriginalContentModule_ProvideOriginalContentUsecaseFactory(module, repositoryProvider);
  }

  /** Proxies {@link OriginalContentModule#provideOriginalContentUsecase(OCRepoContract)}. */
  public static PostListUsecase provideOriginalContentUsecase(OriginalContentModule instance,
      OCRepoContract ocRepoContract) {    
    // Throws a NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideOriginalContentUsecase(ocRepoContract), "Cannot return null from a non-@Nullable @Provides method");
  }
}
