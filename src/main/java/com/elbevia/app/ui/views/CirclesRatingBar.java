/*
 * A rating bar that draws maxRating circles in a row, followed by optional "rating / max" text.
 * Full circles are painted with fillPaint, the one fractional circle is a tinted copy of the
 * circle bitmap, and the rest use the plain bitmap. init reads the item size, onMeasure sizes the
 * view from the circles, margins and text, and onDraw walks the slots from left to right. rating,
 * maxRating, the margins, the paints and the blend modes come from RatingView.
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

public class CirclesRatingBar extends RatingView
{
	private Bitmap circleBitmap;
	private int circleSize;

	private Rect drawRect = new Rect();

	public CirclesRatingBar(Context context)
	{
		super(context);
	}

	public CirclesRatingBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CirclesRatingBar(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public CirclesRatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void init(Context context, AttributeSet attrs)
	{
		super.init(context, attrs);

		setLayerType(LAYER_TYPE_SOFTWARE, new Paint());

		if (attrs != null)
		{
			TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.RatingView);

			// The item size is read as a dimension. Its fallback is 8 px, while the path
			// without attrs uses 8 dp.
			circleSize = (int) tArray.getDimension(R.styleable.RatingView_ratingItemSize, 8);

			tArray.recycle();
		}
		else
		{
			circleSize = (int) UIUtils.pxFromDp(context, 8);
		}

		circleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_circle_rating);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With maxRating 5, circleSize 24, innerMargin 4 and textMargin 8 the width is 120 + 20 +
		// 8 = 148.
		int measuredWidth = maxRating * circleSize + maxRating * innerMargin + textMargin;
		int measuredHeight = circleSize;

		if (showText)
		{
			String text;
			// Whole ratings print without decimals, so 4.0 becomes "4 / 5" and 3.5 becomes "3.5 /
			// 5".
			if (rating % 1 == 0)
			{
				text = Math.round(rating) + " / " + maxRating;
			}
			else
			{
				text = String.format("%.1f", rating) + " / " + maxRating;
			}

			Rect bounds = new Rect();
			textPaint.setTextSize(textSize);
			textPaint.getTextBounds(text, 0, text.length(), bounds);

			measuredHeight = bounds.height();
			measuredWidth += 2 * bounds.width();
		}

		if (measuredHeight < circleSize)
		{
			measuredHeight = circleSize;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The slot is 3 px taller than it is wide, so the bitmap is stretched into it and the
		// filled circle is centred on it.
		drawRect.set(0, 0, circleSize, circleSize + 3);

		// This is set again on every draw because the partial branch leaves fillPaint on the atop
		// mode.
		fillPaint.setXfermode(srcPorterDuff);

		for (int i = 0; i < maxRating; i++)
		{
			// For rating 3.5, slots 0 to 2 are filled, slot 3 is partial (3 < 4 and 3.5 - 3 > 0),
			// and slot 4 is empty.
			if (i < (int) rating)
			{
				canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), circleSize / 2, fillPaint);
			}
			else if (((int) rating < i + 1) && (rating - i > 0))
			{
				float halfPart = rating % 1;

				// A mutable copy is tinted so circleBitmap stays unchanged for later slots and
				// draws.
				Bitmap newBitmap = circleBitmap.copy(Bitmap.Config.ARGB_8888, true);
				Canvas tempCanvas = new Canvas(newBitmap);

				fillPaint.setXfermode(srcATopPorterDuff);

				tempCanvas.drawRect(new Rect(0, 0, Math.round(newBitmap.getWidth() * halfPart), newBitmap.getHeight()), fillPaint);
				canvas.drawBitmap(newBitmap, null, drawRect, null);
			}
			else
			{
				canvas.drawBitmap(circleBitmap, null, drawRect, null);
			}

			// Moves the slot one circle plus innerMargin to the right.
			drawRect.left = drawRect.right + innerMargin;
			drawRect.right = drawRect.left + circleSize;
		}

		if (showText)
		{
			String text;
			if (rating % 1 == 0)
			{
				text = Math.round(rating) + " / " + maxRating;
			}
			else
			{
				text = String.format("%.1f", rating) + " / " + maxRating;
			}

			textPaint.setTextSize(textSize);
			// After the loop drawRect.right - circleSize is the end of the last circle plus
			// innerMargin, so the text starts textMargin past that, on the slot's bottom as
			// baseline.
			canvas.drawText(text, drawRect.right - circleSize + textMargin, drawRect.bottom, textPaint);
		}
	}
}
