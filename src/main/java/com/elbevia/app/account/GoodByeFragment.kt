/*
 * Plays a timed farewell sequence and then offers a way back to the main screen. Each onStart
 * posts a runnable that waits 2 s, swaps the light-switch image to its off drawable and starts
 * fading in the success layout. When that fade ends, the title, description and exit button fade
 * in together. onStop removes the runnable if it has not yet run, so leaving early skips the
 * sequence and coming back replays it from the 2 s delay.
 */
package com.elbevia.app.account

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.transition.Fade
import butterknife.BindView
import butterknife.OnClick
import com.elbevia.app.R
import com.elbevia.app.ui.BaseFragment
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.utils.addFinishListener

class GoodByeFragment : BaseFragment() {

    @BindView(R.id.cancel_success_layout)
    lateinit var cancelSuccessLayout: LinearLayout

    @BindView(R.id.light_switch_image_view)
    lateinit var lightSwitchImageView: ImageView

    @BindView(R.id.cancel_success_title)
    lateinit var successTitle: TextView

    @BindView(R.id.cancel_success_description)
    lateinit var successDescription: TextView

    @BindView(R.id.exit_button)
    lateinit var exitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fade = Fade()
        // The enter fade waits 350 ms before it begins.
        fade.startDelay = 350
        enterTransition = fade
    }

    override fun onStart() {
        super.onStart()
        startAnimation()
    }

    override fun onStop() {
        // Without this, the runnable could fire after the fragment stops and touch its views.
        lightSwitchImageView.removeCallbacks(lightOffRunnable)
        super.onStop()
    }

    /**
     * Timeline from onStart: the switch turns off at about 2 s, the layout fades in from about 2.5
     * s to 3.5 s, and the children fade in from about 3.5 s to 4.5 s.
     */
    private val lightOffRunnable = Runnable {
        lightSwitchImageView.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.all_done_anim_light_off, null))
        fadeInSuccessLayout()
    }

    private fun startAnimation() {
        lightSwitchImageView.postDelayed(lightOffRunnable, 2_000L)
    }

    private fun fadeInSuccessLayout() {
        // Alpha is zeroed before the view becomes visible so it never shows at full opacity for a
        // frame.
        cancelSuccessLayout.alpha = 0.0f
        cancelSuccessLayout.visibility = View.VISIBLE

        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 1_000L
        animator.startDelay = 500L
        animator.addUpdateListener {
            // ofFloat produces Float values, so this cast matches the animator's type.
            cancelSuccessLayout.alpha = it.animatedValue as Float
        }
        // Chains the second fade so the children start only after the layout is fully shown.
        animator.addFinishListener {
            fadeInSuccessChildViews()
        }
        animator.start()
    }

    private fun fadeInSuccessChildViews() {
        // The same zero-alpha-then-visible order is used here, and all three views share one
        // animator so they reach full opacity together.
        successTitle.alpha = 0.0f
        successDescription.alpha = 0.0f
        exitButton.alpha = 0.0f

        successTitle.visibility = View.VISIBLE
        successDescription.visibility = View.VISIBLE
        exitButton.visibility = View.VISIBLE

        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = 1_000L
        animator.addUpdateListener {
            successTitle.alpha = it.animatedValue as Float
            successDescription.alpha = it.animatedValue as Float
            exitButton.alpha = it.animatedValue as Float
        }
        animator.start()
    }

    @OnClick(R.id.exit_button)
    fun gotoMyDSC() {
        // Without a context nothing happens, and the current activity is also left open.
        context?.let {
            MainActivity.startActivity(it, "my_dsc")
            activity?.finish()
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_good_bye
}
