/*
 * Plays a full-screen, staged celebration for a list of discount tiers passed through the fragment
 * arguments, then dismisses itself. onViewCreated reads the list and picks the text from the
 * CURRENT tier. animate grows and crossfades the background while the text springs in; after that
 * comes the text fade-out, then staggered tier fade-ins, then tier state transitions, then a final
 * fade and dismiss. Each stage starts the next from completion callbacks and shared counters. The
 * isAlive guard skips callbacks after dismissal, and onDismiss ends or cancels whatever the
 * tracking lists still hold.
 */
package com.elbevia.app.ui.views.discountcelebration

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.DialogFragment

import com.elbevia.app.R
import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.utils.UIUtils
import com.elbevia.app.utils.addFinishListener
import com.elbevia.app.utils.setVisible
import kotlinx.android.synthetic.main.dialog_celebration.*

class PriceTierCelebrationDialog : DialogFragment() {

    // Held only in this instance, not in the arguments bundle, and invoked from onDismiss after
    // the animations are stopped.
    private var dismissListener: (() -> Unit)? = null

    // Value animators that may still be running; each removes itself in its finish listener, so
    // onDismiss ends only what remains.
    private val valueAnimators = ArrayList<ValueAnimator>()
    // Both text scale springs while they run; each removes itself in its end listener, and
    // onDismiss cancels whatever is left.
    internal val runningSpringAnimations = ArrayList<SpringAnimation>()
    // Set to the number of tier views in animateDiscounts before any fade-in starts, and counted
    // down by fadeInAnimationEndListener.
    private var runningFadeInAnimationsCount = 0
    private var runningStateTransitionAnimations = 0

    private val discountViewsList = ArrayList<AnimatedDiscountTierView>()

    // Shared by every tier view, so whichever fade-in ends last, bringing the count to zero,
    // starts the state transitions. With no tier views nothing calls it, and the sequence stops at
    // this stage.
    private val fadeInAnimationEndListener = {
        runningFadeInAnimationsCount--
        if (runningFadeInAnimationsCount == 0) {
            onFadeInCompleted()
        }
    }

    // Same countdown as the fade-in listener: the last tier transition to end starts the closing
    // fade.
    private val stateTransitionEndListener = {
        runningStateTransitionAnimations--
        if (runningStateTransitionAnimations == 0) {
            onStateTransitionsCompleted()
        }
    }

    fun setDismissListener(dismissListener: (() -> Unit)) {
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_ElbeVia_Discount)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The non-null assertion throws if the fragment has no activity at this point.
        return activity?.layoutInflater?.inflate(R.layout.dialog_celebration, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window background transparent, so only the layout's own backgrounds are
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        arguments?.let { arguments ->
            val discounts = arguments.getParcelableArrayList<DiscountViewModel>(PARAM_DISCOUNTS)
            // The first CURRENT tier picks the text; with none, the text keeps whatever the layout
            // gives it.
            val currentDiscount = discounts?.find { it.status == DiscountViewModel.DiscountStatus.CURRENT }
            if (currentDiscount != null) {
                initializeCelebrationText(currentDiscount)
            }
            if (discounts != null) {
                animate(discounts)
            } else {
                // Reached only when arguments exist but hold no list under PARAM_DISCOUNTS; null
                // arguments start no animation at all.
                throw IllegalStateException("You should set discounts list into dialog")
            }
        }
    }

