/*
 * Runs four modal and post-purchase activities under Robolectric with the stub-server runner, one
 * after another in one test. Each modal must show its image and finish when its button is clicked.
 * The two post-purchase screens are opened after sign-in and are checked only for the MainActivity
 * fragment their button asks for.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.modals.FreeMonthUpsellActivity;
import com.elbevia.app.ui.activities.modals.NSRQAnnounceModal;
import com.elbevia.app.ui.activities.post_purchase.MemberPostPurchaseActivity;
import com.elbevia.app.ui.activities.post_purchase.MemberPostPurchaseCreditsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 52: the upsell and announcement screens show and close; the post-purchase screens lead to the
 * shop and the account. Nothing in the app starts them, so they are started by an explicit intent.
 */
@RunWith(StubServerRunner.class)
public class UpsellTest {
  @Test
  public void upsellAnnouncementAndPostPurchaseScreens() throws Exception {
    FreeMonthUpsellActivity upsell = Screens.start(FreeMonthUpsellActivity.class, new Intent());
    AppStart.settle();
    // isShown is true only when the view and all its parents are visible and attached to a window,
    // so this checks more than that the view exists.
    assertTrue(upsell.findViewById(R.id.image).isShown());
    upsell.findViewById(R.id.close).performClick();
    // isFinishing turns true as soon as finish() is called, so the check passes before the
    // activity is destroyed.
    assertTrue(upsell.isFinishing());

    NSRQAnnounceModal announce = Screens.start(NSRQAnnounceModal.class, new Intent());
    AppStart.settle();
    assertTrue(Screens.screen(announce).length() > 0 && announce.findViewById(R.id.image).isShown());
    announce.findViewById(R.id.gotIt).performClick();
    assertTrue(announce.isFinishing());

    // Sign-in happens only here, after both modals were checked signed out, so the post-purchase
    // screens see a member.
    Screens.signIn();
    MemberPostPurchaseActivity thanks = Screens.start(MemberPostPurchaseActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberPostPurchaseActivity.class));
    thanks.findViewById(R.id.shop).performClick();
    // The screen's own state is not checked; only the extra on the intent it started must name the
    // fragment.
    assertEquals("storefront", Screens.nextStarted(thanks).getStringExtra(MainActivity.EXTRA_FRAGMENT));
    MemberPostPurchaseCreditsActivity credits = Screens.start(MemberPostPurchaseCreditsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MemberPostPurchaseCreditsActivity.class));
    credits.findViewById(R.id.account).performClick();
    assertEquals("account", Screens.nextStarted(credits).getStringExtra(MainActivity.EXTRA_FRAGMENT));
  }
}
