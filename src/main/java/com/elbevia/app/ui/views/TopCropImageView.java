/*
 * ImageView that scales its drawable uniformly to cover the padded view area, anchored at the
 * top-left, so any overflow is cropped at the right or bottom. Each constructor switches to matrix
 * scaling, and the matrix is rebuilt whenever the frame is set or layout runs.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class TopCropImageView extends ImageView {

  public TopCropImageView(Context context) {
    super(context);
    setScaleType(ScaleType.MATRIX);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  public TopCropImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setScaleType(ScaleType.MATRIX);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setScaleType(ScaleType.MATRIX);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setScaleType(ScaleType.MATRIX);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    recomputeImgMatrix();
  }

  /**
   * This runs before super.setFrame, so getWidth and getHeight still hold the old size here; the
   * onLayout pass repeats the calculation with the new size.
   */
  @Override
  protected boolean setFrame(int l, int t, int r, int b) {
    recomputeImgMatrix();
    return super.setFrame(l, t, r, b);
  }

  private void recomputeImgMatrix() {
    // Without a drawable there is nothing to size, so the current matrix is left unchanged.
    if (getDrawable() == null) {
      return;
    }
    final Matrix matrix = getImageMatrix();
    final float scale;
    final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
    final int drawableWidth = getDrawable().getIntrinsicWidth();
    final int drawableHeight = getDrawable().getIntrinsicHeight();

    // Here we get the exact scale of Width or Height,we choose max value between them
    if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
      // Scale by height
      scale = (float) viewHeight / (float) drawableHeight;
    } else {
      // Scale by width
      scale = (float) viewWidth / (float) drawableWidth;
    }
    // setScale resets any earlier translation, so the image stays pinned to the top-left. Example:
    // a 200x100 drawable in a 300x300 area gives 60000 > 30000, so it scales by height to 3, and
    // the resulting 600x300 image loses its right 300 px.
    matrix.setScale(scale, scale);
    setImageMatrix(matrix);
  }
}
