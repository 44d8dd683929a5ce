/*
 * Shows how far the user has progressed as a percentage, animating a progress bar toward it and
 * setting a caption. Android N and later use the bar's built-in animated setter, and older
 * versions run the inner animation class instead.
 */
package com.elbevia.app.profile.ui.viewholder

import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R

class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun init(current: Int, total: Int) {
        // Integer division truncates, for example 2 of 3 gives 66; total must be nonzero.
        val percent = (current * 100) / total

        // A maximum of 100 lets the percent be used directly as progress.
        itemView.findViewById<ProgressBar>(R.id.question_progress_bar).max = 100 // 100 maximum

        // setProgress with an animate flag exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.findViewById<ProgressBar>(R.id.question_progress_bar).setProgress(percent, true)
        } else {
            // This animation always starts from 0 rather than from the bar's current progress.
            val progressBarAnimation = ProgressBarAnimation(itemView.findViewById<ProgressBar>(R.id.question_progress_bar), 0f, percent.toFloat())
            progressBarAnimation.duration = 500
            itemView.findViewById<ProgressBar>(R.id.question_progress_bar).startAnimation(progressBarAnimation)
        }

        // Only an exact match shows the completion text; otherwise the formatted string receives
        // the percent.
        if(current == total){
            (itemView.findViewById<TextView>(R.id.progress_completed_text)).text = itemView.resources.getText(R.string.progress_completion)
        } else {
            (itemView.findViewById<TextView>(R.id.progress_completed_text)).text = String.format(itemView.resources.getText(R.string.progress_completed_percent).toString(), percent)
        }
    }

    /**
     * Moves the bar linearly from `from` to `to`; with `to` at 66 and interpolatedTime 0.5,
     * progress becomes 33.
     */
    inner class ProgressBarAnimation(private val progressBar: ProgressBar, private val from: Float, private val to: Float) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            super.applyTransformation(interpolatedTime, t)
            val value = from + (to - from) * interpolatedTime
            // toInt truncates the fractional part.
            progressBar.progress = value.toInt()
        }
    }

}
