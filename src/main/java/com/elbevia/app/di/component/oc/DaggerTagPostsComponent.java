/*
 * Implements TagPostsComponent with Dagger, giving a TagPostsActivity a TagPostsPresenter. The
 * Builder receives a required DataLayerComponent and optionally a TagPostsModule. Each inject call
 * passes the injectOCRepo repository to the module's provideOriginalContentUsecase to get a
 * PostListUsecase. The module then builds the presenter from it, and the presenter is assigned to
 * the activity.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.oc.TagPostsModule;
import com.elbevia.app.di.module.oc.TagPostsModule_ProvideOriginalContentUsecaseFactory;
import com.elbevia.app.di.module.oc.TagPostsModule_ProvideTagPostsPresenterFactory;
import com.elbevia.app.oc.presenter.TagPostsPresenter;
import com.elbevia.app.oc.ui.activity.TagPostsActivity;
import com.elbevia.app.oc.ui.activity.TagPostsActivity_MembersInjector;
import com.elbevia.app.oc.usecase.PostListUsecase;

import dagger.internal.Preconditions;

public final class DaggerTagPostsComponent implements TagPostsComponent {
  private final DataLayerComponent dataLayerComponent;

  private final TagPostsModule tagPostsModule;

  private DaggerTagPostsComponent(TagPostsModule tagPostsModule, DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.tagPostsModule = tagPostsModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null repository is rejected here with a NullPointerException before the module is invoked.
   */
  private PostListUsecase getPostListUsecase() {
    return TagPostsModule_ProvideOriginalContentUsecaseFactory.provideOriginalContentUsecase(
        tagPostsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a new PostListUsecase and presenter; the component keeps neither.
   */
  private TagPostsPresenter getTagPostsPresenter() {
    return TagPostsModule_ProvideTagPostsPresenterFactory.provideTagPostsPresenter(
        tagPostsModule, getPostListUsecase());
  }

  @Override
  public void inject(TagPostsActivity tagPostsActivity) {
    injectTagPostsActivity(tagPostsActivity);
  }

  /**
   * Sets the activity's presenter through its members injector and returns the same activity.
   */
  private TagPostsActivity injectTagPostsActivity(TagPostsActivity tagPostsActivity) {
    TagPostsActivity_MembersInjector.injectPresenter(tagPostsActivity, getTagPostsPresenter());
    return tagPostsActivity;
  }

  public static final class Builder {
    private TagPostsModule tagPostsModule;
    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Requires dataLayerComponent to have been set and throws an IllegalStateException otherwise;
     * the module defaults to a new instance.
     */
    public TagPostsComponent build() {
      if (tagPostsModule == null) {
        this.tagPostsModule = new TagPostsModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerTagPostsComponent(tagPostsModule, dataLayerComponent);
    }

    /**
     * Rejects null at once with a NullPointerException.
     */
    public Builder tagPostsModule(TagPostsModule tagPostsModule) {
      this.tagPostsModule = Preconditions.checkNotNull(tagPostsModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
