/*
 * Dagger members injector that sets an AddressView's provinces data source and locale from two
 * providers. injectMembers takes one value from each provider per call, the data source first and
 * then the locale. Each static setter writes its field directly, so either can also be used on its
 * own.
 */
package com.elbevia.app.ui.views;

import com.elbevia.app.data.sources.ProvincesDataSource;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

public final class AddressView_MembersInjector implements MembersInjector<AddressView> {
  private final Provider<ProvincesDataSource> provincesDataSourceProvider;
  private final Provider<Locale> localeProvider;

  public AddressView_MembersInjector(Provider<ProvincesDataSource> provincesDataSourceProvider,
      Provider<Locale> localeProvider) {
    this.provincesDataSourceProvider = provincesDataSourceProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public void injectMembers(AddressView instance) {
    injectProvincesDataSource(instance, provincesDataSourceProvider.get());
    injectLocale(instance, localeProvider.get());
  }

  public static void injectProvincesDataSource(AddressView instance, ProvincesDataSource provincesDataSource) {
    instance.provincesDataSource = provincesDataSource;
  }

  public static void injectLocale(AddressView instance, Locale locale) {
    instance.locale = locale;
  }
}
