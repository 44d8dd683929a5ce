/*
 * Drives two web screens under Robolectric and reads their WebView through its shadow. The
 * deep-link test checks a handoff: the shop's web home loads first, and finishing it evaluates
 * script that carries the ember_simple_auth-session key and the stored access token. Only that
 * script's callback loads the gift-set page. The drawer test starts its page directly and checks
 * that finishing the load runs CSS that hides something.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.service.DeepLinkHandler;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.webview.DrawerWebViewActivity;
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 51: a shop page opens in the app with the member's session set on the shop's web home first. */
@RunWith(StubServerRunner.class)
public class WebPageTest {
  @Test
  public void aShopPageOpensWithTheMembersSession() throws Exception {
    Screens.signIn();
    MainActivity main = Screens.open("my_dsc");
    new DeepLinkHandler(main).handle("elbevia://gift/sets/razor/kit");
    SimpleWebViewActivity page = (SimpleWebViewActivity) Screens.follow(main);
    WebView web = page.findViewById(R.id.act_webview);
    ShadowWebView shadow = shadowOf(web);
    assertEquals(DSCShop.webHomeUrl(), shadow.getLastLoadedUrl());

    // Robolectric's WebView does not finish loads by itself, so the test calls the client's
    // onPageFinished to move the flow on.
    shadow.getWebViewClient().onPageFinished(web, DSCShop.webHomeUrl());
    // The token is read from preferences after sign-in, so it is the one the injected script must
    // carry.
    String token = new ApplicationPreferences(RuntimeEnvironment.getApplication()).getAccessToken();
    assertTrue(shadow.getLastEvaluatedJavascript().contains("ember_simple_auth-session"));
    assertTrue(shadow.getLastEvaluatedJavascript().contains(token));
    // A null script result still leads to the gift-set load, so that load does not wait on any
    // value the script returns.
    shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
    assertEquals(DSCShop.giftSetsUrl("razor", "kit"), shadow.getLastLoadedUrl());
  }

  /** Nothing in the app starts the drawer's web page; it is started with the extras it reads. */
  @Test
  public void aDrawerPageLoadsWithoutTheWebHeader() throws Exception {
    DrawerWebViewActivity gifts = Screens.start(DrawerWebViewActivity.class, new Intent(
        RuntimeEnvironment.getApplication(), DrawerWebViewActivity.class).putExtra("web_url", DSCShop.giftUrl()));
    WebView web = gifts.findViewById(R.id.act_webview);
    assertEquals(DSCShop.giftUrl(), shadowOf(web).getLastLoadedUrl());
    shadowOf(web).getWebViewClient().onPageFinished(web, DSCShop.giftUrl());
    assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("display: none"));
  }
}
