/*
 * Sets the presenter and deep-link handler fields on a MarketingModuleView through direct field
 * writes.
 */
package com.elbevia.app.dle.billboard;

import com.elbevia.app.service.DeepLinkHandler;

import dagger.MembersInjector;

public final class MarketingModuleView_MembersInjector {
  public static void injectPresenter(MarketingModuleView instance, MarketingModulePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Requires deepLinkHandler to be non-private, since it is assigned directly.
   */
  public static void injectDeepLinkHandler(MarketingModuleView instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
