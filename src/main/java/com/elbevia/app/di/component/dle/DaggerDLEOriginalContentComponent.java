/*
 * Wires an OCModuleView to its presenter through three providers that are set up once per
 * component and chained. The data layer component supplies the repository, the first
 * OriginalContentModule turns it into a PostListUsecase, and the second module of the same simple
 * name turns that into an OCPresenter. Nothing is requested until the first inject call. After
 * that the presenter is cached, so every view injected by one component instance gets the same
 * presenter.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.OriginalContentModule_ProvideOCPresenterFactory;
import com.elbevia.app.di.module.oc.OriginalContentModule;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvideOriginalContentUsecaseFactory;
import com.elbevia.app.dle.oc.OCPresenter;
import com.elbevia.app.dle.oc.views.widget.OCModuleView;
import com.elbevia.app.dle.oc.views.widget.OCModuleView_MembersInjector;
import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDLEOriginalContentComponent implements DLEOriginalContentComponent {
  private Provider<OCRepoContract> injectOCRepoProvider;

  private Provider<PostListUsecase> provideOriginalContentUsecaseProvider;

  /**
   * Wrapped by DoubleCheck in initialize, so the presenter factory runs at most once per component
   * and every later get returns that cached presenter.
   */
  private Provider<OCPresenter> provideOCPresenterProvider;

  private DaggerDLEOriginalContentComponent(
      OriginalContentModule originalContentModuleParam,
      com.elbevia.app.di.module.dle.OriginalContentModule originalContentModuleParam2,
      DataLayerComponent dataLayerComponentParam) {

    initialize(originalContentModuleParam, originalContentModuleParam2, dataLayerComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final OriginalContentModule originalContentModuleParam,
      final com.elbevia.app.di.module.dle.OriginalContentModule originalContentModuleParam2,
      final DataLayerComponent dataLayerComponentParam) {
    // Order matters here: each factory takes the provider created just before it. The repository
    // provider must exist before the use case factory is created, and the use case provider before
    // the presenter factory.
    this.injectOCRepoProvider = new OCRepoProvider(dataLayerComponentParam);
    this.provideOriginalContentUsecaseProvider =
        OriginalContentModule_ProvideOriginalContentUsecaseFactory.create(
            originalContentModuleParam, injectOCRepoProvider);
    this.provideOCPresenterProvider =
        DoubleCheck.provider(
            OriginalContentModule_ProvideOCPresenterFactory.create(
                originalContentModuleParam2, provideOriginalContentUsecaseProvider));
  }

  @Override
  public void inject(OCModuleView ocModuleView) {
    injectOCModuleView(ocModuleView);
  }

  private OCModuleView injectOCModuleView(OCModuleView instance) {
    // The first call here is when the wrapped presenter factory actually runs. Later calls, even
    // for other views, reuse the presenter built on that first call.
    OCModuleView_MembersInjector.injectPresenter(instance, provideOCPresenterProvider.get());
    return instance;
  }

  /**
   * Adapts the data layer component to a Provider by calling injectOCRepo on every get. If that
   * call returns null, it throws a NullPointerException with the message below instead of passing
   * null into the use case.
   */
  private static class OCRepoProvider implements Provider<OCRepoContract> {
    private final DataLayerComponent dataLayerComponent;

    OCRepoProvider(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = dataLayerComponent;
    }

    @Override
    public OCRepoContract get() {
      return Preconditions.checkNotNull(
          dataLayerComponent.injectOCRepo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private OriginalContentModule originalContentModule;

    private com.elbevia.app.di.module.dle.OriginalContentModule originalContentModule2;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    public DLEOriginalContentComponent build() {
      // The builder has no setter for either module, so both are always created here with their
      // no-argument constructors.
      if (originalContentModule == null) {
        this.originalContentModule = new OriginalContentModule();
      }
      if (originalContentModule2 == null) {
        this.originalContentModule2 = new com.elbevia.app.di.module.dle.OriginalContentModule();
      }
      // Throws IllegalStateException if dataLayerComponent(...) was never called. Passing null to
      // that setter already fails there with a NullPointerException.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerDLEOriginalContentComponent(
          originalContentModule, originalContentModule2, dataLayerComponent);
    }
  }
}
