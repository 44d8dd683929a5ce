/*
 * Injects a ReferralModuleView with a presenter that ReferralModule's factory makes from the
 * module alone, without any data store or API. Nothing is cached, so every inject call asks the
 * factory again.
 */
package com.elbevia.app.di.component.dle;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.dle.ReferralModule;
import com.elbevia.app.di.module.dle.ReferralModule_ProvideReferralPresenterFactory;
import com.elbevia.app.dle.referral.ReferralModuleView;
import com.elbevia.app.dle.referral.ReferralModuleView_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerReferralComponent implements ReferralComponent {
  private final ReferralModule referralModule;

  private DaggerReferralComponent(
      ReferralModule referralModuleParam, DataLayerComponent dataLayerComponentParam) {
    this.referralModule = referralModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ReferralModuleView referralModuleView) {
    injectReferralModuleView(referralModuleView);
  }

  private ReferralModuleView injectReferralModuleView(ReferralModuleView instance) {
    ReferralModuleView_MembersInjector.injectPresenter(
        instance, ReferralModule_ProvideReferralPresenterFactory.provideReferralPresenter(referralModule));
    return instance;
  }

  public static final class Builder {
    private ReferralModule referralModule;

    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }

    /**
     * The module is always created with its default constructor. The build throws
     * IllegalStateException unless dataLayerComponent(...) was first called with a non-null value,
     * and null fails in that setter with a NullPointerException.
     */
    public ReferralComponent build() {
      if (referralModule == null) {
        this.referralModule = new ReferralModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerReferralComponent(referralModule, dataLayerComponent);
    }
  }
}