    private fun animate(discounts: ArrayList<DiscountViewModel>) {
        //whole screen background show up animation
        val bgShowUpAnim = ValueAnimator.ofInt(0, UIUtils.getScreenHeight(requireContext()))
        // Raises the background's height from 0 to the screen height over 300 ms, requesting a new
        // layout on every frame.
        bgShowUpAnim.addUpdateListener {
            // Callbacks can still fire after the dialog stops showing; the guard keeps them away
            // from the views then.
            if (isAlive) {
                val layoutParams = celebration_dialog_bg.layoutParams
                layoutParams.height = (it.animatedValue as Int)
                celebration_dialog_bg.requestLayout()
            }
        }
        bgShowUpAnim.duration = 300
        bgShowUpAnim.addFinishListener {
            if (isAlive) {
                valueAnimators.remove(bgShowUpAnim)
            }
        }

        //paper to orange crossfade
        val crossFadeAnim = ValueAnimator.ofFloat(0f, 1f)
        // Sets the starting alphas before the animator runs, so the first frame already matches
        // the crossfade.
        celebration_dialog_orange_bg.alpha = 0f
        celebration_dialog_paper_bg.alpha = 1f
        crossFadeAnim.addUpdateListener {
            if (isAlive) {
                val alpha = it.animatedValue as Float
                celebration_dialog_orange_bg.alpha = alpha
                celebration_dialog_paper_bg.alpha = 1 - alpha
            }
        }
        crossFadeAnim.addFinishListener {
            if (isAlive) {
                valueAnimators.remove(crossFadeAnim)
            }
        }
        crossFadeAnim.duration = 300

        //celebration text appear animation
        celebration_text.alpha = 0f
        celebration_text.setVisible(true)

        // Starts the text at the springs' minimum scale of 0.2; the springs then carry it to the
        // final position of 1.
        celebration_text.scaleX = 0.2f
        celebration_text.scaleY = 0.2f

        celebration_text.setVisible(true)
        val celebrationTextAppearAnim = ValueAnimator.ofFloat(0f, 1f)
        celebrationTextAppearAnim.addUpdateListener {
            if (isAlive) {
                celebration_text.alpha = it.animatedValue as Float
            }
        }
        // The text fades in from 200 ms to 400 ms, which makes it the longest child, so the set
        // ends at 400 ms.
        celebrationTextAppearAnim.startDelay = 200
        celebrationTextAppearAnim.duration = 200
        celebrationTextAppearAnim.addFinishListener {
            if (isAlive) {
                valueAnimators.remove(celebrationTextAppearAnim)
            }
        }
        val backgroundAnimatorSet = AnimatorSet()
        backgroundAnimatorSet.playTogether(bgShowUpAnim, crossFadeAnim, celebrationTextAppearAnim)

        //celebration text fade out once the background and spring animations have ended
        val celebrationTextFadeOut = ValueAnimator.ofFloat(1f, 0f)
        celebrationTextFadeOut.addUpdateListener {
            if (isAlive) {
                celebration_text.alpha = it.animatedValue as Float
            }
        }
        celebrationTextFadeOut.duration = 450
        // Finishing the text fade-out starts the tier stage.
        celebrationTextFadeOut.addFinishListener {
            if (isAlive) {
                valueAnimators.remove(celebrationTextFadeOut)
                animateDiscounts(discounts)
            }
        }

        //celebration text scale up animation
        val celebrationTextScaleXAnimation = SpringAnimation(celebration_text, SpringAnimation.SCALE_X)
        val celebrationTextScaleYAnimation = SpringAnimation(celebration_text, SpringAnimation.SCALE_Y)
        val spring = SpringForce()
        spring.dampingRatio = SpringForce.DAMPING_RATIO_HIGH_BOUNCY
        spring.stiffness = SpringForce.STIFFNESS_MEDIUM
        spring.finalPosition = 1f
        // Converts -6 dp to pixels with the display density (for example -12 at density 2.0); both
        // axes use the same start velocity.
        val velocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -6f, resources.displayMetrics)

        // Clamps the bouncy spring to the 0.2–1.2 scale range, so its overshoot never goes past
        // 1.2.
        celebrationTextScaleXAnimation.setMaxValue(1.2f)
        celebrationTextScaleXAnimation.setMinValue(0.2f)
        celebrationTextScaleXAnimation.setStartVelocity(velocity)
        celebrationTextScaleXAnimation.spring = spring
        celebrationTextScaleYAnimation.setMaxValue(1.2f)
        celebrationTextScaleYAnimation.setMinValue(0.2f)
        celebrationTextScaleYAnimation.setStartVelocity(velocity)
        celebrationTextScaleYAnimation.spring = spring

