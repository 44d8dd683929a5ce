/*
 * Builds the member profile dependency graph and injects it into two activities and two pages:
 * each public inject method hands its target to a private helper that sets presenters and use
 * cases on it. Every dependency comes from a private getter that constructs a new object on each
 * call, either directly or through a module factory method, and pulls stores and shared use cases
 * from the DataLayerComponent. Nothing is cached, so getters that call one another rebuild whole
 * sub-trees, and two objects never share a use case unless the DataLayerComponent returns the same
 * one. The Builder gathers modules plus the required DataLayerComponent, fills in defaults and
 * passes all eight to the private constructor. After that the component only reads its final
 * fields.
 */
package com.elbevia.app.di.component.profile;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.AccountModule;
import com.elbevia.app.di.module.AccountModule_ProvideManageSubscriptionUseCaseFactory;
import com.elbevia.app.di.module.funnel.BladesModule;
import com.elbevia.app.di.module.funnel.BladesModule_ProvideBladesUseCaseFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideClubProfilePresenterFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideForYouPresenterFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideGetUserInfoUseCaseFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideGroupUseCaseFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideMemberProfilePresenterFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideMemberProfileSurveyUseCaseFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideQuestionPresenterFactory;
import com.elbevia.app.di.module.profile.MemberProfileModule_ProvideSendAnswerUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule;
import com.elbevia.app.di.module.store.BoxModule_ProvideBoxHistoryUseCaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideGetSelectedBladeUsecaseFactory;
import com.elbevia.app.di.module.store.BoxModule_ProvideSubscriptionBoxUseCaseFactory;
import com.elbevia.app.di.module.store.BrandModule;
import com.elbevia.app.di.module.store.BrandModule_ProvideBrandsUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory;
import com.elbevia.app.di.module.store.ChangeBoxItemsModule_RateUsUseCaseFactory;
import com.elbevia.app.di.module.store.ProductModule;
import com.elbevia.app.di.module.store.ProductModule_ProvideProductUsecaseFactory;
import com.elbevia.app.domain.interactors.FreeShippingUseCase;
import com.elbevia.app.domain.interactors.RateUsUseCase;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.products.BrandsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.OrderUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.ChangeBoxItemCountWithOtherPresenter;
import com.elbevia.app.profile.domain.GroupUseCase;
import com.elbevia.app.profile.domain.questions.QuestionsUseCase;
import com.elbevia.app.profile.domain.questions.SendAnswerUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase;
import com.elbevia.app.profile.ui.activity.MemberProfileActivity;
import com.elbevia.app.profile.ui.activity.MemberProfileActivity_MembersInjector;
import com.elbevia.app.profile.ui.activity.QuestionsActivity;
import com.elbevia.app.profile.ui.activity.QuestionsActivity_MembersInjector;
import com.elbevia.app.profile.ui.presenter.ClubProfilePresenter;
import com.elbevia.app.profile.ui.presenter.ForYouPresenter;
import com.elbevia.app.profile.ui.presenter.MemberProfilePresenter;
import com.elbevia.app.profile.ui.presenter.QuestionPresenter;
import com.elbevia.app.profile.ui.view.ClubProfilePage;
import com.elbevia.app.profile.ui.view.ClubProfilePage_MembersInjector;
import com.elbevia.app.profile.ui.view.ForYouPage;
import com.elbevia.app.profile.ui.view.ForYouPage_MembersInjector;
import com.elbevia.app.ui.activities.BaseDrawerActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Keeps no state beyond the eight references from the Builder; each inject call rebuilds its full
 * dependency tree, so injecting the same screen twice yields distinct presenters and use cases.
 */
public final class DaggerMemberProfileComponent implements MemberProfileComponent {
  private final BrandModule brandModule;

  private final MemberProfileModule memberProfileModule;

  private final ChangeBoxItemsModule changeBoxItemsModule;

  private final BoxModule boxModule;

  private final ProductModule productModule;

  private final AccountModule accountModule;

  private final BladesModule bladesModule;

  private final DataLayerComponent dataLayerComponent;

  private DaggerMemberProfileComponent(BrandModule brandModuleParam,
      MemberProfileModule memberProfileModuleParam,
      ChangeBoxItemsModule changeBoxItemsModuleParam, BoxModule boxModuleParam,
      ProductModule productModuleParam, AccountModule accountModuleParam,
      BladesModule bladesModuleParam, DataLayerComponent dataLayerComponentParam) {
    // Assignment order does not matter here: the constructor only stores references, and nothing
    // is read until a getter runs.
    this.dataLayerComponent = dataLayerComponentParam;
    this.memberProfileModule = memberProfileModuleParam;
    this.productModule = productModuleParam;
    this.boxModule = boxModuleParam;
    this.brandModule = brandModuleParam;
    this.changeBoxItemsModule = changeBoxItemsModuleParam;
    this.accountModule = accountModuleParam;
    this.bladesModule = bladesModuleParam;
  }

