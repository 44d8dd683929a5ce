/*
 * Binds one answer option row: row height follows the compact flag, and the option's text and
 * selected state are shown, with the selected state also controlling a checkmark.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.profile.ui.viewmodel.OptionViewModel
import com.makeramen.roundedimageview.RoundedImageView
import org.jetbrains.anko.dip

class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(compact: Boolean, model: OptionViewModel?) {
        val containerView = itemView.findViewById<RelativeLayout>(R.id.optionContainer)
        // dip converts dp to pixels for this context, giving 70 dp for compact rows and 160 dp
        // otherwise; the height is written into the container's existing layout params.
        containerView.layoutParams.height = if(compact) itemView.context.dip(70) else itemView.context.dip(160)

        (itemView.findViewById<TextView>(R.id.text)).text = model?.text

        // A null model counts as unselected, so both the container state and the checkmark are
        // cleared.
        containerView.isSelected = model?.selected ?: false

        (itemView.findViewById<RoundedImageView>(R.id.selectionCheckmark)).visibility = if (model?.selected == true) View.VISIBLE else View.GONE
    }
}
