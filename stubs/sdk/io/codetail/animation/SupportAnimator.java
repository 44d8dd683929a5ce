// Stand-in for CircularReveal (io.codetail), which no registry serves: a reveal animation, here always the
// framework's circular reveal Animator (API 21+).
package io.codetail.animation;

import android.animation.Animator;
import android.view.animation.Interpolator;

public final class SupportAnimator {
    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    public void start() {
        animator.start();
    }
}
