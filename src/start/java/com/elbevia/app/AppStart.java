package com.elbevia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elbevia.app.ui.activities.LaunchActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): plays the host's part and no more. Robolectric creates the real App; this
 * starts LaunchActivity as a device's launcher would, follows the activities the app starts, runs the
 * looper until the app settles, prints the Activity that shows and its visible texts, and writes a PNG
 * of the screen to target/start.png.
 */
@RunWith(StubServerRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    Activity shown = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
    long settleUntil = System.currentTimeMillis() + Long.getLong("elbevia.settle", 8000);
    while (System.currentTimeMillis() < settleUntil) {
      settle();
      // Native graphics draw no frame unless asked: play the display's frame, whose pre-draw pass
      // starts the transitions that the app begins (the launch's logo transition waits for one).
      shown.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
      Intent next = shadowOf(shown).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        Class<? extends Activity> type =
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(type, next).setup().get();
        settleUntil = System.currentTimeMillis() + Long.getLong("elbevia.settle", 8000);
      }
    }
    System.out.println("Activity: " + shown.getClass().getName());
    View root = shown.getWindow().getDecorView().getRootView();
    printTexts(root, "  ");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog: " + dialog.getClass().getName());
      printTexts(dialog.getWindow().getDecorView(), "  ");
    }
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    new java.io.File("target").mkdirs();
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen: target/start.png");
  }

  /**
   * Lets half a second pass on the main looper's clock (animations, delayed posts) while background
   * work (network) posts its results.
   */
  static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
  }

  static void printTexts(View view, String indent) {
    if (!view.isShown()) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.toString().trim().length() > 0) {
        System.out.println(indent + text.toString().trim().replace('\n', ' '));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
    }
  }
}
