package com.elbevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import timber.log.Timber;

// TEMPORARY diagnostic test of the browse helper; deleted after use.
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseScratchTest {
  @Test
  public void run() throws Exception {
    Timber.plant(new Timber.Tree() {
      @Override protected void log(int priority, String tag, String message, Throwable t) {
        System.out.println("TIMBER " + priority + " " + tag + ": " + message);
        if (t != null) t.printStackTrace(System.out);
      }
    });
    for (String spec : System.getProperty("scratch.runs", "MainActivity:storefront").split(",")) {
      String[] p = spec.split(":");
      String cls = p[0].contains(".") ? p[0] : "com.elbevia.app.ui.activities." + p[0];
      Intent launch = new Intent().setClassName("com.elbevia.app", cls);
      if (p.length > 1) launch.putExtra("MainActivity.Extra.Fragment", p[1]);
      if (p.length > 2) launch.putExtra(p[2], p[3]);
      System.out.println("=== RUN " + spec);
      Activity shown = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), launch).setup().get();
      for (int round = 0; round < 12; round++) {
        AppStart.settle();
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
          System.out.println("STARTED " + next.getComponent().getClassName() + " " + next.getExtras());
        }
      }
      System.out.println("SHOWN " + shown.getClass().getName());
      AppStart.printTexts(shown.getWindow().getDecorView(), "  ");
    }
  }
}
