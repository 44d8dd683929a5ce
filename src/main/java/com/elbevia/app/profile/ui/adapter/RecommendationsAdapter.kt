/*
 * Shows product recommendations between a top explanation row at position 0 and an optional "ready
 * for more" row at the end. Recommendation rows occupy positions 1 through the list size and read
 * recommendations[position - 1]. setRecommendations replaces the list and decides whether the
 * closing row exists. A subject lets other code ask the adapter to drop the switched blade product
 * without a full refresh.
 */
package com.elbevia.app.profile.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.profile.ui.viewholder.ReadyForMoreViewHolder
import com.elbevia.app.profile.ui.viewholder.RecommendationViewHolder
import com.elbevia.app.profile.ui.viewholder.RecommendationsExplanationViewHolder
import com.elbevia.app.profile.ui.viewmodel.RecommendationViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.utils.UIUtils
import com.elbevia.app.utils.logD
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import io.reactivex.rxjava3.subjects.PublishSubject

class RecommendationsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val recommendations = mutableListOf<RecommendationViewModel>()
    private var shouldShowReadyForMore = false

    var readyForMoreClickListener: (() -> Unit)? = null
    var recommendationListener: RecommendationClickListener? = null

    /**
     * Any emission removes the first recommendation whose product is flagged as the executive
     * blade. If no product is flagged, nothing changes.
     */
    val onBladeSwitchedSubject = PublishSubject.create<Any>()
    init {
        onBladeSwitchedSubject.subscribe({
            val index = recommendations.indexOfFirst { it.product.isDorcoExecutiveBlade }
            when {
                index < 0 -> {}
                else -> {
                    recommendations.removeAt(index)
                    //Adjust for adapter offset when removing item
                    notifyItemRemoved(index + 1)
                }
            }
        }, {
            // An error ends the subscription made in init, so later emissions are no longer
            // handled.
            logD("Error updating recommendations list after blade switch")
        })
    }

    fun setRecommendations(newRecommendations: List<RecommendationViewModel>, shouldShowReadyForMore: Boolean) {
        recommendations.clear()
        recommendations.addAll(newRecommendations)
        this.shouldShowReadyForMore = shouldShowReadyForMore
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendationViewHolder) {
            holder.init(recommendationListener, recommendations[position - 1])
        } else if (holder is ReadyForMoreViewHolder) {
            if (shouldShowReadyForMore) {
                holder.init(readyForMoreClickListener)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (shouldShowReadyForMore) {
            // The explanation row is always counted, and the closing row is counted only when
            // shown. For example, 5 recommendations give 7 or 6 rows.
            recommendations.size + 2
        } else {
            recommendations.size + 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ViewType.TOP_EXPLANATION_TEXT.value -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_recommendations_top_description, parent, false)
                RecommendationsExplanationViewHolder(view)
            }
            // When the closing row is hidden, every row that is not the explanation becomes a
            // recommendation row.
            viewType == ViewType.RECOMMENDATION.value || !shouldShowReadyForMore -> {
                var itemView = LayoutInflater.from(parent.context).inflate(R.layout.row_product_recommendation, parent, false)

                val productImage = itemView.findViewById<SimpleDraweeView>(R.id.image)
                val productAddToBox = itemView.findViewById<AddButtonWithPrice>(R.id.addToBox)
                val imageLayoutParams = productImage.layoutParams

                // The image and button are sized from the screen width. On a 1080-pixel screen the
                // image is 518 by 453 and the add button is 345 wide, since toInt truncates the
                // fractions.
                val width = UIUtils.getScreenWidth(parent.context)
                imageLayoutParams.width = (width * .48).toInt()
                imageLayoutParams.height = (width * .42).toInt()

                productImage.layoutParams = imageLayoutParams
                productImage.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_INSIDE

                val addToBoxLayout = productAddToBox.layoutParams
                addToBoxLayout.width = (width * .32).toInt()

                productAddToBox.apply {
                    layoutParams = addToBoxLayout
                }

                RecommendationViewHolder(itemView = itemView)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_ready_for_more, parent, false)
                ReadyForMoreViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> ViewType.TOP_EXPLANATION_TEXT.value
            // Positions after the last recommendation fall into the closing row type. getItemCount
            // only creates such a position when that row is shown.
            position <= recommendations.size -> ViewType.RECOMMENDATION.value
            else -> ViewType.READY_FOR_MORE.value
        }
    }

    interface RecommendationClickListener {
        fun onProductClicked(product: Product)
        fun onAddToBoxClicked(product: Product)
        fun switchBladeClicked(product: Product)
    }

    /**
     * These values only have to be unique within this adapter. View types are compared per
     * adapter, so other adapters reusing 0 and 1 do not clash.
     */
    enum class ViewType(val value: Int) {
        RECOMMENDATION(0),
        READY_FOR_MORE(1),
        TOP_EXPLANATION_TEXT(2)
    }
}
