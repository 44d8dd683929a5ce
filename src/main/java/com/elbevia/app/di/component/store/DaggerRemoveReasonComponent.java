/*
 * Injects the presenter into the removal-reason selection screen. It builds a
 * SelectRemovalReasonPresenter around a RemovalReasonUseCase, which the RemoveReasonModule factory
 * makes from the data layer's remove-reason store. Each inject call builds the presenter anew.
 * Only the module and the DataLayerComponent are kept in fields, and the Builder must receive the
 * DataLayerComponent before build().
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.box.selectremovalreason.domain.interactors.RemovalReasonUseCase;
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity;
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonActivity_MembersInjector;
import com.elbevia.app.box.selectremovalreason.presentation.SelectRemovalReasonPresenter;
import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.RemoveReasonModule;
import com.elbevia.app.di.module.store.RemoveReasonModule_ProvideRemovalReasonUseCaseFactory;

import dagger.internal.Preconditions;

public final class DaggerRemoveReasonComponent implements RemoveReasonComponent {

  private final DataLayerComponent dataLayerComponent;

  private final RemoveReasonModule removeReasonModule;

  private DaggerRemoveReasonComponent(
      RemoveReasonModule removeReasonModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.removeReasonModule = removeReasonModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null remove-reason store from the DataLayerComponent throws NullPointerException with the
   * given message before the module factory runs.
   */
  private RemovalReasonUseCase getRemovalReasonUseCase() {
    return RemoveReasonModule_ProvideRemovalReasonUseCaseFactory.provideRemovalReasonUseCase(
        removeReasonModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectRemoveReasonDataStore(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private SelectRemovalReasonPresenter getSelectRemovalReasonPresenter() {
    return new SelectRemovalReasonPresenter(getRemovalReasonUseCase());
  }

  @Override
  public void inject(SelectRemovalReasonActivity selectRemovalReasonActivity) {
    injectSelectRemovalReasonActivity(selectRemovalReasonActivity);
  }

  /**
   * Sets only the presenter field, with a presenter constructed fresh for each activity instance.
   */
  private SelectRemovalReasonActivity injectSelectRemovalReasonActivity(
      SelectRemovalReasonActivity instance) {
    SelectRemovalReasonActivity_MembersInjector.injectPresenter(
        instance, getSelectRemovalReasonPresenter());
    return instance;
  }

  public static final class Builder {
    private RemoveReasonModule removeReasonModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * Optional, because a supplied module replaces the default. A null argument throws
     * NullPointerException at once.
     */
    public Builder removeReasonModule(RemoveReasonModule removeReasonModuleParam) {
      this.removeReasonModule = Preconditions.checkNotNull(removeReasonModuleParam);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    /**
     * The module falls back to a new RemoveReasonModule stored in the builder, so a second build()
     * reuses it. A missing DataLayerComponent raises IllegalStateException.
     */
    public RemoveReasonComponent build() {
      if (removeReasonModule == null) {
        this.removeReasonModule = new RemoveReasonModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerRemoveReasonComponent(removeReasonModule, dataLayerComponent);
    }
  }
}
