/*
 * Assembles the presenters and use cases for the box screens, the guest box screen and the
 * checkout screens, and injects them into those activities and fragments. A caller gets a Builder
 * from builder(), must pass a DataLayerComponent, and calls build(). build() supplies default
 * modules and hands everything to the private constructor. Each public inject(...) forwards to a
 * private helper that sets the target's members through the MembersInjector classes. The values
 * come from private getters that hold no fields and call new, or a module provide method, on every
 * call. So use cases are not shared across targets by this class; only objects that
 * DataLayerComponent itself returns can be shared.
 */
package com.elbevia.app.di.component.store;

import com.elbevia.app.box.history.HistoryBoxFragment;
import com.elbevia.app.box.history.HistoryBoxFragment_MembersInjector;
import com.elbevia.app.box.history.HistoryBoxPresenter;
import com.elbevia.app.box.next.NextBoxFragment;
import com.elbevia.app.box.next.NextBoxFragment_MembersInjector;
import com.elbevia.app.box.next.NextBoxPresenter;
import com.elbevia.app.box.now.NowBoxFragment;
import com.elbevia.app.box.now.NowBoxFragment_MembersInjector;
import com.elbevia.app.box.now.NowBoxPresenter;
import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithRemovalPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_RateUsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.store.UserInfoModule_ProvideUpdateUserInfoUseCaseFactory;
import com.elbevia.app.domain.interactors.CreateUserAccountUseCase;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.analytics.TrackStarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.gifting.RedeemGiftCardUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.full_service_checkout.checkout.order_review.OrderReviewFragment;
import com.elbevia.app.full_service_checkout.checkout.order_review.OrderReviewFragment_MembersInjector;
import com.elbevia.app.full_service_checkout.checkout.order_review.OrderReviewPresenter;
import com.elbevia.app.full_service_checkout.checkout.shipping.FSCShippingPresenter;
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment;
import com.elbevia.app.full_service_checkout.checkout.shipping.FscShippingFragment_MembersInjector;
import com.elbevia.app.full_service_checkout.checkout.shipping.FullServiceCheckoutUpdateShippingModalActivity;
import com.elbevia.app.full_service_checkout.checkout.shipping.FullServiceCheckoutUpdateShippingModalActivity_MembersInjector;
import com.elbevia.app.full_service_checkout.checkout.shipping.FullServiceCheckoutUpdateShippingPresenter;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxActivity_MembersInjector;
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxPresenter;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithRemovalPresenter;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;
import com.elbevia.app.ui.activities.BoxActivity;
import com.elbevia.app.ui.activities.BoxActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBoxComponent implements BoxComponent {
  /**
   * Module instances kept only so the static factory provide calls below have a module to call;
   * they are set once in the constructor and never reassigned.
   */
  private final BrandModule brandModule;

  private final BoxModule boxModule;

  /**
   * Source of every data store and of several ready-made use cases; each value taken from it
   * passes through Preconditions.checkNotNull, which throws NullPointerException with the given
   * message if the component returns null.
   */
  private final DataLayerComponent dataLayerComponent;

  private final UserInfoModule userInfoModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final ProductModule productModule;

  /**
   * Reached only from Builder.build, which guarantees all six arguments are non-null before
   * calling; assignment order here has no effect because nothing is read until a getter runs.
   */
  private DaggerBoxComponent(BrandModule brandModuleParam,
      BoxModule boxModuleParam,
      UserInfoModule userInfoModuleParam,
      ChangeBoxItemsModule changeBoxItemsModuleParam,
      ProductModule productModuleParam,
      DataLayerComponent dataLayerComponentParam) {
    this.brandModule = brandModuleParam;
    this.boxModule = boxModuleParam;
    this.dataLayerComponent = dataLayerComponentParam;
    this.userInfoModule = userInfoModuleParam;
    this.changeBoxItemsModule = changeBoxItemsModuleParam;
    this.productModule = productModuleParam;

  }

  /**
   * Usage is builder().dataLayerComponent(component).build(); skipping the dataLayerComponent call
   * makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new PlanUseCase from five data stores, in the order its constructor declares them;
   * because many getters below call this, one injection can create several separate PlanUseCase
   * objects.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The module decides how the use case is made from the users store; this getter is the most
   * reused leaf, called inside customer, storefront, guest box and presenter getters.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return UserInfoModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each CustomerUseCase carries its own GetUserInfoUseCase, built by a nested call rather than
   * shared with the caller's copy.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase());
  }

  /**
   * One call builds a whole sub-graph: a PlanUseCase, a CustomerUseCase and, inside it, a
   * GetUserInfoUseCase, plus three stores taken from the data layer.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Depends on getProductUseCase, so asking for this use case also constructs the product, plan,
   * customer and user-info objects beneath it.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getProductUseCase());
  }

  /**
   * Combines the brand and storefront stores with its own user-info and plan use cases, again
   * freshly built.
   */
  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStorefrontDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The deepest graph here. Tracing it: getGetSelectedBladeUseCase builds a ProductUseCase with
   * one PlanUseCase, then getStorefrontUseCase builds a second PlanUseCase, and
   * getGetUserInfoUseCase runs three times (inside the customer use case, directly, and inside
   * storefront), so the brands use case holds two plan and three user-info instances.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetSelectedBladeUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStorefrontUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectBrandDataStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only needs the users store; used both by BoxActivity through its base class and by the
   * presenter in getChangeBoxItemCountWithOtherPresenter.
   */
  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the order, products and users stores; getRateUsUseCase and getOrderReviewPresenter
   * call this more than once for one result.
   */
  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(Preconditions.checkNotNull(dataLayerComponent.injectOrderDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps a fresh ProductUseCase together with the starter-set store, the standalone cart use case
   * and the plan preview store from the data layer.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes ten arguments, nine straight from the data layer plus user-info and starter-set use
   * cases; the last argument builds another ProductUseCase through getStarterSetUseCase.
   */
  private GuestBoxUseCase getGuestBoxUseCase() {
    return new GuestBoxUseCase(Preconditions.checkNotNull(dataLayerComponent.injectPlanPreviewDateStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectPlanDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCartDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectStarterSetDataStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  /**
   * getGuestBoxUseCase and getStarterSetUseCase each create their own StarterSetUseCase, so the
   * tracker holds two different starter-set objects: one inside the guest box use case and one
   * passed directly.
   */
  private TrackStarterSetUseCase getTrackStarterSetUseCase() {
    return new TrackStarterSetUseCase(getGuestBoxUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase());
  }

  /**
   * The StarterSetUseCase passed here is not the one inside the TrackStarterSetUseCase, and the
   * ProductUseCase is not the one inside either; any state these collaborators must see in common
   * has to live in objects returned by the data layer, such as the standalone cart use case.
   */
  private NowBoxPresenter getNowBoxPresenter() {
    return new NowBoxPresenter(getGetUserInfoUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getProductUseCase(), getStarterSetUseCase(), getTrackStarterSetUseCase(), getOrderUseCase());
  }

  /**
   * Built by the box module from the products and users stores only.
   */
  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(boxModule, Preconditions.checkNotNull(dataLayerComponent.injectProductsDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used by four targets (NowBoxFragment, NextBoxFragment, GuestBoxActivity, OrderReviewFragment);
   * each injection calls this again, so every target gets its own presenter and its own graph of
   * nine collaborators.
   */
  private ChangeBoxItemCountWithRemovalPresenter getChangeBoxItemCountWithRemovalPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithRemovalPresenterFactory.provideChangeBoxItemCountWithRemovalPresenter(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getCustomerUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getStarterSetUseCase(), getProductUseCase(), getGetUserInfoUseCase());
  }

  /**
   * Needs only plan, customer and user-info use cases, each newly built.
   */
  private NextBoxPresenter getNextBoxPresenter() {
    return new NextBoxPresenter(getPlanUseCase(), getCustomerUseCase(), getGetUserInfoUseCase());
  }

  /**
   * Its single dependency is a new OrderUseCase.
   */
  private HistoryBoxPresenter getHistoryBoxPresenter() {
    return new HistoryBoxPresenter(getOrderUseCase());
  }

  /**
   * Made by the change-box-items module from the users store.
   */
  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(changeBoxItemsModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * getOrderUseCase is called twice here: one OrderUseCase goes into the box history use case
   * built inline by the box module, the other goes to the rate-us provider directly, so the two
   * are separate objects.
   */
  private RateUsUseCase getRateUsUseCase() {
    return ChangeBoxItemsModule_RateUsUseCaseFactory.rateUsUseCase(changeBoxItemsModule, BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getPlanUseCase(), getOrderUseCase());
  }

  /**
   * Only HistoryBoxFragment receives this variant; it takes twelve collaborators in the order the
   * module's provide method declares, and building it also runs getRateUsUseCase, so it constructs
   * at least two OrderUseCase objects.
   */
  private ChangeBoxItemCountWithOtherPresenter getChangeBoxItemCountWithOtherPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory.provideChangeBoxItemCountWithOtherPresenter(changeBoxItemsModule, getGetUserInfoUseCase(), getAppFlowUseCase(), getGetSelectedBladeUseCase(), getFreeShippingUseCase(), getRateUsUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectCurrentBoxUseCase(), "Cannot return null from a non-@Nullable component method"), getSubscriptionBoxUseCase(), getCustomerUseCase(), getPlanUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase(), getProductUseCase());
  }

  /**
   * Receives a GuestBoxUseCase and a TrackStarterSetUseCase that each contain separate
   * StarterSetUseCase objects, besides the one passed in directly.
   */
  private GuestBoxPresenter getGuestBoxPresenter() {
    return new GuestBoxPresenter(getGuestBoxUseCase(), getStarterSetUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getGetUserInfoUseCase(), getTrackStarterSetUseCase());
  }

  /**
   * Needs the gift API and the users store, both taken from the data layer.
   */
  private RedeemGiftCardUseCase getRedeemGiftCardUseCase() {
    return new RedeemGiftCardUseCase(Preconditions.checkNotNull(dataLayerComponent.injectGiftAPI(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built by the user-info module from the users and customer stores; shared by no two presenters,
   * since each calls this getter itself.
   */
  private UpdateUserInfoUseCase getUpdateUserInfoUseCase() {
    return UserInfoModule_ProvideUpdateUserInfoUseCaseFactory.provideUpdateUserInfoUseCase(userInfoModule, Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataLayerComponent.injectCustomerDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only wraps the login use case supplied by the data layer.
   */
  private CreateUserAccountUseCase getCreateUserAccountUseCase() {
    return new CreateUserAccountUseCase(Preconditions.checkNotNull(dataLayerComponent.injectLoginUseCase(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Twelve constructor arguments in fixed order; the box history use case is built inline, as in
   * getRateUsUseCase, and dataLayerComponent.inject() supplies the eighth argument, null-checked
   * like the others.
   */
  private OrderReviewPresenter getOrderReviewPresenter() {
    return new OrderReviewPresenter(Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"), getStarterSetUseCase(), getGetUserInfoUseCase(), getGuestBoxUseCase(), getCustomerUseCase(), getRedeemGiftCardUseCase(), BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()), Preconditions.checkNotNull(dataLayerComponent.inject(), "Cannot return null from a non-@Nullable component method"), getUpdateUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectExpressCheckoutDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getCreateUserAccountUseCase(), getTrackStarterSetUseCase());
  }

  /**
   * Combines user update, user lookup, account creation and customer use cases with the express
   * checkout store.
   */
  private FSCShippingPresenter getFSCShippingPresenter() {
    return new FSCShippingPresenter(getUpdateUserInfoUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(dataLayerComponent.injectExpressCheckoutDataStoreContract(), "Cannot return null from a non-@Nullable component method"), getCreateUserAccountUseCase(), getCustomerUseCase());
  }

  /**
   * Needs only user lookup and user update use cases.
   */
  private FullServiceCheckoutUpdateShippingPresenter getFullServiceCheckoutUpdateShippingPresenter() {
    return new FullServiceCheckoutUpdateShippingPresenter(getGetUserInfoUseCase(), getUpdateUserInfoUseCase());
  }

  /**
   * Public entry points required by BoxComponent; each builds a new graph for the given target, so
   * calling one twice on the same object sets its members again with new instances.
   */
  @Override
  public void inject(BoxActivity boxActivity) {
    injectBoxActivity(boxActivity);
  }

  @Override
  public void inject(NowBoxFragment nowBoxFragment) {
    injectNowBoxFragment(nowBoxFragment);
  }

  @Override
  public void inject(NextBoxFragment nextBoxFragment) {
    injectNextBoxFragment(nextBoxFragment);
  }

  @Override
  public void inject(HistoryBoxFragment historyBoxFragment) {
    injectHistoryBoxFragment(historyBoxFragment);
  }

  @Override
  public void inject(GuestBoxActivity guestBoxActivity) {
    injectGuestBoxActivity(guestBoxActivity);
  }

  @Override
  public void inject(OrderReviewFragment orderReviewFragment) {
    injectOrderReviewFragment(orderReviewFragment);
  }

  @Override
  public void inject(FscShippingFragment fscShippingFragment) {
    injectFscShippingFragment(fscShippingFragment);
  }

  @Override
  public void inject(FullServiceCheckoutUpdateShippingModalActivity fullServiceCheckoutUpdateShippingModalActivity) {
    injectFullServiceCheckoutUpdateShippingModalActivity(fullServiceCheckoutUpdateShippingModalActivity);
  }

  /**
   * Sets the BaseDrawerActivity members first and then the BoxActivity members; the returned
   * instance is ignored by inject, which uses it only for its side effects.
   */
  private BoxActivity injectBoxActivity(BoxActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectLogoutUseCase(), "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    BoxActivity_MembersInjector.injectUserInfoUseCase(instance, getGetUserInfoUseCase());
    BoxActivity_MembersInjector.injectCustomerUseCase(instance, getCustomerUseCase());
    BoxActivity_MembersInjector.injectPlanUseCase(instance, getPlanUseCase());
    BoxActivity_MembersInjector.injectStandaloneCartUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"));
    BoxActivity_MembersInjector.injectOrderUseCase(instance, getOrderUseCase());
    BoxActivity_MembersInjector.injectStarterSetUseCase(instance, getStarterSetUseCase());
    return instance;
  }

  /**
   * Fragment gets its screen presenter plus the item-count presenter that handles removal.
   */
  private NowBoxFragment injectNowBoxFragment(NowBoxFragment instance) {
    NowBoxFragment_MembersInjector.injectPresenter(instance, getNowBoxPresenter());
    NowBoxFragment_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithRemovalPresenter());
    return instance;
  }

  /**
   * Same pattern as the now box: screen presenter, then removal item-count presenter.
   */
  private NextBoxFragment injectNextBoxFragment(NextBoxFragment instance) {
    NextBoxFragment_MembersInjector.injectPresenter(instance, getNextBoxPresenter());
    NextBoxFragment_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithRemovalPresenter());
    return instance;
  }

  /**
   * Unlike the other box fragments, history receives the "other" item-count presenter instead of
   * the removal one.
   */
  private HistoryBoxFragment injectHistoryBoxFragment(HistoryBoxFragment instance) {
    HistoryBoxFragment_MembersInjector.injectPresenter(instance, getHistoryBoxPresenter());
    HistoryBoxFragment_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithOtherPresenter());
    return instance;
  }

  /**
   * The guest box screen also uses the removal item-count presenter, built separately from the
   * guest box presenter's own graph.
   */
  private GuestBoxActivity injectGuestBoxActivity(GuestBoxActivity instance) {
    GuestBoxActivity_MembersInjector.injectGuestBoxPresenter(instance, getGuestBoxPresenter());
    GuestBoxActivity_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithRemovalPresenter());
    return instance;
  }

  /**
   * The standalone cart use case is set on the fragment and also passed inside the presenter; both
   * come from separate calls to the data layer, so whether they are one object depends on
   * DataLayerComponent.
   */
  private OrderReviewFragment injectOrderReviewFragment(OrderReviewFragment instance) {
    OrderReviewFragment_MembersInjector.injectPresenter(instance, getOrderReviewPresenter());
    OrderReviewFragment_MembersInjector.injectStandaloneCartUseCase(instance, Preconditions.checkNotNull(dataLayerComponent.injectStandaloneCartUseCase(), "Cannot return null from a non-@Nullable component method"));
    OrderReviewFragment_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithRemovalPresenter());
    return instance;
  }

  /**
   * Shipping fragment receives only its presenter.
   */
  private FscShippingFragment injectFscShippingFragment(FscShippingFragment instance) {
    FscShippingFragment_MembersInjector.injectPresenter(instance, getFSCShippingPresenter());
    return instance;
  }

  /**
   * Modal activity receives only its presenter, built from two user-info use cases.
   */
  private FullServiceCheckoutUpdateShippingModalActivity injectFullServiceCheckoutUpdateShippingModalActivity(FullServiceCheckoutUpdateShippingModalActivity instance) {
    FullServiceCheckoutUpdateShippingModalActivity_MembersInjector.injectPresenter(instance, getFullServiceCheckoutUpdateShippingPresenter());
    return instance;
  }

  /**
   * Has a setter only for dataLayerComponent, so the five module fields stay null until build
   * creates default instances.
   */
  public static final class Builder {
    private BrandModule brandModule;

    private BoxModule boxModule;

    private UserInfoModule userInfoModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private ProductModule productModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    /**
     * Rejects null at the call itself with NullPointerException, so a bad argument fails here
     * rather than later in build.
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Module fields are filled only when null, so calling build twice on one Builder reuses the
     * same module objects for both components.
     */
    public BoxComponent build() {
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      // Throws IllegalStateException naming DataLayerComponent if the setter was never called,
      // since nothing can default that dependency.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerBoxComponent(brandModule, boxModule, userInfoModule, changeBoxItemsModule, productModule, dataLayerComponent);
    }
  }
}
