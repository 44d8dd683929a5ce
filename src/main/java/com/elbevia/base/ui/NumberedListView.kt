/*
 * Renders a list of strings as a vertical stack of inflated rows, each showing its one-based
 * number, a period and the item text.
 */
package com.elbevia.base.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.elbevia.app.R
import com.elbevia.app.materialdesign.ui.DSCTextView
import org.jetbrains.anko.dip

internal class NumberedListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
        null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = LinearLayout.VERTICAL
    }

    fun setItems(list: List<String>) {
        if (list.isEmpty()) {
            return
        }

        // One LayoutParams instance with a 20dp bottom margin is assigned to every row this call
        // adds.
        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.bottomMargin = context.dip(20)

        list.forEachIndexed { i, itemText ->
            val view = View.inflate(context, R.layout.layout_numbered_list_item, null)
            // Index 0 is shown as "1.", index 2 as "3.".
            view.findViewById<DSCTextView>(R.id.item_number).text = "${i + 1}."
            view.findViewById<DSCTextView>(R.id.item_text).text = itemText
            view.layoutParams = params
            addView(view)
        }
    }
}
