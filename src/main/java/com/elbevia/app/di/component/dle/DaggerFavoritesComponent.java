/*
 * Builds a FavoritesPresenter for a FavoritesModuleView by calling module factory methods and
 * constructors directly, taking every data store and API from the data layer component. Nothing is
 * cached: each inject call rebuilds the whole graph, from the network source up to the presenter,
 * and calls every data layer accessor again. Any accessor that returns null aborts the injection
 * with a NullPointerException. The component keeps only the two modules and the data layer
 * component it was built with.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.FavoriteModule;
import com.elbevia.app.di.module.dle.FavoriteModule_ProvideFavoriteProductsUseCaseFactory;
import com.elbevia.app.di.module.dle.FavoriteModule_ProvideFavoritesPresenterFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.dle.favorites.FavoritesModuleView;
import com.elbevia.app.dle.favorites.FavoritesModuleView_MembersInjector;
import com.elbevia.app.dle.favorites.FavoritesPresenter;
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.internal.Preconditions;

public final class DaggerFavoritesComponent implements FavoritesComponent {
  private final DataLayerComponent dataLayerComponent;

  private final ProductModule productModule;

  private final FavoriteModule favoriteModule;

  private DaggerFavoritesComponent(
      FavoriteModule favoriteModuleParam, ProductModule productModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.productModule = productModuleParam;
    this.favoriteModule = favoriteModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(FavoritesModuleView favoritesModuleView) {
    injectFavoritesModuleView(favoritesModuleView);
  }

  /**
   * Fetches the products, product set and Redwood APIs in that order and passes them to a new
   * network source. If the products API is null, the other two are never requested.
   */
  private ProductsNetworkSource getProductsNetworkSource() {
    return new ProductsNetworkSource(
        Preconditions.checkNotNull(dataLayerComponent.injectProductsAPI(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductSetAPI(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectRedwoodAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs five data stores and builds a new PlanUseCase on every call, with nothing shared between
   * callers.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return new GetUserInfoUseCase(
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds its own GetUserInfoUseCase, so the users data store is requested again here even when a
   * sibling use case has already fetched it.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"),
        getGetUserInfoUseCase());
  }

  /**
   * Creates a new PlanUseCase and CustomerUseCase inside this call and requests three stores
   * directly. The users store is one of them, alongside the one inside each nested use case.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(
        productModule,
        Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"),
        getPlanUseCase(),
        getCustomerUseCase(),
        Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getPlanUseCase runs here and again inside getProductUseCase, so one injection builds two
   * separate PlanUseCase objects. It also calls injectUsersDataStoreContract four times: twice for
   * the plans, once for user info and once for the product use case.
   */
  private FavoriteProductsUseCase getFavoriteProductsUseCase() {
    return FavoriteModule_ProvideFavoriteProductsUseCaseFactory.provideFavoriteProductsUseCase(
        favoriteModule, getProductsNetworkSource(), getPlanUseCase(), getProductUseCase());
  }

  /**
   * Java evaluates these arguments left to right, so the whole use case graph is built before the
   * review service is requested. A null review service is therefore only detected after every
   * store has been fetched.
   */
  private FavoritesPresenter getFavoritesPresenter() {
    return FavoriteModule_ProvideFavoritesPresenterFactory.provideFavoritesPresenter(
        favoriteModule,
        getFavoriteProductsUseCase(),
        Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"));
  }

  private FavoritesModuleView injectFavoritesModuleView(FavoritesModuleView instance) {
    // A new presenter is built on each call, so two views injected from the same component get
    // different presenters.
    FavoritesModuleView_MembersInjector.injectPresenter(instance, getFavoritesPresenter());
    return instance;
  }

  public static final class Builder {
    private FavoriteModule favoriteModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Both modules are always new instances, because the builder has no setters for them.
     * checkBuilderRequirement throws IllegalStateException if dataLayerComponent was never set.
     */
    public FavoritesComponent build() {
      if (favoriteModule == null) {
        this.favoriteModule = new FavoriteModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerFavoritesComponent(favoriteModule, productModule, dataLayerComponent);
    }
  }
}
