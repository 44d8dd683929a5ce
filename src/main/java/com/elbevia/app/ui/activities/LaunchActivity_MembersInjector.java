/*
 * Fills the ten @Inject fields of LaunchActivity from ten providers. The constructor only stores
 * the providers. injectMembers asks each provider for a value and assigns it through a static
 * inject method, one per field, so each assignment can also be made on its own. Writing the fields
 * directly works because the injector sits in the activity's package and the fields are protected
 * rather than private.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.domain.interactors.RefreshAuthTokenUseCase;
import com.elbevia.app.domain.interactors.RefreshDataUseCase;
import com.elbevia.app.domain.interactors.dle.WelcomeAnimationUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.users.AppFlowUseCase;
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;

import dagger.MembersInjector;

import java.net.CookieStore;

import javax.inject.Provider;

/**
 * Each provider field is the source for one activity field, and none is read until injectMembers
 * runs.
 */
public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<RefreshDataUseCase> refreshDataUseCaseProvider;

  private final Provider<CookieStore> cookieStoreProvider;

  private final Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider;

  private final Provider<AppFlowUseCase> appFlowUseCaseProvider;

  private final Provider<WelcomeAnimationUseCase> welcomeAnimationUseCaseProvider;

  private final Provider<CustomerUseCase> customerUseCaseProvider;

  private final Provider<UsersDataStoreContract> usersDataStoreProvider;

  private final Provider<StatsDataStoreContract> statsDataStoreProvider;

  private final Provider<RefreshAuthTokenUseCase> refreshAuthTokenUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  /**
   * Stores the providers without calling them, so no dependency is created when the injector is
   * built. The parameters are positional, and each must have the Provider type of its field.
   */
  public LaunchActivity_MembersInjector(Provider<RefreshDataUseCase> refreshDataUseCaseProvider,
      Provider<CookieStore> cookieStoreProvider,
      Provider<GetUserInfoUseCase> getUserInfoUseCaseProvider,
      Provider<AppFlowUseCase> appFlowUseCaseProvider,
      Provider<WelcomeAnimationUseCase> welcomeAnimationUseCaseProvider,
      Provider<CustomerUseCase> customerUseCaseProvider,
      Provider<UsersDataStoreContract> usersDataStoreProvider,
      Provider<StatsDataStoreContract> statsDataStoreProvider,
      Provider<RefreshAuthTokenUseCase> refreshAuthTokenUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.refreshDataUseCaseProvider = refreshDataUseCaseProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.getUserInfoUseCaseProvider = getUserInfoUseCaseProvider;
    this.appFlowUseCaseProvider = appFlowUseCaseProvider;
    this.welcomeAnimationUseCaseProvider = welcomeAnimationUseCaseProvider;
    this.customerUseCaseProvider = customerUseCaseProvider;
    this.usersDataStoreProvider = usersDataStoreProvider;
    this.statsDataStoreProvider = statsDataStoreProvider;
    this.refreshAuthTokenUseCaseProvider = refreshAuthTokenUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Calls get() on every provider once per injection, so whether the activity receives a new or a
   * shared object depends on each provider's binding. None of these assignments reads another
   * field, so their order does not change the result.
   */
  @Override
  public void injectMembers(LaunchActivity instance) {
    injectRefreshDataUseCase(instance, refreshDataUseCaseProvider.get());
    injectCookieStore(instance, cookieStoreProvider.get());
    injectGetUserInfoUseCase(instance, getUserInfoUseCaseProvider.get());
    injectAppFlowUseCase(instance, appFlowUseCaseProvider.get());
    injectWelcomeAnimationUseCase(instance, welcomeAnimationUseCaseProvider.get());
    injectCustomerUseCase(instance, customerUseCaseProvider.get());
    injectUsersDataStore(instance, usersDataStoreProvider.get());
    injectStatsDataStore(instance, statsDataStoreProvider.get());
    injectRefreshAuthTokenUseCase(instance, refreshAuthTokenUseCaseProvider.get());
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
  }

  /**
   * Writes the field directly; whatever value is passed, null included, is stored as it is.
   */
  public static void injectRefreshDataUseCase(LaunchActivity instance,
      RefreshDataUseCase refreshDataUseCase) {
    instance.refreshDataUseCase = refreshDataUseCase;
  }

  public static void injectCookieStore(LaunchActivity instance, CookieStore cookieStore) {
    instance.cookieStore = cookieStore;
  }

  public static void injectGetUserInfoUseCase(LaunchActivity instance,
      GetUserInfoUseCase getUserInfoUseCase) {
    instance.getUserInfoUseCase = getUserInfoUseCase;
  }

  public static void injectAppFlowUseCase(LaunchActivity instance, AppFlowUseCase appFlowUseCase) {
    instance.appFlowUseCase = appFlowUseCase;
  }

  public static void injectWelcomeAnimationUseCase(LaunchActivity instance,
      WelcomeAnimationUseCase welcomeAnimationUseCase) {
    instance.welcomeAnimationUseCase = welcomeAnimationUseCase;
  }

  public static void injectCustomerUseCase(LaunchActivity instance,
      CustomerUseCase customerUseCase) {
    instance.customerUseCase = customerUseCase;
  }

  public static void injectUsersDataStore(LaunchActivity instance,
      UsersDataStoreContract usersDataStore) {
    instance.usersDataStore = usersDataStore;
  }

  public static void injectStatsDataStore(LaunchActivity instance,
      StatsDataStoreContract statsDataStore) {
    instance.statsDataStore = statsDataStore;
  }

  public static void injectRefreshAuthTokenUseCase(LaunchActivity instance,
      RefreshAuthTokenUseCase refreshAuthTokenUseCase) {
    instance.refreshAuthTokenUseCase = refreshAuthTokenUseCase;
  }

  public static void injectLogoutUseCase(LaunchActivity instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }
}