        // The set end and the two spring ends each start the fade-out only when the other two are
        // no longer running, so whichever finishes last triggers it.
        backgroundAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (isAlive) {
                    if (!celebrationTextScaleXAnimation.isRunning
                            && !celebrationTextScaleYAnimation.isRunning) {
                        celebrationTextFadeOut.start()
                    }
                }
            }
        })

        celebrationTextScaleXAnimation.addEndListener { _, _, _, _ ->
            if (isAlive) {
                runningSpringAnimations.remove(celebrationTextScaleXAnimation)
                if (!backgroundAnimatorSet.isRunning
                        && !celebrationTextScaleYAnimation.isRunning) {
                    celebrationTextFadeOut.start()
                }
            }
        }

        celebrationTextScaleYAnimation.addEndListener { _, _, _, _ ->
            if (isAlive) {
                runningSpringAnimations.remove(celebrationTextScaleYAnimation)
                if (!backgroundAnimatorSet.isRunning
                        && !celebrationTextScaleXAnimation.isRunning) {
                    celebrationTextFadeOut.start()
                }
            }
        }

        backgroundAnimatorSet.start()
        // Also tracks the not-yet-started fade-out, so onDismiss ends it along with the others.
        valueAnimators.addAll(listOf(bgShowUpAnim, crossFadeAnim, celebrationTextAppearAnim, celebrationTextFadeOut))
        startSpringAnimation(celebrationTextScaleXAnimation)
        startSpringAnimation(celebrationTextScaleYAnimation)
    }

    // Tracks the spring so onDismiss can cancel it.
    private fun startSpringAnimation(spring: SpringAnimation) {
        spring.start()
        runningSpringAnimations.add(spring)
    }

    private fun animateDiscounts(discounts: ArrayList<DiscountViewModel>) {
        initializeDiscountViews(discounts)
        runningFadeInAnimationsCount = discountViewsList.size
        // Staggers the fade-ins by 100 ms per index; for example, three tiers start at 0, 100 and
        // 200 ms.
        discountViewsList.forEachIndexed { index, view ->
            view.fadeIn(index * 100L, fadeInAnimationEndListener)
        }
    }

    private fun onFadeInCompleted() {
        // The counter is set before any transition starts, and all transitions start together.
        runningStateTransitionAnimations = discountViewsList.size
        discountViewsList.forEach {
            it.animateStateTransition(stateTransitionEndListener)
        }
    }

    private fun initializeCelebrationText(discount: DiscountViewModel) {
        val context = context
        // Maps 5, 10 and 15 percent to their own strings; any other percentage uses the 5 percent
        // text. With no context, the text becomes null.
        celebration_text.text = when (discount.discountPercentage) {
            5 -> context?.getString(R.string.edge_celebration_5)
            10 -> context?.getString(R.string.edge_celebration_10)
            15 -> context?.getString(R.string.edge_celebration_15)
            else -> context?.getString(R.string.edge_celebration_5)
        }
    }

    // Runs after a 400 ms delay. The tier container fades over 300 ms while the whole screen fades
    // over 450 ms after a 150 ms delay, so the set ends 600 ms after it starts and then dismisses
    // the dialog.
    private fun onStateTransitionsCompleted() {
        val discountContainerFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        discountContainerFadeOutAnimator.addUpdateListener {
            if (isAlive) {
                discount_tires_container.alpha = it.animatedValue as Float
            }
        }
        discountContainerFadeOutAnimator.duration = DISCOUNTS_FADE_OUT_DURATION
        val screenFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
        screenFadeOutAnimator.addUpdateListener {
            if (isAlive) {
                price_tier_celebration_container.alpha = it.animatedValue as Float
            }
        }
        screenFadeOutAnimator.duration = BACKGROUND_FADEOUT_ANIMATION_DURATION
        screenFadeOutAnimator.startDelay = BACKGROUND_FADEOUT_ANIMATION_START_DELAY

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(discountContainerFadeOutAnimator, screenFadeOutAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (isAlive) {
                    dialog?.dismiss()
                }
            }
        })
        animatorSet.startDelay = 400
        animatorSet.start()
    }

    private fun initializeDiscountViews(discounts: ArrayList<DiscountViewModel>) {
        context?.let { context ->
            discounts.forEachIndexed { index, discountViewModel ->
                val nextIndex = index + 1
                val tierView = AnimatedDiscountTierView(context)
                // An ACHIEVED tier directly before the CURRENT one gets the ACHIEVED animation,
                // the CURRENT tier gets CURRENT, and every other tier gets NONE. For example,
                // [ACHIEVED, ACHIEVED, CURRENT] yields NONE, ACHIEVED, CURRENT; the nextIndex
                // bound keeps the lookahead in range.
                if (discountViewModel.status == DiscountViewModel.DiscountStatus.ACHIEVED
                        && nextIndex < discounts.size
                        && discounts[nextIndex].status == DiscountViewModel.DiscountStatus.CURRENT) {
                    tierView.initializeWithState(discountViewModel, AnimatedDiscountTierView.AnimationType.ACHIEVED)
                } else if (discountViewModel.status == DiscountViewModel.DiscountStatus.CURRENT) {
                    tierView.initializeWithState(discountViewModel, AnimatedDiscountTierView.AnimationType.CURRENT)
                } else {
                    tierView.initializeWithState(discountViewModel, AnimatedDiscountTierView.AnimationType.NONE)
                }

                // Every tier but the first gets the vertical spacing as its top margin.
                val topMargin = if (index != 0) resources.getDimensionPixelSize(R.dimen.discount_tires_vertical_margin) else 0
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(0, topMargin, 0, 0)
                tierView.layoutParams = params

                // Stored in discountViewsList for the fade-in countdown and for onDismiss, and
                // also added to the visible container.
                discountViewsList.add(tierView)
                discount_tires_container.addView(tierView)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Ending a value animator jumps it to its final value. The tier views and springs are
        // stopped next, and the listener is told before the superclass handles the dismissal.
        valueAnimators.forEach {
            it.end()
        }
        discountViewsList.forEach {
            it.dismissAnimation()
        }
        runningSpringAnimations.forEach {
            it.cancel()
        }
        dismissListener?.invoke()
        super.onDismiss(dialog)
    }

    // Counts as alive only while the fragment is not detached and its dialog exists and is
    // showing.
    private val isAlive: Boolean get() = !isDetached && dialog?.isShowing ?: false

    companion object {
        val PARAM_DISCOUNTS = "discount_list"

        /**
         * Durations and delay in milliseconds for the closing fade in onStateTransitionsCompleted.
         */
        private var DISCOUNTS_FADE_OUT_DURATION = 300L
        private var BACKGROUND_FADEOUT_ANIMATION_START_DELAY = 150L
        private var BACKGROUND_FADEOUT_ANIMATION_DURATION = 450L

        /**
         * Stores the list in the arguments, where onViewCreated looks for it; an instance made
         * without them starts no animation.
         */
        fun newInstance(discounts: ArrayList<DiscountViewModel>): PriceTierCelebrationDialog {
            val fragment = PriceTierCelebrationDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList(PARAM_DISCOUNTS, discounts)
            fragment.arguments = bundle
            return fragment
        }
    }

}
