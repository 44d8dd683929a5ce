/*
 * Builds a collapsible section from an inflated layout with a title, a toggle button and a frame
 * that holds the caller's content view. Tapping the button shows or hides the frame and morphs the
 * button's icon to match. Each toggle then emits ACCORDION_EXPANDED or ACCORDION_COLLAPSED on
 * accordionActions. alwaysExpand hides the button and forces the frame to be visible.
 */
package com.elbevia.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elbevia.app.R
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import io.reactivex.rxjava3.subjects.PublishSubject

class AccordionView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val ACCORDION_EXPANDED = 0
        const val ACCORDION_COLLAPSED = 1
    }

    /**
     * Hot subject, so subscribers receive only the toggles that happen after they subscribe.
     */
    val accordionActions: PublishSubject<Int> = PublishSubject.create()
    var title: String? = null
        set(value) {
            field = value
            findViewById<DSCTextView>(R.id.accordion_title).text = field
        }
    var content: View? = null
        set(value) {
            field = value
            if (findViewById<FrameLayout>(R.id.accordion_content) != null && field != null) {
                // Each assignment adds the new view without removing earlier ones, so setting
                // content twice leaves both views in the frame.
                findViewById<FrameLayout>(R.id.accordion_content).addView(field)
            }
        }

    init {
        // Inflates into this view itself, so the findViewById lookups here search the inflated
        // children.
        View.inflate(context, R.layout.view_accordion, this)

        findViewById<View>(R.id.accordion_button).setOnClickListener {
            hideOrShow()
        }
    }

    fun hideOrShow() {
        val accordionContent =  findViewById<FrameLayout>(R.id.accordion_content)
        // INVISIBLE matches neither branch, so in that state the call does nothing.
        when {
            accordionContent.visibility == View.VISIBLE -> {
                findViewById<AnimatedCollapseAndExpandIconView>(R.id.accordion_button).collapse()
                accordionContent.gone()
                accordionActions.onNext(ACCORDION_COLLAPSED)
            }
            accordionContent.visibility == View.GONE -> {
                findViewById<AnimatedCollapseAndExpandIconView>(R.id.accordion_button).expand()
                accordionContent.visible()
                accordionActions.onNext(ACCORDION_EXPANDED)
            }
        }
    }

    fun alwaysExpand() {
        findViewById<AnimatedCollapseAndExpandIconView>(R.id.accordion_button).gone()
        findViewById<FrameLayout>(R.id.accordion_content).visible()
    }
}
