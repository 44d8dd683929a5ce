/*
 * Provides a HaloSessionUseCase from an AnalyticsModule provider method, feeding it
 * HaloSessionPreferences built from the data layer's Context. Both the module and the
 * DataLayerComponent must be set on the Builder, and build() rejects either one missing.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.data.preferences.HaloSessionPreferences;
import com.elbevia.app.di.module.AnalyticsModule;
import com.elbevia.app.di.module.AnalyticsModule_ProvideHaloSessionUseCaseFactory;
import com.elbevia.app.domain.interactors.analytics.HaloSessionUseCase;

import dagger.internal.Preconditions;

public final class DaggerAnalyticsComponent implements AnalyticsComponent {
  private final DataLayerComponent dataLayerComponent;

  private final AnalyticsModule analyticsModule;

  private DaggerAnalyticsComponent(AnalyticsModule analyticsModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.analyticsModule = analyticsModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private HaloSessionPreferences getHaloSessionPreferences() {
    return new HaloSessionPreferences(Preconditions.checkNotNull(dataLayerComponent.injectContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new HaloSessionPreferences on each call, so repeated calls share no preferences
   * object; a null Context from the data layer throws NullPointerException before the preferences
   * are built.
   */
  @Override
  public HaloSessionUseCase getHaloSessionUseCase() {
    return AnalyticsModule_ProvideHaloSessionUseCaseFactory
        .provideHaloSessionUseCase(analyticsModule, getHaloSessionPreferences());
  }

  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Unlike the add-flow builder, neither input has a default here: a missing module or data
     * layer throws IllegalStateException.
     */
    public AnalyticsComponent build() {
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerAnalyticsComponent(analyticsModule, dataLayerComponent);
    }
  }
}
