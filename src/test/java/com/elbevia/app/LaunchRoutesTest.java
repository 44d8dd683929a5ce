/*
 * Each test starts LaunchActivity and settles with the Screens helpers. It then checks where the
 * launch goes: the intent it starts next, or the fragment in its container or in MainActivity.
 * Signing in, when a test needs it, comes before the launch. The offline test stops the runner's
 * server by reflection and later restarts it on the same port, so the app's configured server
 * address answers again for the retry.
 */
package com.elbevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import com.elbevia.app.push.BrazePushBroadcastReceiver;
import com.elbevia.app.ui.activities.ContactUsActivity;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.activities.NoInternetModal;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;
import com.elbevia.app.ui.fragments.ContactUsFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 1: where a launch goes for a signed-in member, for an account without a plan, and for an opened
 * push with a deep link (job 55); without a connection it offers a retry that goes on once the server
 * answers again.
 */
@RunWith(StubServerRunner.class)
public class LaunchRoutesTest {
  @Test
  public void aSignedInMembersLaunchOpensMyDsc() throws Exception {
    // Signs in the default Screens.MEMBER account before the launch is built, so the launch starts
    // with a member already signed in.
    Screens.signIn();
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    // nextStarted waits up to twenty seconds; if nothing starts it returns null, and the next line
    // fails with a NullPointerException rather than an assertion message.
    Intent next = Screens.nextStarted(launch);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("my_dsc", next.getStringExtra(MainActivity.EXTRA_FRAGMENT));
  }

  @Test
  public void aMemberWhoseAccountHasNoPlanIsSentToSupport() throws Exception {
    // This address is the account without a plan; the dialog's message is matched only by the
    // phrase it contains.
    Screens.signIn("problem@example.com");
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    // The alert comes after the launch's asynchronous loading, so the test settles until
    // ShadowAlertDialog has recorded one.
    assertTrue(Screens.settleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
    assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("problem with your account"));
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The cast fails if the positive button led anywhere but Contact us.
    ContactUsActivity contact = (ContactUsActivity) Screens.follow(launch);
    // Contact us's title stands in its toolbar, and the form right below it.
    View toolbar = contact.findViewById(R.id.toolbar);
    assertTrue(contact.findViewById(R.id.toolbar_title).getParent() == toolbar);
    // Both values are window coordinates, so equality means the form starts exactly at the
    // toolbar's foot, with no gap and no overlap.
    assertEquals(Screens.bottom(toolbar), Screens.top(contact.findViewById(R.id.contact_us_container)));
  }

  @Test
  public void anOpenedPushLaunchesTheAppAtItsDeepLink() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The action is built from the package name and the deep link goes in the "uri" extra;
    // whatever the receiver starts on the application is read back next.
    new BrazePushBroadcastReceiver().onReceive(app,
        new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED").putExtra("uri", "elbevia://contact-us"));
    Intent opened = shadowOf(app).getNextStartedActivity();
    // The receiver's own intent is handed to the launch unchanged, so the launch has to carry the
    // deep link on to MainActivity. Screens.find searches child fragment managers too.
    LaunchActivity launch = Screens.start(LaunchActivity.class, opened);
    MainActivity main = (MainActivity) Screens.follow(launch);
    assertTrue(Screens.settleUntil(() -> Screens.find(main.getSupportFragmentManager(), ContactUsFragment.class) != null));
  }

  @Test
  public void aLaunchWithoutConnectionRetriesFromTheNoInternetModal() throws Exception {
    // The server lives outside Robolectric's class loader: the runner's field is reached there.
    java.lang.reflect.Field field = ClassLoader.getSystemClassLoader()
        .loadClass(StubServerRunner.class.getName()).getField("server");
    // The field is static, hence get(null).
    Object server = field.get(null);
    // Keeps only the port from a url that ends in ":port/". For example, a url ending ":54321/"
    // gives 54321. Without the trailing slash the regex does not match, and parseInt throws.
    int port = Integer.parseInt(String.valueOf(server.getClass().getMethod("url").invoke(server)).replaceAll(".*:(\\d+)/$", "$1"));
    // With the server stopped, the launch's requests fail, which should route it to
    // NoInternetModal.
    server.getClass().getMethod("stop").invoke(server);
    LaunchActivity launch = Screens.start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    Intent offline = Screens.nextStarted(launch);
    assertEquals(NoInternetModal.class.getName(), offline.getComponent().getClassName());

    // start is static and returns a new server. It goes back into the runner's field so that
    // Screens.server() and later tests reach the running one.
    field.set(null, server.getClass().getMethod("start", int.class).invoke(null, port));
    NoInternetModal modal = Screens.start(NoInternetModal.class, offline);
    modal.findViewById(R.id.no_internet_modal_retry_button).performClick();
    // Robolectric does not pass results between activities by itself. The modal's code and data
    // are delivered to the launch under the same offline intent, as if the modal had returned.
    shadowOf(launch).receiveResult(offline, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());
    // After a successful retry, a guest's launch goes on to onboarding, as LaunchTest expects on a
    // first launch.
    assertTrue(Screens.settleUntil(() -> launch.getSupportFragmentManager()
        .findFragmentById(R.id.act_launch_container) instanceof OnBoardingFragment));
  }
}
