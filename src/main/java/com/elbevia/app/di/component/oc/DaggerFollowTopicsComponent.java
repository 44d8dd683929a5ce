/*
 * Implements FollowTopicsComponent with Dagger, wiring a FollowTopicsActivity to a
 * FollowTopicsPresenter. The Builder takes an optional FollowTopicsModule and a required
 * DataLayerComponent. Each inject call asks the data layer for the repository via injectOCRepo and
 * has the module turn it into a FollowTopicsUsecase. It then wraps that usecase in a new presenter
 * and stores the presenter on the activity.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.oc.FollowTopicsModule;
import com.elbevia.app.di.module.oc.FollowTopicsModule_ProvideFollowTopicsPresenterFactory;
import com.elbevia.app.di.module.oc.FollowTopicsModule_ProvideFollowTopicsUsecaseFactory;
import com.elbevia.app.oc.presenter.FollowTopicsPresenter;
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity;
import com.elbevia.app.oc.ui.activity.FollowTopicsActivity_MembersInjector;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;

import dagger.internal.Preconditions;

public final class DaggerFollowTopicsComponent implements FollowTopicsComponent {
  private final DataLayerComponent dataLayerComponent;

  private final FollowTopicsModule followTopicsModule;

  private DaggerFollowTopicsComponent(FollowTopicsModule followTopicsModule, DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.followTopicsModule = followTopicsModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null repository fails here with a NullPointerException carrying the message below, before
   * the module sees it.
   */
  private FollowTopicsUsecase getFollowTopicsUsecase() {
    return FollowTopicsModule_ProvideFollowTopicsUsecaseFactory.provideFollowTopicsUsecase(
        followTopicsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * No instance is reused: every call creates a new usecase and presenter.
   */
  private FollowTopicsPresenter getFollowTopicsPresenter() {
    return FollowTopicsModule_ProvideFollowTopicsPresenterFactory.provideFollowTopicsPresenter(
        followTopicsModule, getFollowTopicsUsecase());
  }

  @Override
  public void inject(FollowTopicsActivity followTopicsActivity) {
    injectFollowTopicsActivity(followTopicsActivity);
  }

  /**
   * Sets the presenter on the given activity and returns that same object.
   */
  private FollowTopicsActivity injectFollowTopicsActivity(FollowTopicsActivity followTopicsActivity) {
    FollowTopicsActivity_MembersInjector.injectPresenter(followTopicsActivity, getFollowTopicsPresenter());
    return followTopicsActivity;
  }

  public static final class Builder {
    private FollowTopicsModule followTopicsModule;
    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Only the module is defaulted; a missing data layer makes checkBuilderRequirement throw an
     * IllegalStateException.
     */
    public FollowTopicsComponent build() {
      if (followTopicsModule == null) {
        this.followTopicsModule = new FollowTopicsModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerFollowTopicsComponent(followTopicsModule, dataLayerComponent);
    }

    /**
     * Passing null throws at once, instead of leaving the default to build().
     */
    public Builder followTopicsModule(FollowTopicsModule followTopicsModule) {
      this.followTopicsModule = Preconditions.checkNotNull(followTopicsModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
