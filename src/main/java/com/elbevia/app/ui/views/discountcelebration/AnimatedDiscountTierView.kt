/*
 * Stacks two DiscountTierView layers and moves one discount tier from one status to the next.
 * initializeWithState fills both layers for the chosen AnimationType, and fadeIn reveals the front
 * layer. animateStateTransition then cross-fades to the back layer and swaps the two references,
 * so foregroundView again names the layer that is showing. Value and spring animators are kept in
 * two lists that their finish listeners trim, so dismissAnimation can settle whatever is still
 * running. initializeWithState must run before animateStateTransition, because animationType is
 * lateinit.
 */
package com.elbevia.app.ui.views.discountcelebration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.utils.addFinishListener
import com.elbevia.app.utils.setVisible

/**
 * Contains two overlapping [DiscountTierView]s which can animate between various states.
 *
 * @param context Context used to inflate relevant [DiscountTierView]s.
 */
class AnimatedDiscountTierView(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * Upper and lower clamps for the spring-driven scale in the CURRENT transition; the spring
         * itself settles at 1.
         */
        private const val CURRENT_DISCOUNT_MAX_SCALE = 1.2F
        private const val CURRENT_DISCOUNT_MIN_SCALE = 0.8F
        /**
         * Starting scale for the fade-in and for the back layer in the CURRENT transition, both
         * growing toward 1.
         */
        private const val ANIMATED_DISCOUNT_INITIAL_SCALE = 0.8F
        /**
         * Set on the fade-in AnimatorSet, where it overrides each child animator's own duration.
         */
        const val SHOW_HIDE_ANIMATION_DURATION = 300L
        private const val CURRENT_DISCOUNT_OPACITY_ANIMATION_DURATION = 200L
        private const val ACHIEVED_TRANSITION_DURATION = 150L
    }

    /**
     * Chosen per tier; it selects which statuses the two layers show and which transition
     * animateStateTransition plays.
     */
    enum class AnimationType {
        NONE,
        CURRENT,
        ACHIEVED
    }

    /**
     * Animators started here and not yet finished; finish listeners remove entries only while the
     * view is attached to a window.
     */
    private val runningValueAnimators = mutableListOf<ValueAnimator>()
    internal val runningSpringAnimations = mutableListOf<SpringAnimation>()
    /**
     * Reading this before initializeWithState has run throws UninitializedPropertyAccessException.
     */
    private lateinit var animationType: AnimationType
    /**
     * Swapped with backgroundView after each transition, so the child each field names changes
     * while the child order in the layout does not.
     */
    private var foregroundView = DiscountTierView(context)
    private var backgroundView = DiscountTierView(context)

    init {
        foregroundView.visibility = INVISIBLE
        backgroundView.visibility = INVISIBLE

        // Added second, the foreground child draws on top of the background child.
        addView(backgroundView)
        addView(foregroundView)
    }

    fun initializeWithState(tier: DiscountViewModel, type: AnimationType) {
        animationType = type

        when (type) {
            AnimationType.CURRENT -> {
                // CURRENT: the front layer shows the tier LOCKED and the back layer shows it
                // CURRENT, so the transition reveals the newly reached status.
                foregroundView.setUpView(tier, DiscountViewModel.DiscountStatus.LOCKED)
                backgroundView.setUpView(tier, DiscountViewModel.DiscountStatus.CURRENT)
            }
            AnimationType.ACHIEVED -> {
                foregroundView.setUpView(tier, DiscountViewModel.DiscountStatus.CURRENT)
                backgroundView.setUpView(tier, DiscountViewModel.DiscountStatus.ACHIEVED)
            }
            // NONE sets up only the front layer; the back layer stays unset and invisible.
            AnimationType.NONE -> foregroundView.setUpView(tier, tier.status)
        }
    }

    /**
     * Reveals only foregroundView; onFinished is tied to the AnimatorSet's end, not to either
     * child's finish listener.
     */
    fun fadeIn(delay: Long, onFinished: (() -> Unit)?) {
        // Alpha and scale are set before startDelay begins, so the layer does not appear at full
        // size during the delay.
        this.foregroundView.alpha = 0F
        this.foregroundView.visibility = VISIBLE
        setViewScale(foregroundView, ANIMATED_DISCOUNT_INITIAL_SCALE)

        ValueAnimator.ofFloat(0F, 1F).apply {
            addUpdateListener { foregroundView.alpha = it.animatedValue as Float }
            addFinishListener {
                if (isAttachedToWindow) {
                    runningValueAnimators.remove(this)
                }
            }
        }.also { fadeInAnimator ->
            ValueAnimator.ofFloat(ANIMATED_DISCOUNT_INITIAL_SCALE, 1F).apply {
                addUpdateListener {
                    // Scale updates are skipped once the view is detached, while the alpha updates
                    // above keep applying.
                    if (isAttachedToWindow) {
                        setViewScale(foregroundView, it.animatedValue as Float)
                    }
                }
                addFinishListener {
                    if (isAttachedToWindow) {
                        runningValueAnimators.remove(this)
                    }
                }
            }.also { scaleAnimator ->
                val animatorSet = AnimatorSet().apply {
                    playTogether(fadeInAnimator, scaleAnimator)
                    duration = SHOW_HIDE_ANIMATION_DURATION
                    startDelay = delay
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            onFinished?.invoke()
                        }
                    })
                }
                // Only the two child animators are tracked, not the set, so dismissAnimation ends
                // them one by one.
                runningValueAnimators.apply {
                    add(fadeInAnimator)
                    add(scaleAnimator)
                }
                animatorSet.start()
            }
        }
    }

    /**
     * Requires initializeWithState first; for NONE it only calls onFinished.
     */
    fun animateStateTransition(onFinished: (() -> Unit)?) {
        when (animationType) {
            AnimationType.CURRENT -> {
                backgroundView.alpha = 0F
                backgroundView.setVisible(true)
                setViewScale(backgroundView, ANIMATED_DISCOUNT_INITIAL_SCALE)

                ValueAnimator.ofFloat(0F, 1F).apply {
                    addUpdateListener {
                        // For an animatedValue of 0.25 the front layer gets alpha 0.75 and the
                        // back layer 0.25, so the two alphas always sum to 1.
                        val toTargetFactor: Float = it.animatedValue as Float
                        val toCurrentFactor = (1 - toTargetFactor)

                        foregroundView.alpha = toCurrentFactor
                        backgroundView.alpha = toTargetFactor
                    }
                    // Runs for 200 ms; the completion checks below do not depend on whether this
                    // ends before or after the springs.
                    duration = CURRENT_DISCOUNT_OPACITY_ANIMATION_DURATION
                }.also { opacityValueAnimator ->
                    SpringAnimation(backgroundView, DynamicAnimation.SCALE_X).apply {
                        spring = SpringForce().apply {
                            dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                            stiffness = SpringForce.STIFFNESS_MEDIUM
                            finalPosition = 1F
                        }
                        setMaxValue(CURRENT_DISCOUNT_MAX_SCALE)
                        setMinValue(CURRENT_DISCOUNT_MIN_SCALE)
                        // The start velocity is -4 dp converted to pixels (-8 at density 2),
                        // pushing the scale downward first; the value stays clamped between 0.8
                        // and 1.2.
                        setStartVelocity(
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4F, resources.displayMetrics))
                    }.also { zoomXSpringAnimation ->
                        SpringAnimation(backgroundView, DynamicAnimation.SCALE_Y).apply {
                            setMaxValue(CURRENT_DISCOUNT_MAX_SCALE)
                            setMinValue(CURRENT_DISCOUNT_MIN_SCALE)
                            setStartVelocity(
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -4F, resources.displayMetrics))
                            spring = SpringForce().apply {
                                dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
                                stiffness = SpringForce.STIFFNESS_MEDIUM
                                finalPosition = 1F
                            }
                        }.also { zoomYSpringAnimation ->
                            // The views are swapped only once the opacity and both scale animations are done
                            zoomXSpringAnimation.addEndListener { _, _, _, _ ->
                                if (isAttachedToWindow) {
                                    runningSpringAnimations.remove(zoomXSpringAnimation)
                                    // Whichever of the three animations ends last finds the other
                                    // two stopped, so its listener does the swap and calls
                                    // onFinished.
                                    if (!opacityValueAnimator.isRunning && !zoomYSpringAnimation.isRunning) {
                                        swapBackgroundAndForegroundViews()
                                        onFinished?.invoke()
                                    }
                                }
                            }
                            zoomYSpringAnimation.addEndListener { _, _, _, _ ->
                                if (isAttachedToWindow) {
                                    runningSpringAnimations.remove(zoomYSpringAnimation)
                                    if (!opacityValueAnimator.isRunning && !zoomXSpringAnimation.isRunning) {
                                        swapBackgroundAndForegroundViews()
                                        onFinished?.invoke()
                                    }
                                }
                            }
                            opacityValueAnimator.addFinishListener {
                                if (isAttachedToWindow) {
                                    runningValueAnimators.remove(opacityValueAnimator)
                                    if (!zoomXSpringAnimation.isRunning && !zoomYSpringAnimation.isRunning) {
                                        swapBackgroundAndForegroundViews()
                                        onFinished?.invoke()
                                    }
                                }
                            }
                            // Each animation is started before it is tracked; all three end
                            // listeners are attached before any animation starts.
                            opacityValueAnimator.start()
                            runningValueAnimators.add(opacityValueAnimator)
                            startSpringAnimation(zoomXSpringAnimation)
                            startSpringAnimation(zoomYSpringAnimation)
                        }
                    }
                }
            }
            AnimationType.ACHIEVED -> {
                // ACHIEVED is a plain 150 ms cross-fade with no scale change; the back layer keeps
                // whatever scale it already has.
                backgroundView.alpha = 0F
                backgroundView.setVisible(true)

                ValueAnimator.ofFloat(0F, 1F).apply {
                    duration = ACHIEVED_TRANSITION_DURATION
                    addUpdateListener {
                        if (isAttachedToWindow) {
                            val toTargetFactor: Float = it.animatedValue as Float
                            val toCurrentFactor = (1 - toTargetFactor)

                            foregroundView.alpha = toCurrentFactor
                            backgroundView.alpha = toTargetFactor
                        }
                    }
                    // The swap and the callback run only while attached, so a view detached
                    // mid-fade never calls onFinished.
                    addFinishListener {
                        if (isAttachedToWindow) {
                            runningValueAnimators.remove(this)
                            swapBackgroundAndForegroundViews()
                            onFinished?.invoke()
                        }
                    }

                }.also {
                    runningValueAnimators.add(it)

                    it.start()
                }
            }
            AnimationType.NONE -> {
                onFinished?.invoke()
            }
        }
    }

    fun dismissAnimation() {
        // end() jumps each animator to its final value; iterating over a copy keeps the loop
        // stable while finish listeners remove entries.
        runningValueAnimators.toList().forEach { it.end() }
        // Cancelling fires end listeners that remove the animation from the list
        runningSpringAnimations.toList().forEach { it.cancel() }
    }

    /**
     * The spring is added to the list after it starts, so dismissAnimation can cancel it.
     */
    private fun startSpringAnimation(animation: SpringAnimation) {
        animation.start()
        runningSpringAnimations.add(animation)
    }

    private fun setViewScale(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Only the two field references trade places; the drawing order in the FrameLayout stays the
     * same, and alpha decides which layer is seen.
     */
    internal fun swapBackgroundAndForegroundViews() {
        val tempBackgroundView = backgroundView
        backgroundView = foregroundView
        foregroundView = tempBackgroundView
    }
}
