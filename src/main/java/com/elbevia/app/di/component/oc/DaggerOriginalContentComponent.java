/*
 * Implements OriginalContentComponent with Dagger, serving three injection targets from one
 * OriginalContentModule and a required DataLayerComponent. PostListFragment and AllPostsView both
 * receive a PostListPresenter built from a PostListUsecase and a FollowTopicsUsecase.
 * LatestPostsFragment receives a LatestPostsPresenter built from a FollowTopicsUsecase and a
 * CheckLoginUsecase. The post and topic usecases come from the repository returned by
 * injectOCRepo, while the login usecase comes from the data layer's inject() result. Every inject
 * call builds its whole graph anew, so no presenter or usecase is shared between targets.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.oc.OriginalContentModule;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvideCheckLoginUsecaseFactory;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvideFollowTopicsUsecaseFactory;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvideLatestPostsPresenterFactory;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvideOriginalContentUsecaseFactory;
import com.elbevia.app.di.module.oc.OriginalContentModule_ProvidePostListPresenterFactory;
import com.elbevia.app.oc.presenter.LatestPostsPresenter;
import com.elbevia.app.oc.presenter.PostListPresenter;
import com.elbevia.app.oc.ui.fragment.LatestPostsFragment;
import com.elbevia.app.oc.ui.fragment.LatestPostsFragment_MembersInjector;
import com.elbevia.app.oc.ui.fragment.PostListFragment;
import com.elbevia.app.oc.ui.fragment.PostListFragment_MembersInjector;
import com.elbevia.app.oc.ui.screen.AllPostsView;
import com.elbevia.app.oc.ui.screen.AllPostsView_MembersInjector;
import com.elbevia.app.oc.usecase.CheckLoginUsecase;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Preconditions;

public final class DaggerOriginalContentComponent implements OriginalContentComponent {
  /**
   * Source of both data-layer objects used here; each usecase getter calls it again.
   */
  private final DataLayerComponent dataLayerComponent;

  private final OriginalContentModule originalContentModule;

  private DaggerOriginalContentComponent(OriginalContentModule originalContentModule,
      DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.originalContentModule = originalContentModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The module's provideOriginalContentUsecase method supplies the PostListUsecase here. A null
   * repository throws a NullPointerException with the message below before that call.
   */
  private PostListUsecase getPostListUsecase() {
    return OriginalContentModule_ProvideOriginalContentUsecaseFactory.provideOriginalContentUsecase(
        originalContentModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both presenters use this getter, but it is a factory call rather than a cached value: building
   * a PostListPresenter and a LatestPostsPresenter creates two separate FollowTopicsUsecase
   * objects.
   */
  private FollowTopicsUsecase getFollowTopicsUsecase() {
    return OriginalContentModule_ProvideFollowTopicsUsecaseFactory.provideFollowTopicsUsecase(
        originalContentModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PostListPresenter getPostListPresenter() {
    return OriginalContentModule_ProvidePostListPresenterFactory.providePostListPresenter(
        originalContentModule,
        getPostListUsecase(),
        getFollowTopicsUsecase());
  }

  /**
   * Unlike the other usecases, this one is built from the data layer's inject() result, not from
   * injectOCRepo; the same null check applies.
   */
  private CheckLoginUsecase getCheckLoginUsecase() {
    return OriginalContentModule_ProvideCheckLoginUsecaseFactory.provideCheckLoginUsecase(
        originalContentModule,
        Preconditions.checkNotNull(
            dataLayerComponent.inject(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private LatestPostsPresenter getLatestPostsPresenter() {
    return OriginalContentModule_ProvideLatestPostsPresenterFactory.provideLatestPostsPresenter(
        originalContentModule,
        getFollowTopicsUsecase(),
        getCheckLoginUsecase());
  }

  /**
   * The static type of the argument picks one of the three inject overloads, and each delegates to
   * its private helper.
   */
  @Override
  public void inject(PostListFragment postListFragment) {
    injectPostListFragment(postListFragment);
  }

  @Override
  public void inject(AllPostsView allPostsView) {
    injectAllPostsView(allPostsView);
  }

  @Override
  public void inject(LatestPostsFragment latestPostsFragment) {
    injectLatestPostsFragment(latestPostsFragment);
  }

  private PostListFragment injectPostListFragment(PostListFragment postListFragment) {
    PostListFragment_MembersInjector.injectPresenter(postListFragment, getPostListPresenter());
    return postListFragment;
  }

  /**
   * AllPostsView gets the same kind of presenter as PostListFragment, through the same getter,
   * though never the same instance.
   */
  private AllPostsView injectAllPostsView(AllPostsView allPostsView) {
    AllPostsView_MembersInjector.injectPresenter(allPostsView, getPostListPresenter());
    return allPostsView;
  }

  private LatestPostsFragment injectLatestPostsFragment(LatestPostsFragment latestPostsFragment) {
    LatestPostsFragment_MembersInjector.injectPresenter(latestPostsFragment, getLatestPostsPresenter());
    return latestPostsFragment;
  }

  public static final class Builder {
    private OriginalContentModule originalContentModule;
    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Defaults the module if unset; throws an IllegalStateException if no DataLayerComponent was
     * supplied.
     */
    public OriginalContentComponent build() {
      if (originalContentModule == null) {
        this.originalContentModule = new OriginalContentModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerOriginalContentComponent(originalContentModule, dataLayerComponent);
    }

    public Builder originalContentModule(OriginalContentModule originalContentModule) {
      this.originalContentModule = Preconditions.checkNotNull(originalContentModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
