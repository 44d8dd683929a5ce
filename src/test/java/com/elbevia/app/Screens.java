package com.elbevia.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.elbevia.app.config.ApplicationPreferences;
import com.elbevia.app.domain.entity.users.UserActionType;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.elbevia.app.ui.activities.MainActivity;
import com.elbevia.app.ui.fragments.onboard.OnBoardingFragment;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app's screens in tests as a person would: start one, let it settle, follow where it goes. */
public final class Screens {
  public static final String MEMBER = "member@example.com";
  public static final String PASSWORD = "password1";

  private Screens() {}

  public static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Lets the app run until the condition holds, for at most twenty seconds of real time. */
  public static boolean settleUntil(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20_000;
    while (System.currentTimeMillis() < end) {
      AppStart.settle();
      if (condition.getAsBoolean()) return true;
    }
    return false;
  }

  /** Settles until the condition, which may ask the server, holds (as {@link #settleUntil} does). */
  public static boolean untilServerHolds(java.util.concurrent.Callable<Boolean> holds) throws InterruptedException {
    return settleUntil(() -> { try { return holds.call(); } catch (Exception e) { throw new RuntimeException(e); } });
  }

  /** Settles until the activity starts another one, and returns that intent (null if none). */
  public static Intent nextStarted(Activity from) throws InterruptedException {
    Intent[] next = new Intent[1];
    settleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Starts the activity that {@code from} starts next, as the system would (null if none). */
  public static Activity follow(Activity from) throws Exception {
    Intent next = nextStarted(from);
    if (next == null) return null;
    return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
  }

  /** Launches the app as a launcher does (it loads the start-up data) until it routes. */
  public static LaunchActivity launch() throws InterruptedException {
    LaunchActivity launch = start(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    settleUntil(() -> launch.getSupportFragmentManager().findFragmentById(R.id.act_launch_container)
        instanceof OnBoardingFragment || shadowOf(launch).peekNextStartedActivity() != null);
    return launch;
  }

  /** Launches the app, then opens a section of the main screen. */
  public static MainActivity open(String section) throws InterruptedException {
    LaunchActivity launch = launch();
    return start(MainActivity.class, new Intent(launch, MainActivity.class)
        .putExtra(MainActivity.EXTRA_FRAGMENT, section));
  }

  /** Settles until the activity shows the text (as {@link #screen} writes it). */
  public static boolean shows(Activity activity, String text) throws InterruptedException {
    return settleUntil(() -> screen(activity).contains(text));
  }

  /** Settles until the text shows, then clicks the view that handles clicks on it. */
  public static void click(Activity activity, String text) throws InterruptedException {
    View[] shown = new View[1];
    settleUntil(() -> (shown[0] = find(activity.getWindow().getDecorView(), text)) != null);
    View view = shown[0];
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    view.performClick();
  }

  /** Clicks the view, which must be shown and enabled. */
  public static void click(View view) {
    assertTrue("shown and enabled: " + view, view.isShown() && view.isEnabled());
    view.performClick();
  }

  /** Scrolls the view into its window as a person would; true if it then shows whole, with a size. */
  public static boolean reached(View view) {
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    return view.getHeight() > 0 && top(view) >= 0 && bottom(view) <= view.getRootView().getHeight();
  }

  /** The view's top in its window. */
  public static int top(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    return at[1];
  }

  /** The view's foot in its window. */
  public static int bottom(View view) {
    return top(view) + view.getHeight();
  }

  /** Whether the two views overlap in height, as views standing in one row do. */
  public static boolean inOneRow(View a, View b) {
    return top(a) < bottom(b) && top(b) < bottom(a);
  }

  /** A finger's tap on the middle of the view, through its window as the screen hands touches on. */
  public static void tap(View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2, 0));
    }
  }

  /** The view with the id in the sheet of the type, once the sheet shows. */
  public static View inSheet(FragmentActivity on, Class<? extends DialogFragment> sheet, int id)
      throws InterruptedException {
    View[] found = new View[1];
    assertTrue(sheet.getSimpleName(), settleUntil(() -> {
      DialogFragment shown = find(on.getSupportFragmentManager(), sheet);
      return shown != null && shown.getDialog() != null && (found[0] = shown.getDialog().findViewById(id)) != null;
    }));
    return found[0];
  }

  /** The shown TextView with exactly this text. */
  public static View find(View view, String text) {
    if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Signs the seeded member in through the app's own login, as LoginActivity does. */
  public static void signIn() throws InterruptedException {
    signIn(MEMBER);
  }

  public static void signIn(String email) throws InterruptedException {
    App app = (App) RuntimeEnvironment.getApplication();
    boolean[] done = new boolean[1];
    app.getDataLayerComponent().injectLoginUseCase()
        .loginWithEmail(email, PASSWORD, true, "token", UserActionType.LOGIN)
        .subscribe(user -> done[0] = true, Throwable::printStackTrace);
    if (!settleUntil(() -> done[0])) throw new AssertionError("the member could not sign in");
  }

  /** The visible texts of a view tree, each in [brackets]. */
  public static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (!view.isShown()) return "";
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append('[').append(((TextView) view).getText()).append(']');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
    }
    return out.toString();
  }

  /** The texts of the activity's window and of the dialog showing over it. */
  public static String screen(Activity activity) {
    String shown = texts(activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) shown += texts(dialog.getWindow().getDecorView());
    return shown;
  }

  /** The first fragment of the type among the manager's fragments and theirs. */
  public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
    for (Fragment f : manager.getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
      T child = find(f.getChildFragmentManager(), type);
      if (child != null) return child;
    }
    return null;
  }

  /**
   * The runner's stand-in server, a {@code StubServer} of the system class loader (Robolectric loads the
   * test's own copy of the class apart), reached by reflection.
   */
  public static Object server() throws ReflectiveOperationException {
    return ClassLoader.getSystemClassLoader().loadClass(StubServerRunner.class.getName())
        .getField("server").get(null);
  }

  /** A connection to the stand-in server with the signed-in member's token. */
  public static HttpURLConnection serverConnection(String path) throws Exception {
    String token = new ApplicationPreferences(RuntimeEnvironment.getApplication()).getAccessToken();
    HttpURLConnection c =
        (HttpURLConnection) new URL(System.getProperty("elbevia.server") + path).openConnection();
    c.setRequestProperty("Authorization", "Bearer " + token);
    return c;
  }

  /** A GET to the stand-in server with the signed-in member's token: what the server holds now. */
  public static String serverGet(String path) throws Exception {
    HttpURLConnection c = serverConnection(path);
    try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
      return new String(in.readAllBytes());
    }
  }
}
