/*
 * Gives a MarketingModuleView a presenter and a deep-link handler, both taken from MarketingModule
 * factory methods. The presenter is built on a MarketingModuleUseCaseContract that wraps the
 * marketing data store from the data layer component. Nothing is cached, so each inject call asks
 * the factories again for a use case, a presenter and a handler.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.MarketingModule;
import com.elbevia.app.di.module.dle.MarketingModule_ProvideBillboardModulePresenterFactory;
import com.elbevia.app.di.module.dle.MarketingModule_ProvideDeepLinkHandlerFactory;
import com.elbevia.app.di.module.dle.MarketingModule_ProvideMarketingModuleUseCaseFactory;
import com.elbevia.app.dle.billboard.MarketingModulePresenter;
import com.elbevia.app.dle.billboard.MarketingModuleView;
import com.elbevia.app.dle.billboard.MarketingModuleView_MembersInjector;
import com.elbevia.app.domain.interactors.MarketingModuleUseCaseContract;

import dagger.internal.Preconditions;

public final class DaggerMarketingModuleComponent implements MarketingModuleComponent {
  private final DataLayerComponent dataLayerComponent;

  private final MarketingModule marketingModule;

  private DaggerMarketingModuleComponent(
      MarketingModule marketingModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.marketingModule = marketingModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MarketingModuleView marketingModuleView) {
    injectMarketingModuleView(marketingModuleView);
  }

  /**
   * Fetches the marketing data store on every call. A null store throws a NullPointerException
   * before the module is asked for the use case.
   */
  private MarketingModuleUseCaseContract getMarketingModuleUseCaseContract() {
    return MarketingModule_ProvideMarketingModuleUseCaseFactory.provideMarketingModuleUseCase(
        marketingModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectMarketingModuleDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MarketingModulePresenter getMarketingModulePresenter() {
    return MarketingModule_ProvideBillboardModulePresenterFactory.provideBillboardModulePresenter(
        marketingModule, getMarketingModuleUseCaseContract());
  }

  private MarketingModuleView injectMarketingModuleView(MarketingModuleView instance) {
    MarketingModuleView_MembersInjector.injectPresenter(instance, getMarketingModulePresenter());
    // The presenter is set first and the deep-link handler second. The handler factory takes only
    // the module and nothing from the data layer.
    MarketingModuleView_MembersInjector.injectDeepLinkHandler(
        instance, MarketingModule_ProvideDeepLinkHandlerFactory.provideDeepLinkHandler(marketingModule));
    return instance;
  }

  public static final class Builder {
    private MarketingModule marketingModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * MarketingModule is always created here, since the builder offers no setter for it. The build
     * throws IllegalStateException if dataLayerComponent(...) was not called beforehand.
     */
    public MarketingModuleComponent build() {
      if (marketingModule == null) {
        this.marketingModule = new MarketingModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerMarketingModuleComponent(marketingModule, dataLayerComponent);
    }
  }
}
