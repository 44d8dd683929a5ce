/*
 * Signs in the default member and opens MainActivity with no section extra. It then taps the
 * drawer's share button and waits for ShareFragment and a link fetched from the server. Finally it
 * checks that the same link reaches the clipboard, the system chooser and the post intent.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.fragments.ShareFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Job 53: a member opens Share from the drawer, gets a referral link from the server and shares it. */
@RunWith(StubServerRunner.class)
public class ShareTest {
  @Test
  public void aMemberSharesTheReferralLink() throws Exception {
    Screens.signIn();
    MainActivity main = Screens.start(MainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    // The button is waited for because it is not visible straight after start.
    assertTrue(Screens.settleUntil(() -> main.findViewById(R.id.share_btn).getVisibility() == View.VISIBLE));
    main.findViewById(R.id.share_btn).performClick();
    assertTrue(Screens.settleUntil(() -> Screens.find(main.getSupportFragmentManager(), ShareFragment.class) != null
        && ((TextView) main.findViewById(R.id.share_link)).getText().length() > 0));
    String link = ((TextView) main.findViewById(R.id.share_link)).getText().toString();
    // The link must be built on the same base url the app is configured with, followed by
    // "web/r/".
    assertTrue(link, link.startsWith(BuildConfig.SERVER_URL + "web/r/"));

    main.findViewById(R.id.share_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    main.findViewById(R.id.share_more).performClick();
    // The more button starts a chooser, so the actual send intent is nested in its EXTRA_INTENT.
    Intent chooser = Screens.nextStarted(main);
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    main.findViewById(R.id.share_twitter).performClick();
    // getData throws if the button starts nothing within the wait.
    android.net.Uri tweet = Screens.nextStarted(main).getData(); // the link once, as the tweet's url
    assertEquals(link, tweet.getQueryParameter("url"));
    // The link must appear once, as the url parameter, and not again in the text.
    assertFalse(tweet.getQueryParameter("text").contains(link));
  }
}
