package com.elbevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/** Drives the app's screens in tests as a person would: start one, let it settle, follow where it goes. */
public final class Screens {
  private Screens() {}

  public static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Lets the app run until the condition holds, for at most ten seconds of real time. */
  public static boolean settleUntil(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < end) {
      AppStart.settle();
      if (condition.getAsBoolean()) return true;
    }
    return false;
  }

  /** Settles until the activity starts another one, and returns that intent (null if none). */
  public static Intent nextStarted(Activity from) throws InterruptedException {
    Intent[] next = new Intent[1];
    settleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
    return next[0];
  }
}
