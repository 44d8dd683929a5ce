/*
 * Implements PersonalPostsComponent with Dagger, supplying a ForYouView with a
 * PersonalPostsPresenter. A Builder gathers an optional PersonalPostsModule and a mandatory
 * DataLayerComponent. On each inject call the module turns the repository from injectOCRepo into a
 * PersonalPostsUsecase. The module then wraps that usecase in a presenter, which is set on the
 * view.
 */
package com.elbevia.app.di.component.oc;

import com.elbevia.app.di.component.DataLayerComponent;
import com.elbevia.app.di.module.oc.PersonalPostsModule;
import com.elbevia.app.di.module.oc.PersonalPostsModule_ProvidePersonalPostsPresenterFactory;
import com.elbevia.app.di.module.oc.PersonalPostsModule_ProvidePersonalPostsUsecaseFactory;
import com.elbevia.app.oc.presenter.PersonalPostsPresenter;
import com.elbevia.app.oc.ui.screen.ForYouView;
import com.elbevia.app.oc.ui.screen.ForYouView_MembersInjector;
import com.elbevia.app.oc.usecase.PersonalPostsUsecase;

import dagger.internal.Preconditions;

public final class DaggerPersonalPostsComponent implements PersonalPostsComponent {
  private final DataLayerComponent dataLayerComponent;

  private final PersonalPostsModule personalPostsModule;

  private DaggerPersonalPostsComponent(PersonalPostsModule personalPostsModule, DataLayerComponent dataLayerComponent) {
    this.dataLayerComponent = dataLayerComponent;
    this.personalPostsModule = personalPostsModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Throws a NullPointerException with the message below if the data layer returns null, so the
   * module never receives a null repository.
   */
  private PersonalPostsUsecase getPersonalPostsUsecase() {
    return PersonalPostsModule_ProvidePersonalPostsUsecaseFactory.providePersonalPostsUsecase(
        personalPostsModule,
        Preconditions.checkNotNull(
            dataLayerComponent.injectOCRepo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a fresh usecase and presenter on each call, so injecting two views gives each its own.
   */
  private PersonalPostsPresenter getPersonalPostsPresenter() {
    return PersonalPostsModule_ProvidePersonalPostsPresenterFactory.providePersonalPostsPresenter(
        personalPostsModule, getPersonalPostsUsecase());
  }

  @Override
  public void inject(ForYouView forYouView) {
    injectForYouView(forYouView);
  }

  /**
   * Fills the view's presenter field in place and returns the same view.
   */
  private ForYouView injectForYouView(ForYouView forYouView) {
    ForYouView_MembersInjector.injectPresenter(forYouView, getPersonalPostsPresenter());
    return forYouView;
  }

  public static final class Builder {
    private PersonalPostsModule personalPostsModule;
    private DataLayerComponent dataLayerComponent;

    private Builder() {}

    /**
     * build() never fails over the module, which defaults to a new instance, but throws an
     * IllegalStateException when the data layer is absent.
     */
    public PersonalPostsComponent build() {
      if (personalPostsModule == null) {
        this.personalPostsModule = new PersonalPostsModule();
      }
      Preconditions.checkBuilderRequirement(dataLayerComponent, DataLayerComponent.class);
      return new DaggerPersonalPostsComponent(personalPostsModule, dataLayerComponent);
    }

    public Builder personalPostsModule(PersonalPostsModule personalPostsModule) {
      this.personalPostsModule = Preconditions.checkNotNull(personalPostsModule);
      return this;
    }

    public Builder dataLayerComponent(DataLayerComponent dataLayerComponent) {
      this.dataLayerComponent = Preconditions.checkNotNull(dataLayerComponent);
      return this;
    }
  }
}
