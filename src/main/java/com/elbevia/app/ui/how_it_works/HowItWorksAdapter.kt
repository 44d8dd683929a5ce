/*
 * Adapter for the how-it-works list. setUsageTips replaces the entries. getItemViewType maps each
 * entry's tip type to one of two view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder chooses the bind by holder class. Header rows show only the description text.
 * Tip rows show an image, a title and an HTML description whose links can be tapped.
 */
package com.elbevia.app.ui.how_it_works

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.utils.SpannableUtils
import com.elbevia.app.utils.inflate
import com.facebook.drawee.view.SimpleDraweeView

class HowItWorksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the only values getItemViewType returns; onCreateViewHolder throws for any other
     * value.
     */
    companion object {
        const val NORMAL_TIP = 1
        const val HEADER = 0
    }

    private var usageTips: List<HowItWorksTipViewModel> = listOf()
    private lateinit var linkClickListener : (String) -> Unit

    fun setUsageTips(tips: List<HowItWorksTipViewModel>){
        // The whole list is swapped and notifyDataSetChanged rebinds every row, with no diffing.
        this.usageTips = tips
        notifyDataSetChanged()
    }

    fun  setLinkClickListener(listener : (String) -> Unit) {
        this.linkClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // header layout
            HEADER -> HowItWorksHeaderViewHolder(inflate(R.layout.item_how_it_works_header, parent))
            // general tip layout
            NORMAL_TIP -> HowItWorksGeneralTipViewHolder(inflate(R.layout.item_how_it_works_tip, parent))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount() = usageTips.size

    override fun getItemViewType(position: Int): Int {
        // GENERAL and WITH_LINK share the tip layout. Because this when is an expression over the
        // enum, adding a new tip type needs a branch here or it will not compile.
        return when (usageTips[position].type) {
            HowItWorksTipType.HEADER -> HEADER
            HowItWorksTipType.GENERAL, HowItWorksTipType.WITH_LINK -> NORMAL_TIP
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class, not a fresh type lookup, decides which bind runs; both read the
        // entry at the same position.
        when (holder) {
            is HowItWorksGeneralTipViewHolder -> holder.bind(usageTips[position])
            is HowItWorksHeaderViewHolder -> holder.bind(usageTips[position])
        }
    }

    inner class HowItWorksHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val howItWorksHeader: TextView = itemView.findViewById(R.id.how_it_works_title)

        fun bind(usageTip: HowItWorksTipViewModel) {
            howItWorksHeader.text = usageTip.description
        }
    }

    inner class HowItWorksGeneralTipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        private val usageTipImage: SimpleDraweeView = itemView.findViewById(R.id.how_it_works_tip_icon)
        private val usageTipTitle: TextView  = itemView.findViewById(R.id.how_it_works_tip_title)
        private val usageTipDescription: TextView  = itemView.findViewById(R.id.how_it_works_tip_description)

        fun bind(usageTip: HowItWorksTipViewModel) {
            usageTipImage.setImageURI(usageTip.image)
            usageTipTitle.text = usageTip.title
            // The description is parsed as HTML into spans and shown in the accent link colour.
            val normalizedContent = usageTip.description
            usageTipDescription.text = SpannableUtils.parseHtmlToSpannable(normalizedContent, context = itemView.context)
            // Without this movement method, link spans would be drawn but would not respond to
            // taps.
            usageTipDescription.movementMethod = LinkMovementMethod.getInstance()
            usageTipDescription.setLinkTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
        }
    }

}
