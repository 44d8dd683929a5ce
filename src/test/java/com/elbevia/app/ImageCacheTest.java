package com.elbevia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.elbevia.app.ui.activities.LaunchActivity;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 57: once the app is in the background, the image cache is cleared in the job's 5-10 minute window. */
@RunWith(StubServerRunner.class)
public class ImageCacheTest {
  @Test
  public void theImageCacheIsClearedInItsWindowAfterTheAppGoesToTheBackground() throws Exception {
    MemoryCache<CacheKey, CloseableImage> cache = Fresco.getImagePipeline().getBitmapMemoryCache();
    CacheKey key = new SimpleCacheKey("picture");
    cache.cache(key, CloseableReference.of(new CloseableStaticBitmap(
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), bitmap -> {}, ImmutableQualityInfo.FULL_QUALITY, 0)));
    // ProcessLifecycleOwner is one object for the whole test run: its activity counts start from
    // nothing, as in a new process.
    Object process = ProcessLifecycleOwner.get();
    for (String field : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
      Field f = process.getClass().getDeclaredField(field);
      f.setAccessible(true);
      f.set(process, field.endsWith("Counter") ? (Object) 0 : (Object) true);
    }
    ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    AppStart.settle();
    launch.pause().stop(); // the app's last screen goes: the process is in the background
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
    assertTrue(cache.contains(key));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    assertFalse(cache.contains(key));
  }
}
