/*
 * Builds the object graph for the add-to-cart modals. Each inject overload passes the modal to a
 * private helper, which constructs the matching presenter and sets it through that modal's members
 * injector. Presenters are assembled from use cases built here. Their stores, APIs and services
 * come from the DataLayerComponent and are null-checked on every fetch, while four modules supply
 * provider methods. Nothing is cached, so every getter call builds a fresh chain of objects. The
 * Builder must receive a DataLayerComponent before build(), and build() always creates the modules
 * itself.
 */
package com.elbevia.app.di.component;

import com.elbevia.app.data.sources.products.ProductsNetworkSource;
import com.elbevia.app.di.module.dle.FavoriteModule;
import com.elbevia.app.di.module.dle.FavoriteModule_ProvideFavoriteProductsUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase;
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.ui.presenters.AddItemPresenter;
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal;
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal_MembersInjector;
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekModal;
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekModal_MembersInjector;
import com.elbevia.app.ui.views.modal.add_flow.ProductPeekPresenter;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartModal_MembersInjector;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToNowCartPresenter;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartModal_MembersInjector;
import com.elbevia.app.ui.views.modal.bm2_add_flow.AddToScheduledCartPresenter;
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal;
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddModal_MembersInjector;
import com.elbevia.app.ui.views.modal.bm2_add_flow.QuickAddPresenter;

import dagger.internal.Preconditions;

public final class DaggerAddFlowComponent implements AddFlowComponent {
  /**
   * Source of every store, API and service this class does not construct itself; it is set once by
   * the constructor and is the one input the Builder requires.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ProductModule productModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final FavoriteModule favoriteModule;

  /**
   * Private, so instances come only from Builder.build(), which has already defaulted the modules
   * and rejected a missing data layer.
   */
  private DaggerAddFlowComponent(UserInfoModule userInfoModuleParam,
      ProductModule productModuleParam, ChangeBoxItemsModule changeBoxItemsModuleParam,
      FavoriteModule favoriteModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.dataLayerComponent = dataLayerComponentParam;
    this.changeBoxItemsModule = changeBoxItemsModuleParam;
    this.userInfoModule = userInfoModuleParam;
    this.productModule = productModuleParam;
    this.favoriteModule = favoriteModuleParam;

  }