  /**
   * The only way to create the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built directly, not through a module, from five data-layer stores that are fetched again from
   * the DataLayerComponent on every call.
   */
  private PlanUseCase getPlanUseCase() {
    return new PlanUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectPlanDataStore(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectOrderDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Reached by many chains (CustomerUseCase, StorefrontUseCase, BrandsUseCase and several
   * presenters), and each of them gets its own instance from this getter.
   */
  private GetUserInfoUseCase getGetUserInfoUseCase() {
    return MemberProfileModule_ProvideGetUserInfoUseCaseFactory.provideGetUserInfoUseCase(memberProfileModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Pairs the customer store with a fresh GetUserInfoUseCase, so no two CustomerUseCase objects
   * share one.
   */
  private CustomerUseCase getCustomerUseCase() {
    return new CustomerUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ), getGetUserInfoUseCase());
  }

  /**
   * One call also builds a PlanUseCase and a CustomerUseCase (with its own GetUserInfoUseCase), so
   * this is one of the heavier nodes; GetSelectedBladeUseCase, StarterSetUseCase,
   * RecommendationsUseCase and the box item count presenter all reach it.
   */
  private ProductUseCase getProductUseCase() {
    return ProductModule_ProvideProductUsecaseFactory.provideProductUsecase(productModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getPlanUseCase(),
        getCustomerUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Wraps a new ProductUseCase, so everything that depends on this use case (brands, subscription
   * management, blades, the box item count presenter) rebuilds the product chain.
   */
  private GetSelectedBladeUseCase getGetSelectedBladeUseCase() {
    return BoxModule_ProvideGetSelectedBladeUsecaseFactory.provideGetSelectedBladeUsecase(boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ), getProductUseCase());
  }

  /**
   * Builds its own GetUserInfoUseCase and PlanUseCase besides the three stores it takes from the
   * DataLayerComponent.
   */
  private StorefrontUseCase getStorefrontUseCase() {
    return new StorefrontUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectBrandDataStore(),
            "Cannot return null from a non-@Nullable component method"
        ), getGetUserInfoUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getPlanUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStorefrontDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Worked count for one call: ProductUseCase inside GetSelectedBladeUseCase brings one
   * GetUserInfoUseCase through CustomerUseCase, the direct argument adds a second and
   * StorefrontUseCase a third. So one BrandsUseCase is backed by three separate GetUserInfoUseCase
   * objects and two PlanUseCase objects.
   */
  private BrandsUseCase getBrandsUseCase() {
    return BrandModule_ProvideBrandsUseCaseFactory.provideBrandsUseCase(brandModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getGetSelectedBladeUseCase(),
        getGetUserInfoUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectCustomerDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getStorefrontUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectBrandDataStore(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Used for the drawer field and again inside ChangeBoxItemCountWithOtherPresenter, each time as
   * a separate instance.
   */
  private AppFlowUseCase getAppFlowUseCase() {
    return ChangeBoxItemsModule_ProvidesAppFlowUseCaseFactory.providesAppFlowUseCase(changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  private GroupUseCase getGroupUseCase() {
    return MemberProfileModule_ProvideGroupUseCaseFactory.provideGroupUseCase(memberProfileModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProfileDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Depends only on the products and users stores and calls no other getter.
   */
  private SubscriptionBoxUseCase getSubscriptionBoxUseCase() {
    return BoxModule_ProvideSubscriptionBoxUseCaseFactory.provideSubscriptionBoxUseCase(boxModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ), Preconditions.checkNotNull(dataLayerComponent.injectUsersDataStoreContract(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Through GetSelectedBladeUseCase each ManageSubscriptionUseCase carries its own ProductUseCase
   * chain.
   */
  private ManageSubscriptionUseCase getManageSubscriptionUseCase() {
    return AccountModule_ProvideManageSubscriptionUseCaseFactory.provideManageSubscriptionUseCase(accountModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectSubscriptionAPI(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getGetSelectedBladeUseCase());
  }

  /**
   * Receives its own ManageSubscriptionUseCase instead of sharing the one MemberProfilePresenter
   * gets directly.
   */
  private BladesUseCase getBladesUseCase() {
    return BladesModule_ProvideBladesUseCaseFactory.provideBladesUseCase(bladesModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ), getManageSubscriptionUseCase());
  }

  /**
   * Combines a new ProductUseCase with three objects from the DataLayerComponent, among them the
   * standalone cart use case that both presenters also receive directly.
   */
  private StarterSetUseCase getStarterSetUseCase() {
    return new StarterSetUseCase(getProductUseCase(),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStarterSetDataStore(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectPlanPreviewDateStore(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  private MemberProfileSurveyUseCase getMemberProfileSurveyUseCase() {
    return MemberProfileModule_ProvideMemberProfileSurveyUseCaseFactory.provideMemberProfileSurveyUseCase(memberProfileModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectSurveyDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Built directly around the profile store and a fresh survey use case; MemberProfilePresenter
   * and ForYouPresenter each request their own.
   */
  private QuestionsUseCase getQuestionsUseCase() {
    return new QuestionsUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectProfileDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getMemberProfileSurveyUseCase());
  }

  /**
   * Worked count: one presenter causes three ProductUseCase builds, through
   * ManageSubscriptionUseCase, through the separate ManageSubscriptionUseCase inside
   * BladesUseCase, and through StarterSetUseCase. The current box and standalone cart use cases
   * come straight from the DataLayerComponent instead.
   */
  private MemberProfilePresenter getMemberProfilePresenter() {
    return MemberProfileModule_ProvideMemberProfilePresenterFactory.provideMemberProfilePresenter(memberProfileModule,
        getGroupUseCase(), getGetUserInfoUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectCurrentBoxUseCase(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getSubscriptionBoxUseCase(),
        getManageSubscriptionUseCase(),
        getBladesUseCase(),
        getCustomerUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getStarterSetUseCase(),
        getQuestionsUseCase());
  }

  private FreeShippingUseCase getFreeShippingUseCase() {
    return ChangeBoxItemsModule_ProvideFreeShippingUseCaseFactory.provideFreeShippingUseCase(changeBoxItemsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Built directly from the order, products and users stores; only getRateUsUseCase calls this
   * getter.
   */
  private OrderUseCase getOrderUseCase() {
    return new OrderUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectOrderDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ), Preconditions.checkNotNull(
            dataLayerComponent.injectProductsDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * BoxHistoryUseCase comes from boxModule with this component's OrderUseCase, and is not kept for
   * reuse.
   */
  private RateUsUseCase getRateUsUseCase() {
    // getOrderUseCase runs twice in this call, so the box history use case and RateUsUseCase hold
    // two distinct OrderUseCase objects.
    return ChangeBoxItemsModule_RateUsUseCaseFactory.rateUsUseCase(changeBoxItemsModule,
        BoxModule_ProvideBoxHistoryUseCaseFactory.provideBoxHistoryUseCase(boxModule, getOrderUseCase()), Preconditions.checkNotNull(
            dataLayerComponent.injectUsersDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getPlanUseCase(),
        getOrderUseCase());
  }

  /**
   * Takes twelve arguments besides the module, the most of any getter here. ProductUseCase is
   * built three times for it: directly, inside GetSelectedBladeUseCase and inside
   * StarterSetUseCase.
   */
  private ChangeBoxItemCountWithOtherPresenter getChangeBoxItemCountWithOtherPresenter() {
    return ChangeBoxItemsModule_ProvideChangeBoxItemCountWithOtherPresenterFactory.provideChangeBoxItemCountWithOtherPresenter(changeBoxItemsModule,
        getGetUserInfoUseCase(),
        getAppFlowUseCase(),
        getGetSelectedBladeUseCase(),
        getFreeShippingUseCase(),
        getRateUsUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectCurrentBoxUseCase(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getSubscriptionBoxUseCase(),
        getCustomerUseCase(),
        getPlanUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectStandaloneCartUseCase(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getStarterSetUseCase(),
        getProductUseCase());
  }

  private SendAnswerUseCase getSendAnswerUseCase() {
    return MemberProfileModule_ProvideSendAnswerUseCaseFactory.provideSendAnswerUseCase(memberProfileModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectProfileDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * Each of the three arguments is freshly built from memberProfileModule and the profile or
   * survey store.
   */
  private QuestionPresenter getQuestionPresenter() {
    return MemberProfileModule_ProvideQuestionPresenterFactory.provideQuestionPresenter(memberProfileModule,
        getGroupUseCase(), getSendAnswerUseCase(), getMemberProfileSurveyUseCase());
  }

  /**
   * Uses the same group and survey use cases as QuestionPresenter, but as separate instances.
   */
  private ClubProfilePresenter getClubProfilePresenter() {
    return MemberProfileModule_ProvideClubProfilePresenterFactory.provideClubProfilePresenter(memberProfileModule,
        getGroupUseCase(), getMemberProfileSurveyUseCase());
  }

  /**
   * Combines the profile and survey stores with new CustomerUseCase and ProductUseCase objects;
   * only ForYouPresenter reaches this getter.
   */
  private RecommendationsUseCase getRecommendationsUseCase() {
    return new RecommendationsUseCase(Preconditions.checkNotNull(
            dataLayerComponent.injectProfileDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ),
        getCustomerUseCase(), getProductUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectSurveyDataStoreContract(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  private ForYouPresenter getForYouPresenter() {
    // The review service is the only dependency here that comes straight from the
    // DataLayerComponent.
    return MemberProfileModule_ProvideForYouPresenterFactory.provideForYouPresenter(memberProfileModule,
        getRecommendationsUseCase(), getQuestionsUseCase(), Preconditions.checkNotNull(
            dataLayerComponent.injectReviewService(),
            "Cannot return null from a non-@Nullable component method"
        ));
  }

  /**
   * The public inject methods discard the helper's return value, because the target is changed in
   * place.
   */
  @Override
  public void inject(MemberProfileActivity activity) {
    injectMemberProfileActivity(activity);
  }

  @Override
  public void inject(QuestionsActivity activity) {
    injectQuestionsActivity(activity);
  }

  @Override
  public void inject(ClubProfilePage page) {
    injectClubProfilePage(page);
  }

  @Override
  public void inject(ForYouPage page) {
    injectForYouPage(page);
  }

  /**
   * Fields declared by BaseDrawerActivity are set first, then the activity's own presenter and box
   * item count presenter. Each field gets a separately built object.
   */
  private MemberProfileActivity injectMemberProfileActivity(MemberProfileActivity instance) {
    BaseDrawerActivity_MembersInjector.injectBrandsUseCase(instance, getBrandsUseCase());
    // Logout is taken as is from the DataLayerComponent, with the same null check as every other
    // upstream value.
    BaseDrawerActivity_MembersInjector.injectLogoutUseCase(instance, Preconditions.checkNotNull(
      dataLayerComponent.injectLogoutUseCase(),
      "Cannot return null from a non-@Nullable component method"));
    BaseDrawerActivity_MembersInjector.injectAppFlowUseCase(instance, getAppFlowUseCase());
    MemberProfileActivity_MembersInjector.injectPresenter(instance, getMemberProfilePresenter());
    MemberProfileActivity_MembersInjector.injectBoxItemCountPresenter(instance, getChangeBoxItemCountWithOtherPresenter());
    return instance;
  }

  /**
   * Only the presenter is set here; no drawer fields are injected.
   */
  private QuestionsActivity injectQuestionsActivity(QuestionsActivity instance) {
    QuestionsActivity_MembersInjector.injectPresenter(instance, getQuestionPresenter());
    return instance;
  }

  private ClubProfilePage injectClubProfilePage(ClubProfilePage instance) {
    ClubProfilePage_MembersInjector.injectPresenter(instance, getClubProfilePresenter());
    return instance;
  }

  private ForYouPage injectForYouPage(ForYouPage instance) {
    ForYouPage_MembersInjector.injectPresenter(instance, getForYouPresenter());
    return instance;
  }

  /**
   * Collects modules and the upstream component, but only four of its eight fields have setters,
   * so brandModule, productModule, accountModule and bladesModule are always default instances
   * created in build().
   */
  public static final class Builder {
    private BrandModule brandModule;

    private MemberProfileModule memberProfileModule;

    private ChangeBoxItemsModule changeBoxItemsModule;

    private BoxModule boxModule;

    private ProductModule productModule;

    private AccountModule accountModule;

    private BladesModule bladesModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {
    }

    public Builder memberProfileModule(MemberProfileModule memberProfileModule) {
      // Setters reject null right away with a NullPointerException instead of at build time, and a
      // later call replaces an earlier value.
      this.memberProfileModule = Preconditions.checkNotNull(memberProfileModule);
      return this;
    }

    public Builder changeBoxItemsModule(ChangeBoxItemsModule changeBoxItemsModule) {
      this.changeBoxItemsModule = Preconditions.checkNotNull(changeBoxItemsModule);
      return this;
    }

    public Builder boxModule(BoxModule boxModule) {
      this.boxModule = Preconditions.checkNotNull(boxModule);
      return this;
    }

    /**
     * build() cannot supply a default for this dependency, so it must be set before build().
     */
    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * Each missing module is replaced with a default and stored in the builder field, so a second
     * build() on the same builder reuses those module objects.
     */
    public MemberProfileComponent build() {
      if (brandModule == null) {
        this.brandModule = new BrandModule();
      }
      if (memberProfileModule == null) {
        this.memberProfileModule = new MemberProfileModule();
      }
      if (changeBoxItemsModule == null) {
        this.changeBoxItemsModule = new ChangeBoxItemsModule();
      }
      if (boxModule == null) {
        this.boxModule = new BoxModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      if (bladesModule == null) {
        this.bladesModule = new BladesModule();
      }
      // Throws IllegalStateException when dataLayerComponent was never set; this check runs after
      // the default modules are filled in.
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerMemberProfileComponent(brandModule, memberProfileModule, changeBoxItemsModule, boxModule, productModule, accountModule, bladesModule, dataLayerComponent);
    }
  }
}
