/*
 * Rating bar that draws maxRating star bitmaps in a row: full stars for the whole part of rating,
 * one partly filled star for any fraction, and empty stars for the rest. init decodes the two
 * bitmaps and fixes the star size once. onMeasure sizes the view to fit the row exactly, and
 * onDraw moves a rectangle across it one star at a time. The rating, the maximum, the margin and
 * the fill paint all come from RatingView.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.elbevia.app.R;
import com.elbevia.app.utils.UIUtils;

public class StarsRatingBar extends RatingView {

  private Rect drawRect = new Rect();
  private Bitmap starBitmapFilled;
  private Bitmap starBitmapEmpty;
  private int starSize;

  public StarsRatingBar(
      Context context) {
    super(context);
  }

  public StarsRatingBar(
      Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StarsRatingBar(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public StarsRatingBar(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override protected void init(Context context, AttributeSet attrs) {
    super.init(context, attrs);
    setLayerType(LAYER_TYPE_SOFTWARE, new Paint());

    int starDrawableFilled = R.drawable.ratingbar_star_filled;
    int starDrawableEmpty = R.drawable.ratingbar_star_empty;

    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingView);
      // When attrs is present but the size attribute is missing, the fallback is 50 raw pixels;
      // only when attrs is null is 50 dp converted to pixels.
      starSize = (int) ta.getDimension(R.styleable.RatingView_ratingItemSize, 50);
      starDrawableFilled = ta.getResourceId(R.styleable.RatingView_ratingFilledDrawable, R.drawable.ratingbar_star_filled);
      starDrawableEmpty = ta.getResourceId(R.styleable.RatingView_ratingEmptyDrawable, R.drawable.ratingbar_star_empty);
      ta.recycle();
    } else {
      starSize = (int) UIUtils.pxFromDp(context, 50);
    }

    starBitmapFilled = BitmapFactory.decodeResource(getResources(),
        starDrawableFilled);
    starBitmapEmpty = BitmapFactory.decodeResource(getResources(),
        starDrawableEmpty);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The measured size replaces whatever super chose, ignoring the specs: with starSize 40,
    // maxRating 5 and innerMargin 8 the view is 5*40+4*8 = 232 wide and 40 tall.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // stars side by side with a margin between each pair
    setMeasuredDimension((starSize * maxRating) + (innerMargin * (maxRating - 1)), starSize);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawRect.set(0, 0, starSize, starSize);
    for (int i = 0; i < maxRating; i++) {

      // For rating 3.4, stars 0 to 2 are drawn full because i < 3.
      if (i < (int) rating) {
        canvas.drawBitmap(starBitmapFilled, null, drawRect, null);
      } else if (((int) rating < (i + 1)) && (rating - i) > 0) {
        final float fraction = rating % 1;
        // A mutable copy is painted so the shared empty bitmap stays untouched; a new copy is made
        // on every draw.
        final Bitmap bitmap = starBitmapEmpty.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas starCanvas = new Canvas(bitmap);
        fillPaint.setXfermode(srcATopPorterDuff);
        // Fills the left fraction of the star: a 100 px wide bitmap at 0.4 gets 40 px painted with
        // fillPaint under srcATopPorterDuff, and the copy is then scaled into drawRect.
        final Rect dest = new Rect(0, 0, Math.round(bitmap.getWidth() * fraction), bitmap.getHeight());
        starCanvas.drawRect(dest, fillPaint);
        canvas.drawBitmap(bitmap, null, drawRect, null);
      } else {
        canvas.drawBitmap(starBitmapEmpty, null, drawRect, null);
      }
      // Moves right by one star plus the margin: 0..40, then 48..88 with the numbers above.
      drawRect.left = drawRect.right + innerMargin;
      drawRect.right = drawRect.left + starSize;
    }
  }
}
