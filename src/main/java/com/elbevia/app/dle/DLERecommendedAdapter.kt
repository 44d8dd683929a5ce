/*
 * Binds recommended product view models into rows inflated from recommended_product_item, handing
 * every row the same action subject and the current network-disabled listener. Consumers subscribe
 * to actionSubject for Click, SwitchBlade or AddToBox events, and assign products to redraw the
 * list.
 */
package com.elbevia.app.dle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import io.reactivex.rxjava3.subjects.PublishSubject

class DLERecommendedAdapter() : RecyclerView.Adapter<DLERecommendedProductViewHolder>() {
    /**
     * Assigning a list redraws every row through notifyDataSetChanged; an empty list yields zero
     * items.
     */
    var products: List<DLERecommendedProductViewModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    val actionSubject: PublishSubject<RecommendedProductAction> = PublishSubject.create()
    /**
     * Null until addNetworkDisabledListener is called, so rows bound before then receive null.
     */
    private var networkDisabledListener: (() -> Unit)? = null

    override fun onBindViewHolder(holder: DLERecommendedProductViewHolder, position: Int) {
        holder.bind(products[position], actionSubject, networkDisabledListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DLERecommendedProductViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recommended_product_item, parent,
                        false)
        return DLERecommendedProductViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The private constructor limits subclasses to the three nested ones, each carrying the
     * Product it concerns.
     */
    abstract class RecommendedProductAction private constructor(val product: Product) {
        class Click(product: Product) : RecommendedProductAction(product)
        class SwitchBlade(product: Product) : RecommendedProductAction(product)
        class AddToBox(product: Product) : RecommendedProductAction(product)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun addNetworkDisabledListener(listener: () -> Unit) {
        networkDisabledListener = listener
    }
}
