/*
 * Keeps its own zoom matrix and applies it to the canvas around the normal Drawee drawing. Each
 * touch goes to two detectors. The pinch detector rescales about the pinch focus, within the
 * minimum and maximum scale; the scroll detector pans. After either one, keepInBounds pulls the
 * translation back so the scaled content still covers the view. scale mirrors the matrix's scale,
 * and setPhotoUri resets the two together.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view whose image zooms with a pinch between a minimum and maximum scale and pans while
 * zoomed. The content never leaves the view's bounds.
 */
public class ImageDraweeView extends SimpleDraweeView {

    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch array for reading the matrix in keepInBounds, reused so that no allocation happens
     * on each gesture step.
     */
    private final float[] values = new float[9];
    private float minimumScale = 1f;
    private float maximumScale = 3f;
    /**
     * The current zoom, kept equal to the matrix's scale factor. Both start at 1, and setPhotoUri
     * resets both.
     */
    private float scale = 1f;
    private boolean disallowDragBelowMinScale;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ImageDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The gesture's factor is applied to the current scale and the result is clamped.
                // For example, with scale 2.5, a factor of 1.5 and the default maximum of 3,
                // newScale is 3.
                float newScale = Math.max(minimumScale, Math.min(maximumScale, scale * detector.getScaleFactor()));
                // The matrix is scaled by the ratio of new to old scale (here 3 / 2.5 = 1.2) about
                // the pinch focus, so the point under the fingers stays in place.
                zoomMatrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
                scale = newScale;
                keepInBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With the flag set, a drag at or below the minimum scale leaves the matrix
                // unchanged.
                if (disallowDragBelowMinScale && scale <= minimumScale) {
                    return false;
                }
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image along with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                return true;
            }
        });
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setDisallowDragBelowMinScale(boolean disallow) {
        this.disallowDragBelowMinScale = disallow;
    }

    public void setPhotoUri(Uri uri, Context context) {
        zoomMatrix.reset();
        scale = 1f;
        setImageURI(uri, context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in, the pager must not take the drag as a page swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > minimumScale);
        }
        // Always consumes the event, so that both detectors keep receiving the rest of the
        // gesture.
        return true;
    }

    private void keepInBounds() {
        zoomMatrix.getValues(values);
        // With matrix scale s, the translation must stay between size*(1-s) and 0 for the content
        // to cover the view. For example, a width of 400 at s = 2 allows -400 to 0.
        float minX = getWidth() * (1 - values[Matrix.MSCALE_X]);
        float minY = getHeight() * (1 - values[Matrix.MSCALE_Y]);
        // When s is below 1, minX is above 0, so min(0, ...) pins the translation to 0.
        float x = Math.min(0, Math.max(minX, values[Matrix.MTRANS_X]));
        float y = Math.min(0, Math.max(minY, values[Matrix.MTRANS_Y]));
        // Only the difference is posted, which moves the translation to the clamped value and
        // leaves the scale unchanged.
        zoomMatrix.postTranslate(x - values[Matrix.MTRANS_X], y - values[Matrix.MTRANS_Y]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The zoom is applied to the canvas rather than to the image, so everything the superclass
        // draws is zoomed and panned together.
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