  /**
   * Entry point for creating the component; callers chain dataLayerComponent(...) and then
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The users store is null-checked before reaching the module, so a null from
   * injectUsersDataStoreContract() throws NullPointerException with this message instead of
   * flowing into the use case.
   */
  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory
        .provideFreeShippingUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each AddItemPresenter gets its own new FreeShippingUseCase, paired with the data layer's
   * current box use case.
   */
  private AddItemPresenter getAddItemPresenter() {
    return new AddItemPresenter(getFreeShippingUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructed with new on every call from five data layer stores, so callers reaching it by
   * several paths each get separate PlanUseCase objects; getQuickAddPresenter shows the count.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called separately by getCustomerUseCase and getGuestBoxUseCase, so each gets its own
   * module-provided result.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory
        .provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a fresh GetUserInfoUseCase for every CustomerUseCase it creates.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * The most connected getter: each call pulls a new PlanUseCase and CustomerUseCase (and through
   * that a GetUserInfoUseCase) plus three data layer stores, so every presenter depending on it
   * rebuilds all of them.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory
        .provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the data layer's standalone cart use case with a newly built ProductUseCase.
   */
  private AddToNowCartPresenter getAddToNowCartPresenter() {
    return new AddToNowCartPresenter(Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  /**
   * Needs only a PlanUseCase, so this is the cheapest presenter in the graph.
   */
  private AddToScheduledCartPresenter getAddToScheduledCartPresenter() {
    return new AddToScheduledCartPresenter(getPlanUseCase());
  }

  /**
   * Built locally from three data layer APIs rather than fetched from the data layer, and consumed
   * only by the favorites use case.
   */
  private ProductsNetworkSource getProductsNetworkSource() {
    return new ProductsNetworkSource(Preconditions.checkNotNull(dataLayerComponent.injectProductsAPI(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductSetAPI(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectRedwoodAPI(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Argument order sets call order: the network source is built first, then a PlanUseCase, then a
   * ProductUseCase that builds its own second PlanUseCase.
   */
  private FavoriteProductsUseCase getFavoriteProductsUseCase() {
    return FavoriteModule_ProvideFavoriteProductsUseCaseFactory
        .provideFavoriteProductsUseCase(favoriteModule, getProductsNetworkSource(), getPlanUseCase(), getProductUseCase());
  }

  /**
   * Wraps a new ProductUseCase with three data layer stores; the quick-add presenter reaches it
   * directly and again inside getGuestBoxUseCase.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes ten positional arguments whose order must match the GuestBoxUseCase constructor. Only
   * the user info and starter set use cases are built here; the rest come null-checked from the
   * data layer.
   */
  private GuestBoxUseCase getGuestBoxUseCase() {
    return new GuestBoxUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCartDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  /**
   * Java evaluates these arguments left to right and no result is reused. One QuickAddModal
   * injection therefore creates five PlanUseCase objects: two inside the favorites use case, one
   * passed here directly, one in the starter set use case's ProductUseCase, and one in the guest
   * box use case's own starter set. getProductUseCase runs three times along the way.
   */
  private QuickAddPresenter getQuickAddPresenter() {
    return new QuickAddPresenter(getFavoriteProductsUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectReviewService(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getStarterSetUseCase(), getGuestBoxUseCase());
  }

  /**
   * Shares no objects with the other presenters; its PlanUseCase is built fresh here.
   */
  private ProductPeekPresenter getProductPeekPresenter() {
    return new ProductPeekPresenter(getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each inject overload only delegates to its private helper and discards the helper's return
   * value, since the modal is filled in place.
   */
  @Override
  public void inject(AddItemModal object) {
    injectAddItemModal(object);
  }

  @Override
  public void inject(AddToNowCartModal object) {
    injectAddToNowCartModal(object);
  }

  @Override
  public void inject(AddToScheduledCartModal object) {
    injectAddToScheduledCartModal(object);
  }

  @Override
  public void inject(QuickAddModal object) {
    injectQuickAddModal(object);
  }

  @Override
  public void inject(ProductPeekModal object) {
    injectProductPeekModal(object);
  }

  /**
   * Passes a newly built presenter on every injection, so injecting the same modal twice hands it
   * a second, separate presenter.
   */
  private AddItemModal injectAddItemModal(AddItemModal instance) {
    AddItemModal_MembersInjector.injectPresenter(instance, getAddItemPresenter());
    return instance;
  }

  private AddToNowCartModal injectAddToNowCartModal(AddToNowCartModal instance) {
    AddToNowCartModal_MembersInjector.injectPresenter(instance, getAddToNowCartPresenter());
    return instance;
  }

  private AddToScheduledCartModal injectAddToScheduledCartModal(AddToScheduledCartModal instance) {
    AddToScheduledCartModal_MembersInjector.injectPresenter(instance, getAddToScheduledCartPresenter());
    return instance;
  }

  private QuickAddModal injectQuickAddModal(QuickAddModal instance) {
    QuickAddModal_MembersInjector.injectPresenter(instance, getQuickAddPresenter());
    return instance;
  }

  private ProductPeekModal injectProductPeekModal(ProductPeekModal instance) {
    // This modal's injector exposes injectProductPeekPresenter rather than injectPresenter, so the
    // call differs from the other helpers.
    ProductPeekModal_MembersInjector.injectProductPeekPresenter(instance, getProductPeekPresenter());
    return instance;
  }

  /**
   * Collects the inputs for one component; only the data layer can be set from outside, as the
   * four module fields have no setters.
   */
  public static final class Builder {
    private UserInfoModule userInfoModule;

    private ProductModule productModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private FavoriteModule favoriteModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately, so a null data layer fails here rather than later at build().
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * May be called more than once; each call returns a separate component, and modules created by
     * the first call stay in the fields for later calls.
     */
    public AddFlowComponent build() {
      // With no setters for the modules, these checks always find null on the first build and
      // create each module with its no-argument constructor.
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (favoriteModule == null) {
        this.favoriteModule = new FavoriteModule();
      }
      // Throws IllegalStateException naming DataLayerComponent when dataLayerComponent(...) was
      // never called; this is the only input build() cannot default.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerAddFlowComponent(userInfoModule, productModule, changeBoxItemsModule, favoriteModule, dataLayerComponent);
    }
  }
}
