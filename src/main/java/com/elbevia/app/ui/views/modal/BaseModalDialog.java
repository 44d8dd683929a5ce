/*
 * Base for modal panels that inflate a subclass layout into themselves, slide in on show and slide
 * out on hide, and tint the host activity's background behind them. Every constructor runs init,
 * which inflates the layout and loads both animations. When the slide-up animation ends, its
 * listener measures the first child and asks the host activity to tint that height. hide undoes
 * this after a short delay. Subclasses supply the layout through getViewLayout and can use
 * allowClick, isClickAllowed and debounceHandler to ignore repeated clicks for a while.
 */
package com.elbevia.app.ui.views.modal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.elbevia.app.R;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.utils.UIUtils;

public abstract class BaseModalDialog extends LinearLayoutCompat {

    protected Animation slideDown;
    protected Animation slideTop;
    /**
     * Set true by show, but cleared only when the delayed body of hide runs, so it stays true for
     * the 120 ms after hide is called.
     */
    protected boolean isShowing = false;
    /**
     * Read by the slide-up end listener; false skips the background tint for that showing.
     */
    protected boolean showShadow = true;
    /**
     * True means clicks are blocked; allowClick(false) sets it and debounceHandler, once posted
     * and run, clears it.
     */
    private boolean debounceEnabled;
    protected Runnable debounceHandler = () -> {
        debounceEnabled = false;
    };

    public BaseModalDialog(Context context) {
        super(context);
        init(context);
    }

    public BaseModalDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseModalDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // getViewLayout is called from the superclass constructor chain, before subclass field
        // initialisers run, so it must not depend on subclass fields.
        LayoutInflater.from(getContext()).inflate(getViewLayout(), this);
        // slide-down and slide-up animation resources
        slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        slideTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideTop.setInterpolator(new DecelerateInterpolator());
        slideTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(showShadow) {
                    // The tinted area is the measured height of the first inflated child, taken
                    // when the slide-up finishes, so the layout must have been measured by then.
                    int height = getChildAt(0).getMeasuredHeight();

                    // a resized toolbar also needs room for the navigation bar
                    if(getContext() instanceof BaseActivity.ToolbarProvider && ((BaseActivity.ToolbarProvider) getContext()).getResizedToolbar().getTag() != null) {
                        height += UIUtils.getNavigationBarHeight(getContext());
                    }
                    // Copied to an effectively final local so the posted lambda can capture it.
                    int finalHeight = height;
                    post(() -> {
                        // Two separate BaseActivity types are checked; a host that is neither gets
                        // no tint, and no error is raised.
                        if(getContext() instanceof BaseActivity) {
                            ((BaseActivity) getContext()).tintBackground(finalHeight);
                        } else if(getContext() instanceof com.elbevia.base.ui.BaseActivity) {
                            ((com.elbevia.base.ui.BaseActivity) getContext()).tintBackground(finalHeight);
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls this when the view comes from XML, after init has already added the
        // children, so ButterKnife finds the inflated views.
        ButterKnife.bind(this);
    }

    protected abstract int getViewLayout();

    public void hide() {
        // Every step waits 120 ms; a second hide call in that window queues another run.
        postDelayed(() -> {
            if(getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).unTintBackground();
            } else if(getContext() instanceof com.elbevia.base.ui.BaseActivity) {
                ((com.elbevia.base.ui.BaseActivity) getContext()).unTintBackground();
            }

            startAnimation(slideDown);
            setVisibility(GONE);
            UIUtils.hideKeyboard(this);
            isShowing = false;
        }, 120);
    }

    public void show() {
        show(true);
    }

    public void show(boolean showShadow) {
        // Only stored here; the slide-up end listener reads it when the animation finishes.
        this.showShadow = showShadow;
        startAnimation(slideTop);
        setVisibility(VISIBLE);
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    protected boolean isClickAllowed() {
        return !debounceEnabled;
    }

    /**
     * Passing false blocks clicks until allowClick(true) is called or debounceHandler runs.
     */
    protected void allowClick(boolean allowed) {
        this.debounceEnabled = !allowed;
    }
}
