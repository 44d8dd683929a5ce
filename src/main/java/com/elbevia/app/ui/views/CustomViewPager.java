/*
 * A ViewPager whose swiping can be switched off, whose page animation speed can be scaled, and
 * which treats touches near its top as a "learn more" tap. The constructors read the tap threshold
 * and use reflection to replace ViewPager's private scroller with a ScrollerCustomDuration built
 * on the same interpolator.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import com.elbevia.app.R;
import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager
{
    private boolean swipeable = true;
    private ScrollerCustomDuration scroller;

    private LearnMoreClickListener learnMoreClickListener;
    private float learnMoreThresholdTop;

    public CustomViewPager(Context context)
    {
        super(context);

        postInitViewPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        postInitViewPager();
    }

    public void setSwipeable(boolean swipeable)
    {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // This check runs before the swipe flag, so the listener fires and the event is consumed
        // even when swiping is off.
        if (learnMoreClickListener != null && ev.getY() < learnMoreThresholdTop)
        {
            learnMoreClickListener.onLearnMoreClick();
            return true;
        }

        // With swiping off no touch is intercepted or handled, so page changes come only from
        // code.
        return swipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return swipeable && super.onTouchEvent(event);
    }

    private void postInitViewPager()
    {
        learnMoreThresholdTop = getResources().getDimensionPixelSize(R.dimen.learn_more_threshold_top);

        try
        {
            // The private fields are found by name; if either lookup fails the trace is printed
            // and scroller stays unset.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);

            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // Reuses ViewPager's static interpolator, so only the animation's duration changes.
            ScrollerCustomDuration customScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolatorField.get(null));
            this.scroller = customScroller;

            scrollerField.set(this, customScroller);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setScrollDurationFactor(double factor)
    {
        // Relies on the scroller swap in postInitViewPager having succeeded.
        scroller.setScrollDurationFactor(factor);
    }

    public void setLearnMoreClickListener(LearnMoreClickListener learnMoreClickListener)
    {
        this.learnMoreClickListener = learnMoreClickListener;
    }

    public interface LearnMoreClickListener
    {
        void onLearnMoreClick();
    }
}
