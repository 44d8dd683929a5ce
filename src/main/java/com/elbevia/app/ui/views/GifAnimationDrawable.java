/*
 * Plays a decoded GIF by elapsed time. start posts run to a main-looper handler. Each run works
 * out how far into the current pass playback is, stores that in time, invalidates, and reposts
 * itself. The next draw then asks the Movie for that frame and scales it to the bounds. Reposting
 * stops on stop, or when a pass ends and the animation either does not loop or is set to
 * finishing. In that case the final frame stays shown and the listener is called.
 */
package com.elbevia.app.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;

/**
 * Plays one GIF (a logo animation) as a drawable. A looping animation repeats until it is marked
 * finishing; it then ends at the end of the current pass. The listener hears when playback ends.
 */
public class GifAnimationDrawable extends Drawable implements Animatable, Runnable {

    /**
     * 16 ms between updates gives roughly 60 per second; the actual timing depends on the handler.
     */
    private static final long FRAME_DELAY = 16;

    private final LogoAnimation animation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AnimationFinishListener listener;
    private boolean finishing;
    private boolean running;
    /**
     * Uptime at which the current pass began. It is reset by start and at each loop.
     */
    private long passStart;
    /**
     * Milliseconds into the current pass, passed to Movie.setTime. It is set to the full duration
     * once playback ends.
     */
    private int time;

    public GifAnimationDrawable(LogoAnimation animation) {
        this.animation = animation;
    }

    public void setListener(AnimationFinishListener listener) {
        this.listener = listener;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }

    @Override
    public void start() {
        running = true;
        passStart = SystemClock.uptimeMillis();
        time = 0;
        // Posting, rather than calling run directly, keeps every frame update on the main looper
        // whatever thread calls start.
        handler.post(this);
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // A GIF that failed to decode has a duration of 0, so the first run ends playback at once
        // and still notifies the listener.
        int duration = animation.duration();
        // Example with a 1000 ms GIF: a run 1030 ms after passStart ends the pass. A looping
        // animation then starts a new pass at time 0; otherwise playback stops on the final frame.
        if (now - passStart >= duration) {
            // finishing is read only at the end of a pass, so setting it partway through lets the
            // current pass play to its end.
            if (animation.loop && !finishing) {
                passStart = now;
            } else {
                running = false;
                time = duration;
                invalidateSelf();
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
        }
        time = (int) (now - passStart);
        invalidateSelf();
        handler.postDelayed(this, FRAME_DELAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Movie movie = animation.movie;
        // Skips drawing when the GIF did not decode or has a zero size, which also keeps the scale
        // factors below finite.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        movie.setTime(time);
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // Each axis is stretched on its own to fill the bounds. For example, a 100x50 GIF in
        // 200x200 bounds is scaled by 2 horizontally and 4 vertically.
        canvas.scale((float) bounds.width() / movie.width(), (float) bounds.height() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 reports that there is no intrinsic size when the GIF did not decode.
        return animation.movie != null ? animation.movie.width() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return animation.movie != null ? animation.movie.height() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * A decoded GIF and whether it repeats.
     */
    public static class LogoAnimation {
        final Movie movie;
        final boolean loop;

        public LogoAnimation(InputStream stream, boolean loop) {
            // decodeStream returns null for data it cannot decode, which is why every use of movie
            // checks for null first. The stream is not closed here.
            this.movie = Movie.decodeStream(stream);
            this.loop = loop;
        }

        int duration() {
            return movie != null ? movie.duration() : 0;
        }
    }

    public interface AnimationFinishListener {
        void onAnimationFinished(GifAnimationDrawable gifAnimationDrawable);
    }
}
