/*
 * Checks that each kind of deep link starts the right screen with the right extra. Links come both
 * as a LaunchActivity's launch data and through DeepLinkHandler.handle on an already launched
 * activity. The started helper drains every intent the activity started and keeps the last one
 * aimed at the wanted class.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.service.DeepLinkHandler;
import com.elbevia.app.ui.activities.BrandActivity;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 55: the app's deep links, also one opened from outside the app, route by kind to their screens. */
@RunWith(StubServerRunner.class)
public class DeepLinkTest {
  /** The started activity of the type among those the app started (a task stack starts several). */
  private static Intent started(Activity from, Class<?> type) throws Exception {
    // Stays null when no started intent matches. The getStringExtra call that follows then fails
    // the test with a NullPointerException.
    Intent found = null;
    for (Intent next = Screens.nextStarted(from); next != null; next = shadowOf(from).getNextStartedActivity()) {
      // Compares class names because a started task stack can hold several intents for other
      // screens.
      if (next.getComponent().getClassName().equals(type.getName())) found = next;
    }
    return found;
  }

  @Test
  public void linksOpenTheirScreens() throws Exception {
    // An ACTION_VIEW intent with the link as data stands for a link opened from outside the app.
    LaunchActivity opened = Screens.start(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("elbevia://brands/clean")));
    assertEquals("clean", started(opened, BrandActivity.class).getStringExtra("brand_slug"));

    LaunchActivity launch = Screens.launch();
    new DeepLinkHandler(launch).handle("elbevia://brands/blades");
    assertEquals("blades", started(launch, BrandActivity.class).getStringExtra("brand_slug"));

    new DeepLinkHandler(launch).handle("elbevia://content/closer-shave");
    assertEquals("closer-shave", started(launch, ArticleActivity.class).getStringExtra("single_article_slug"));
    // A web address carries its full URL to the web view as web_url.
    new DeepLinkHandler(launch).handle("https://www.shop.example/terms");
    assertEquals("https://www.shop.example/terms", started(launch, SimpleWebViewActivity.class).getStringExtra("web_url"));
  }
}
