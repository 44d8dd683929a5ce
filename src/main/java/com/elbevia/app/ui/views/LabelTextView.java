/*
 * Draws a coloured diagonal ribbon with text across one corner, on top of the normal TextView
 * content. init reads the styled attributes once and sets up the paints and paths. calcHeight
 * turns the ribbon text's line count and measured bounds into the ribbon thickness. Each onDraw
 * calls calcOffset to rebuild the outline and baseline paths from the measured size, then fills
 * the outline and draws each text line along the baseline; textBound is a scratch rectangle shared
 * by measuring and drawing.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.elbevia.app.R;
import com.elbevia.app.utils.UIUtils;

public class LabelTextView extends AppCompatTextView {

  /**
   * Corner selector: 1 left top, 2 right top, 3 left bottom, 4 right bottom; any other value
   * leaves both paths empty, so no ribbon appears.
   */
  private int orientation;
  private int backgroundColor;

  private Paint rectPaint;
  private Paint textPaint;

  private Path rectPath;
  private Path textPath;

  /**
   * Ribbon thickness in pixels. It stays 0 until a non-empty text is measured and keeps its last
   * value if the text later becomes empty; onDraw skips drawing in both cases.
   */
  private int height;
  private int textSize;
  /**
   * Gap from the corner to the ribbon's inner edge, measured along each side of the view.
   */
  private int distance;
  private int textColor;

  private String text;
  private Typeface typeface;

  private int padding = 25;

  private Rect textBound;

  public LabelTextView(@NonNull Context context) {
    this(context, null);
  }

  public LabelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LabelTextView(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  /**
   * Reads LabelView attributes. Defaults are a 40dp distance, 14dp text, white text and
   * orientation 1 (left top).
   */
  private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyleAttr, 0);

    this.distance = a.getDimensionPixelSize(R.styleable.LabelView_labelDistance,
        (int) UIUtils.pxFromDp(context, 40f));
    this.text = a.getString(R.styleable.LabelView_labelText);
    this.backgroundColor = a.getColor(R.styleable.LabelView_labelBackgroundColor, 0x9F27CDC0);
    this.textSize =
        a.getDimensionPixelSize(R.styleable.LabelView_labelTextSize, (int) UIUtils.pxFromDp(context,
            14f));
    final int fontId = a.getResourceId(R.styleable.LabelView_labelFont, R.font.elbevia_regular);
    this.textColor = a.getColor(R.styleable.LabelView_labelTextColor, 0xffffffff);
    this.orientation = a.getInteger(R.styleable.LabelView_labelOrientation, 1);

    a.recycle();

    rectPaint = new Paint();
    rectPaint.setDither(true);
    rectPaint.setAntiAlias(true);
    rectPaint.setStyle(Paint.Style.FILL);

    rectPath = new Path();
    rectPath.reset();

    textPaint = new Paint();
    textPaint.setDither(true);
    textPaint.setAntiAlias(true);
    textPaint.setStrokeJoin(Paint.Join.ROUND);
    textPaint.setStrokeCap(Paint.Cap.SQUARE);
    typeface =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O ? getResources().getFont(
            fontId)
            : ResourcesCompat.getFont(context, fontId);

    textPaint.setTypeface(typeface);
    textPaint.setTextSize(textSize);

    textPath = new Path();
    textPath.reset();

    textBound = new Rect();

    calcHeight();
  }

  private void calcHeight() {

    if (!TextUtils.isEmpty(text)) {

      int lines = text.split("\n").length;

      textPaint.getTextBounds(text, 0, text.length(), textBound);
      // Two lines measuring 20 high with padding 25 give 20 + 1*20 + 2*15 + 50 = 120: one text
      // height per line, a gap of 15 per line, and padding on both sides.
      height = textBound.height() + (lines - 1) * textBound.height() + lines * 15 + padding * 2;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (height <= 0 || TextUtils.isEmpty(text)) {
      return;
    }

    textPaint.setColor(textColor);

    calcOffset(getMeasuredWidth(), getMeasuredHeight());

    rectPaint.setColor(backgroundColor);
    canvas.drawPath(rectPath, rectPaint);

    // A single line is pushed below the baseline path by half its height, centring it on the
    // ribbon's middle. Multiline text starts at a fixed offset instead and stacks downward.
    int offset = textBound.height() / 2;

    if (isMultiline()) {
      offset = -7;
    }

    for (String t : text.split("\n")) {
      textPaint.getTextBounds(t, 0, t.length(), textBound);
      // Each line is placed along the path at half the difference between the view width and the
      // line width. The next line then moves down by this line's height plus 15.
      canvas.drawTextOnPath(t, textPath, (getMeasuredWidth() - textBound.width()) / 2, offset,
          textPaint);
      offset = offset + textBound.height() + 15;
    }
  }

  private void calcOffset(int vWidth, int vHeight) {

    // shift is half the thickness, so a path moved by shift runs along the ribbon's middle. hh
    // reaches from the corner to the ribbon's outer edge.
    float shift = height / 2, hh = distance + height;

    float startX = 0, startY = 0;

    switch (orientation) {
      // With distance 40 and height 120, the outline joins (0,40), (40,0), (160,0) and (0,160), a
      // band between x+y=40 and x+y=160. The baseline runs along x+y=100.
      case 1: //LEFT_TOP
        startX = 0;
        startY = distance;

        rectPath.reset();
        rectPath.moveTo(startX, startY);
        rectPath.lineTo(startX + distance, startY - distance);
        rectPath.lineTo(startX + hh, startY - distance);
        rectPath.lineTo(startX, startY - distance + hh);
        rectPath.close();

        textPath.reset();
        textPath.moveTo(startX, startY + shift);
        textPath.lineTo(startX + distance + shift, startY - distance);
        textPath.close();
        break;
      case 2: // RIGHT_TOP
        // Starting at vWidth - distance - height puts the band's outer edge distance + height from
        // the right-hand corner.
        startX = vWidth - distance - height;
        startY = 0;

        rectPath.reset();
        rectPath.moveTo(startX, startY);
        rectPath.lineTo(startX + height, startY);
        rectPath.lineTo(startX + distance + height, startY + distance);
        rectPath.lineTo(startX + distance + height, startY + distance + height);
        rectPath.close();

        textPath.reset();
        textPath.moveTo(startX + shift, startY);
        textPath.lineTo(startX + distance + height, startY + distance + shift);
        textPath.close();
        break;
      case 3: // LEFT_BOTTOM
        startX = 0;
        startY = vHeight - distance - height;

        rectPath.reset();
        rectPath.moveTo(startX, startY);
        rectPath.lineTo(startX + distance + height, startY + distance + height);
        rectPath.lineTo(startX + distance, startY + distance + height);
        rectPath.lineTo(startX, startY + height);
        rectPath.close();

        textPath.reset();
        textPath.moveTo(startX, startY + shift);
        textPath.lineTo(startX + distance + shift, startY + distance + height);
        textPath.close();
        break;
      case 4: // RIGHT_BOTTOM
        startX = vWidth - distance - height;
        startY = vHeight - distance - height;

        rectPath.reset();
        rectPath.moveTo(startX, startY + hh);
        rectPath.lineTo(startX + hh, startY);
        rectPath.lineTo(startX + hh, startY + height);
        rectPath.lineTo(startX + height, startY + hh);
        rectPath.close();

        textPath.reset();
        textPath.moveTo(startX + shift, startY + hh);
        textPath.lineTo(startX + hh, startY + shift);
        textPath.close();
        break;
      default:
        break;
    }
  }

  private boolean isMultiline() {
    return this.text.contains("\n");
  }

  /**
   * This overload takes a String, so a String argument sets only the ribbon text and leaves the
   * TextView's own text unchanged. It recomputes the thickness and invalidates so the ribbon is
   * redrawn.
   */
  public void setText(String text) {
    this.text = text;

    calcHeight();
    invalidate();
  }

  public void changeBackgroundColor(int color) {
    this.backgroundColor = color;
  }

  /**
   * Updates the paint size and recomputes the thickness from the new text bounds.
   */
  public void changeTextSize(int size) {
    this.textSize = size;
    textPaint.setTextSize(textSize);
    calcHeight();
  }

  public void setPadding(int padding) {
    this.padding = padding;
  }
}
