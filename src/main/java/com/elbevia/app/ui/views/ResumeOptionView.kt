/*
 * Shows a selectable option row: every constructor inflates the layout, setup fills in the title
 * and subtitle, and the checkmark is visible only while the view is selected.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elbevia.app.R
import com.elbevia.app.utils.setVisible
import kotlinx.android.synthetic.main.resume_option_view.view.*

class ResumeOptionView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView(){
        inflate(context, R.layout.resume_option_view, this)
    }

    // Can be called any time after construction, because the constructors have already inflated
    // the text views.
    fun setup(title: String, subtitle: String){
        option_title.text = title
        option_subtitle.text = subtitle
    }

    // Overriding setSelected keeps the checkmark in step with the view's selected state, whichever
    // caller changes it.
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        optionCheckmark.setVisible(selected)
    }
}
