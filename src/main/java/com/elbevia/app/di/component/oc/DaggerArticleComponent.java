/*
 * Implements ArticleComponent with Dagger: a Builder collects an optional ArticleModule and a
 * required DataLayerComponent, and build() creates the component. Each inject call assembles a
 * fresh ArticlePresenter from an ArticleUsecase and a PostListUsecase and hands it to the
 * activity. The module makes both usecases from the repository that injectOCRepo returns. Nothing
 * is cached, so two injections yield two independent presenter graphs.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.oc.ArticleModule;
import com.elbevia.app.di.module.oc.ArticleModule_ProvideArticlePresenterFactory;
import com.elbevia.app.di.module.oc.ArticleModule_ProvideArticleUsecaseFactory;
import com.elbevia.app.di.module.oc.ArticleModule_ProvidePostListUsecaseFactory;
import com.elbevia.app.oc.presenter.ArticlePresenter;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.oc.ui.activity.ArticleActivity_MembersInjector;
import com.elbevia.app.oc.usecase.ArticleUsecase;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Preconditions;

public final class DaggerArticleComponent implements ArticleComponent {
  /**
   * Supplies the repository; each usecase getter asks it again instead of the component holding
   * the result.
   */
  private final DataLayerComponent dataLayerComponent;

  private final ArticleModule articleModule;

  private DaggerArticleComponent(ArticleModule articleModule, DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.articleModule = articleModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new ArticleUsecase on every call. A null repository from the data layer throws a
   * NullPointerException with the given message instead of reaching the module.
   */
  private ArticleUsecase getArticleUsecase() {
    return ArticleModule_ProvideArticleUsecaseFactory.provideArticleUsecase(
        articleModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private PostListUsecase getPostListUsecase() {
    return ArticleModule_ProvidePostListUsecaseFactory.providePostListUsecase(
        articleModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds both usecases first, in argument order, then passes them to the module, so every call
   * produces new usecase instances.
   */
  private ArticlePresenter getArticlePresenter() {
    return ArticleModule_ProvideArticlePresenterFactory.provideArticlePresenter(
        articleModule,
        getArticleUsecase(),
        getPostListUsecase());
  }

  @Override
  public void inject(ArticleActivity articleActivity) {
    injectArticleActivity(articleActivity);
  }

  /**
   * Sets the presenter on the caller's activity in place and returns that same object.
   */
  private ArticleActivity injectArticleActivity(ArticleActivity articleActivity) {
    ArticleActivity_MembersInjector.injectPresenter(articleActivity, getArticlePresenter());
    return articleActivity;
  }

  public static final class Builder {
    private ArticleModule articleModule;
    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * The module falls back to a default instance when none was set, but the data layer has no
     * default: build() throws an IllegalStateException if dataLayerComponent was never called.
     */
    public ArticleComponent build() {
      if (articleModule == null) {
        this.articleModule = new ArticleModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerArticleComponent(articleModule, dataLayerComponent);
    }

    public Builder articleModule(ArticleModule articleModule) {
      this.articleModule = Preconditions.checkNotNull(articleModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
