/*
 * Abstract base for rating bars: all four constructors call init, which builds two anti-aliased
 * paints in the app colour and turns the 2, 4 and 12 dp sizes into pixels for the screen's
 * density. Subclasses draw from these protected fields and the two transfer modes. Since init runs
 * inside the super constructor, an override runs before the subclass's own field initializers.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elbevia.app.R;
import com.elbevia.app.utils.UIUtils;

/**
 * Base of the rating bars: holds the rating out of maxRating and the paints and spacing that the
 * subclasses draw with. Subclasses read their own attributes in init.
 */
public abstract class RatingView extends View {

    /**
     * Read on the scale of maxRating, 0 to 5 by default; setRating stores any value as given,
     * without clamping.
     */
    protected float rating;
    protected int maxRating = 5;
    protected int innerMargin;
    protected int textMargin;
    protected boolean showText;
    protected float textSize;

    protected Paint fillPaint;
    protected Paint textPaint;
    /**
     * SRC replaces the destination pixels outright, while SRC_ATOP paints only where the
     * destination is already opaque.
     */
    protected PorterDuffXfermode srcPorterDuff = new PorterDuffXfermode(PorterDuff.Mode.SRC);
    protected PorterDuffXfermode srcATopPorterDuff = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public RatingView(Context context) {
        super(context);
        init(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        int color = ContextCompat.getColor(context, R.color.colorElbeVia);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        // pxFromDp multiplies by density and the cast drops the fraction: at density 1.75, 2 dp
        // gives 3.5 and becomes 3 px.
        innerMargin = (int) UIUtils.pxFromDp(context, 2);
        textMargin = (int) UIUtils.pxFromDp(context, 4);
        textSize = UIUtils.pxFromDp(context, 12);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        // requestLayout comes before invalidate because a subclass's measured size may depend on
        // the rating; invalidate alone would only redraw at the old size.
        requestLayout();
        invalidate();
    }
}
