/*
 * RelativeLayout whose measured size is forced to a width-to-height ratio whenever a positive
 * target is set, either from the targetAspect XML attribute or through setAspectRatio. onMeasure
 * works on the content box inside the padding. It shrinks one side to match the ratio, adds the
 * padding back and passes exact specs to RelativeLayout. With no positive ratio, it measures as a
 * plain RelativeLayout.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.elbevia.app.R;

/**
 * RelativeLayout that keeps a constant aspect ratio when one is set.
 */
public class AspectRelativeLayout extends RelativeLayout{

    private static final String TAG = AspectRelativeLayout.class.getSimpleName();

    /**
     * Width divided by height; any value not above 0, such as the default -1, means no ratio is
     * enforced.
     */
    private float targetAspect = -1.0f;

    public AspectRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AspectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRelativeLayout);
            targetAspect = ta.getFloat(R.styleable.AspectRelativeLayout_targetAspect, -1.0f);
            ta.recycle();
        } else {
            targetAspect = -1.0f;
        }
    }

    /**
     * Negatives are rejected, but 0 is accepted and, since onMeasure only acts on values above 0,
     * turns the ratio off. A new layout pass is requested only when the value actually changes.
     */
    public void setAspectRatio(float targetAspect) {
        if (targetAspect < 0.0f) {
            throw new IllegalArgumentException();
        } else {
            if (this.targetAspect != targetAspect) {
                this.targetAspect = targetAspect;
                requestLayout();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (targetAspect > 0.0f) {
            // Get width and height of the parent.

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Get the padding of the border background.
            int hPadding = getPaddingLeft() + getPaddingRight();
            int vPadding = getPaddingTop() + getPaddingBottom();

            // Resize the preview frame with correct aspect ratio.
            widthSize -= hPadding;
            heightSize -= vPadding;

            // For example, a 1000x500 content box has a ratio of 2.0. With a targetAspect of 1.5,
            // the difference is 1.5/2.0 - 1 = -0.25, so the height branch sets the width to
            // 500*1.5 = 750.
            double viewAspectRatio = (double) widthSize / heightSize;
            double aspectDifference = targetAspect / viewAspectRatio - 1;

            // Within 1 percent, the incoming specs are kept untouched, including their modes.
            if (Math.abs(aspectDifference) < 0.01) {
                // We're close enough, don't un-do our original layout

            } else {
                // A positive difference means the box is relatively too tall. For example, 600x600
                // with a target of 1.5 gives 1.5 - 1 = 0.5, so the height becomes 600/1.5 = 400
                // and the width stays 600. The int casts truncate.
                if (aspectDifference > 0) {
                    // width priority
                    heightSize = (int) (widthSize / targetAspect);
                } else {
                    // height priority
                    widthSize = (int) (heightSize * targetAspect);
                }

                // The padding is added back so the specs describe the outer size. Both specs
                // become EXACTLY, overriding any AT_MOST or UNSPECIFIED mode from the parent.
                heightSize += vPadding;
                widthSize += hPadding;

                widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
