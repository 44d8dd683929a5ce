/*
 * Wires up the snooze screens. A Builder takes a DataLayerComponent, and build() checks that it
 * was supplied. Each inject call then sets the activity's presenter field. SnoozeActivity gets a
 * SnoozePresenter built on a fresh PlanUseCase, whose five stores are fetched from the data layer
 * component on every call. RemovalSuccessActivity gets a new RemovalSuccessPresenter that takes no
 * arguments. Nothing is cached, so two injections of the same activity produce two separate
 * presenter and use-case graphs.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.box.snooze.presentation.RemovalSuccessActivity;
import com.elbevia.app.box.snooze.presentation.RemovalSuccessActivity_MembersInjector;
import com.elbevia.app.box.snooze.presentation.RemovalSuccessPresenter;
import com.elbevia.app.box.snooze.presentation.SnoozeActivity;
import com.elbevia.app.box.snooze.presentation.SnoozeActivity_MembersInjector;
import com.elbevia.app.box.snooze.presentation.SnoozePresenter;
import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;

import dagger.internal.Preconditions;

public final class DaggerSnoozeComponent implements SnoozeComponent {
  private final DataLayerComponent dataLayerComponent;

  private DaggerSnoozeComponent(Builder builder) {
    this.dataLayerComponent = builder.dataLayerComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PlanUseCase getPlanUseCase() {
    // Each store accessor result goes through checkNotNull. If the data layer component returns
    // null for any of the five stores, this fails with a NullPointerException carrying the given
    // message instead of building a PlanUseCase that holds a null store.
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private SnoozePresenter getSnoozePresenter() {
    return new SnoozePresenter(getPlanUseCase());
  }

  @Override
  public void inject(SnoozeActivity activity) {
    injectSnoozeActivity(activity);
  }

  @Override
  public void inject(RemovalSuccessActivity activity) {
    injectRemovalSuccessActivity(activity);
  }

  private SnoozeActivity injectSnoozeActivity(SnoozeActivity instance) {
    SnoozeActivity_MembersInjector.injectPresenter(instance, getSnoozePresenter());
    return instance;
  }

  private RemovalSuccessActivity injectRemovalSuccessActivity(RemovalSuccessActivity instance) {
    RemovalSuccessActivity_MembersInjector.injectPresenter(instance, new RemovalSuccessPresenter());
    return instance;
  }

  public static final class Builder {
    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public SnoozeComponent build() {
      // Throws IllegalStateException if dataLayerComponent(...) was never called. The constructor
      // copies the field as is, and getPlanUseCase would otherwise dereference null on the first
      // inject.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerSnoozeComponent(this);
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
