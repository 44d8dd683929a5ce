/*
 * Gives the address view a provinces data source and a locale, both drawn from the
 * DataLayerComponent. The data source is built anew on every inject call from the data layer's
 * Context. The locale is passed on exactly as returned. A null from either data-layer method
 * throws a NullPointerException.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.data.sources.ProvincesDataSource;
import com.elbevia.app.ui.views.AddressView;
import com.elbevia.app.ui.views.AddressView_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerShopComponent implements ShopComponent {
  private final DataLayerComponent dataLayerComponent;

  private DaggerShopComponent(DataLayerComponent dataLayerComponentParam) {

    this.dataLayerComponent = dataLayerComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private ProvincesDataSource getProvincesDataSource() {
    return new ProvincesDataSource(
        Preconditions.checkNotNull(
            dataLayerComponent.injectContext(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AddressView view) {
    injectAddressView(view);
  }

  /**
   * The provinces source is injected before the locale, so a null Context stops injection before
   * the locale is requested.
   */
  private AddressView injectAddressView(AddressView instance) {
    AddressView_MembersInjector.injectProvincesDataSource(instance, getProvincesDataSource());
    AddressView_MembersInjector.injectLocale(
        instance,
        Preconditions.checkNotNull(
            dataLayerComponent.provideLocale(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * No modules are involved; build only requires the DataLayerComponent and throws an
     * IllegalStateException when it is missing.
     */
    public ShopComponent build() {
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerShopComponent(dataLayerComponent);
    }
  }
}
