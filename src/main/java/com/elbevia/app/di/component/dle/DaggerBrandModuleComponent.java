/*
 * Gives the brand module view a BrandPresenter. DLEBrandModule builds the BrandModuleUseCase from
 * the data layer's DLE data store, and then builds the presenter around that use case. Each inject
 * call resolves this chain again, with nothing cached.
 */
package com.elbevia.app.di.component.dle;

import static dagger.internal.Preconditions.checkNotNull;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.DLEBrandModule;
import com.elbevia.app.di.module.dle.DLEBrandModule_ProvideBrandModulePresenterFactory;
import com.elbevia.app.di.module.dle.DLEBrandModule_ProvideBrandModuleUseCaseFactory;
import com.elbevia.app.dle.brand.BrandModuleView;
import com.elbevia.app.dle.brand.BrandModuleView_MembersInjector;
import com.elbevia.app.dle.brand.BrandPresenter;
import com.elbevia.app.domain.interactors.dle.BrandModuleUseCase;

import dagger.internal.Preconditions;

public final class DaggerBrandModuleComponent implements BrandModuleComponent {
  /**
   * This is the only dependency supplied from outside. It is queried for the DLE store each time a
   * presenter is built.
   */
  private final DataLayerComponent dataLayerComponent;

  private final DLEBrandModule dLEBrandModule;

  private DaggerBrandModuleComponent(DLEBrandModule dLEBrandModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.dLEBrandModule = dLEBrandModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fails with NullPointerException if the data layer returns no DLE data store.
   */
  private BrandModuleUseCase getBrandModuleUseCase() {
    return DLEBrandModule_ProvideBrandModuleUseCaseFactory.provideBrandModuleUseCase(dLEBrandModule, checkNotNull(dataLayerComponent.injectDLEDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Resolves a fresh use case on every call before handing it to the module.
   */
  private BrandPresenter getBrandPresenter() {
    return DLEBrandModule_ProvideBrandModulePresenterFactory.provideBrandModulePresenter(dLEBrandModule, getBrandModuleUseCase());
  }

  @Override
  public void inject(BrandModuleView brandModuleView) {
    injectBrandModuleView(brandModuleView);
  }

  /**
   * The use case and presenter are built before injectPresenter runs, so a failure leaves the view
   * without a presenter.
   */
  private BrandModuleView injectBrandModuleView(BrandModuleView instance) {
    BrandModuleView_MembersInjector.injectPresenter(instance, getBrandPresenter());
    return instance;
  }

  public static final class Builder {
    private DLEBrandModule dLEBrandModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * DLEBrandModule cannot be set from outside, so it is always the default created here. A
     * missing data layer makes checkBuilderRequirement throw IllegalStateException.
     */
    public BrandModuleComponent build() {
      if (dLEBrandModule == null) {
        this.dLEBrandModule = new DLEBrandModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerBrandModuleComponent(dLEBrandModule, dataLayerComponent);
    }
  }
}
