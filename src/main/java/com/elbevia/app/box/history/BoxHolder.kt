/*
 * Fills one row of a box-history list from a Box: a header with item count, total and status
 * title, a details panel that can be shown or hidden, a wallet breakdown, and one inflated row per
 * product. The holder keeps no fields of its own, and every method looks its views up from
 * itemView on each call. All state therefore lives in the views, and a recycled row keeps whatever
 * an earlier bind set unless a later call writes over it. Clicks are passed back through the
 * lambdas the caller hands in, so the holder never acts on them itself.
 */
package com.elbevia.app.box.history

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductStatus
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.getLocalizedString
import com.elbevia.app.utils.DateUtils.getDayMonthDate
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.ProductUtils
import com.facebook.drawee.view.SimpleDraweeView

import org.jetbrains.anko.dip
import org.joda.time.DateTime

internal class BoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Shows the details panel and points the arrow up; collapseProducts is its exact inverse, so
     * the caller must call one of them on every bind to match its own expanded state.
     */
    fun expandProducts() = with (itemView) {
        val arrow = findViewById<ImageView>(R.id.arrow)
        arrow.setImageResource(R.drawable.ui_chevron_up_14px)
        val boxDetails = findViewById<LinearLayout>(R.id.box_details)
        boxDetails.setVisible(true)
    }

    fun collapseProducts() = with (itemView) {
        val arrow = findViewById<ImageView>(R.id.arrow)
        arrow.setImageResource(R.drawable.ui_chevron_down_14px)
        val boxDetails = findViewById<LinearLayout>(R.id.box_details)
        boxDetails.setVisible(false)
    }

    /**
     * Each call replaces the track button's listener, so binding a recycled row again cannot stack
     * old callbacks.
     */
    fun setTrackClickListener(l: () -> Unit) = with (itemView) {
        val trackButton = findViewById<TextView>(R.id.track)
        trackButton.setOnClickListener { l.invoke() }
    }

    fun setContactUsClickListener(l: () -> Unit) = with (itemView) {
        val contactUsButton = findViewById<TextView>(R.id.contact_us)
        contactUsButton.setOnClickListener { l.invoke() }
    }

    /**
     * Sets the item-count plural and the total after balance, then picks a title from the box
     * state; the header click goes to the given lambda.
     */
    fun setUpHeader(box: Box, clickListener: () -> Unit) = with(itemView) {
        val itemsQuantity = findViewById<TextView>(R.id.items_count)
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 1 item and 3 items get different wording.
        itemsQuantity.text = context.resources.getQuantityString(R.plurals.items_w_quantity, box.items.size, box.items.size)
        val totalPrice = findViewById<TextView>(R.id.box_total)
        totalPrice.text = context.getString(R.string.shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.totalWithBalanceApplied))

        // The processing flag wins over the type, so a box flagged as processing gets the
        // processing title and hides tracking even if its type is SHIPPED.
        if (box.processing || box.type == BoxEntity.BoxType.PROCESSING) {
            findViewById<TextView>(R.id.header_title).text = context.getString(R.string.processing)
            findViewById<TextView>(R.id.track).setVisible(false)
        } else if (box.type == BoxEntity.BoxType.SHIPPED) {
            val shipDate = DateTime(box.shippedAt)
            findViewById<TextView>(R.id.header_title).text = context.getString(R.string.box_shipped, getDayMonthDate(shipDate))
            setupTracking(context.getString(R.string.track))
        } else  {
            val stringId = if (box.deliveredAt != null) R.string.box_delivered else R.string.box_shipped
            val boxDate = if (box.deliveredAt != null) DateTime(box.deliveredAt) else DateTime(box.shippedAt)
            findViewById<TextView>(R.id.header_title).text = context.getString(stringId, getDayMonthDate(boxDate))
            setupTracking(context.getString(R.string.tracking_details))
        }
        findViewById<RelativeLayout>(R.id.header).setOnClickListener { clickListener.invoke() }
    }

    /**
     * The tracking button is shown only when the shop code is "www"; for every other code it stays
     * hidden whatever the message.
     */
    private fun setupTracking(message: String) = with(itemView) {
        if (DSCShop.getShopCode() != "www") {
            findViewById<TextView>(R.id.track).setVisible(false)
        } else {
            findViewById<TextView>(R.id.track).setVisible(true)
            findViewById<TextView>(R.id.track).text = message
        }
    }

    /**
     * Writes every wallet line as the currency symbol plus a formatted amount; rows whose amount
     * is zero are hidden, but their values are still written.
     */
    fun setupWallet(box: Box) = with(itemView) {
        // A shipping amount of 0 or less shows the free-shipping text instead of a price.
        findViewById<TextView>(R.id.shipping_value).text = if (box.wallet.shipping > 0) {
            context.getString(R.string.shop_product_price,
                    DSCShop.getShopCurrencySymbol(),
                    ProductUtils.formatPrice(box.wallet.shipping))
        } else {
            context.getString(R.string.box_free_shipping)
        }
        findViewById<RelativeLayout>(R.id.discount).setVisible(box.wallet.discount > 0)
        findViewById<TextView>(R.id.discount_value).text = context.getString(R.string.minus_shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.discount))
        findViewById<TextView>(R.id.discount_title).text = context.getString(R.string.promo_code)
        findViewById<RelativeLayout>(R.id.credits).setVisible(box.wallet.credits > 0)
        findViewById<TextView>(R.id.credits_value).text = context.getString(R.string.minus_shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.credits))
        // The balance row and the second divider are shown or hidden on credits, not on the
        // balance amount.
        findViewById<RelativeLayout>(R.id.balance).setVisible(box.wallet.credits > 0)
        findViewById<View>(R.id.divider2).setVisible(box.wallet.credits > 0)
        findViewById<TextView>(R.id.balance_value).text = context.getString(R.string.shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.balance))
        findViewById<TextView>(R.id.subtotal_value).text = context.getString(R.string.shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.subtotal))
        // The subtotal title is pluralised on itemsCount(), which can differ from items.size used
        // in the header.
        findViewById<TextView>(R.id.subtotal_title).text = resources.getQuantityString(R.plurals.subtotal, box.itemsCount(), box.itemsCount())
        // The tax row needs the shop config flag and a shop code other than "au"; both must hold.
        findViewById<RelativeLayout>(R.id.tax)
                .setVisible(DSCShop.getShopConfig().showTaxLineItem && DSCShop.getShopCode() != "au")
        // For shop code "ca", two separate taxes are shown; a NaN amount means not yet known and
        // swaps in a fixed text on the currency view instead of writing a value.
        if (DSCShop.getShopCode() == "ca") {
            if (box.wallet.pstTax.isNaN()) {
                // The safe call leaves the row as it is if the layout has no tax_currency view.
                findViewById<TextView>(R.id.tax_currency)?.setText(R.string.tax_not_yet_determined)
            } else {
                findViewById<TextView>(R.id.tax_value).text = context.getString(R.string.shop_product_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPrice(box.wallet.pstTax))
            }
            if (box.wallet.hstGstTax.isNaN()) {
                findViewById<TextView>(R.id.extra_tax_currency)?.setText(R.string.tax_not_yet_determined)
            } else {
                findViewById<TextView>(R.id.extra_tax_value)?.text = context.getString(R.string.shop_product_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPrice(box.wallet.hstGstTax))
            }
        } else {
            findViewById<TextView>(R.id.tax_value).text = context.getString(R.string.shop_product_price,
                    DSCShop.getShopCurrencySymbol(),
                    ProductUtils.formatPrice(box.wallet.tax))
        }
        findViewById<TextView>(R.id.total_title).text = context.getLocalizedString(R.string.due_today)
        findViewById<TextView>(R.id.total_value).text = context.getString(R.string.shop_product_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(box.wallet.total))
    }

    /**
     * Rebuilds the product list from scratch: the container is cleared, then each item gets a
     * freshly inflated row followed by a 1dp divider, so the last item is followed by a divider
     * too.
     */
    fun bind(boxItems: List<BoxItem>, shouldShowReorder: Boolean?, listener: (Product) -> Unit) = with(itemView) {
        findViewById<LinearLayout>(R.id.products_container).removeAllViews()
        boxItems.forEach {
            // Inflated with the container as parent but not attached, so its layout params fit a
            // LinearLayout; it is added by hand further down.
            val boxItem = LayoutInflater.from(context).inflate(R.layout.item_box_product, findViewById<LinearLayout>(R.id.products_container), false)
            val productName = boxItem.findViewById<TextView>(R.id.box_item_title)
            val productImage = boxItem.findViewById<SimpleDraweeView>(R.id.box_item_image)
            val newPrice = boxItem.findViewById<TextView>(R.id.box_item_price)
            val oldPrice = boxItem.findViewById<TextView>(R.id.box_item_price_old)
            val productDetails = boxItem.findViewById<TextView>(R.id.box_item_size)
            val quantity = boxItem.findViewById<TextView>(R.id.box_item_quantity)
            val updateOrder = boxItem.findViewById<TextView>(R.id.reorder_btn)

            val divider = View(context)
            // dip converts 1 density-independent pixel to pixels for the current screen, e.g. 3 on
            // a 3x density device.
            val height = context.dip(1)
            divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            divider.setBackgroundColor(ContextCompat.getColor(divider.context, R.color.dsc_black_alpha_10))

            val product = it.product
            productImage.setImageURI(ImageUtil.getCellImageWithFallback(product))
            productDetails.text = product.prettySizeString
            // A discount shows only when the effective price is positive and below the list price:
            // price 20 and effective 15 give a struck-through 20 next to 15, while an effective
            // price of 0 shows just 20.
            if (it.effectiveUnitPrice > 0 && it.price - it.effectiveUnitPrice > 0) {
                oldPrice.text = context.getString(R.string.shop_product_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(it.price))
                newPrice.text = context.getString(R.string.shop_product_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(it.effectiveUnitPrice))
                // The strike flag is ORed in and never cleared here; each row is newly inflated,
                // so no earlier flag carries over.
                oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                oldPrice.setVisible(true)
            } else {
                newPrice.text = context.getString(R.string.shop_product_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(it.price))
                oldPrice.setVisible(false)
            }


            // Trial kits show their full title, while every other type shows only the basename.
            if (product.type === ProductType.TRIAL_KIT) {
                productName.text = product.completeTitle
            } else {
                productName.text = product.basename
            }

            quantity.isClickable = false
            quantity.setTextColor(ContextCompat.getColor(context, R.color.dsc_black_alpha_87))
            quantity.typeface = ResourcesCompat.getFont(context, R.font.montserratsemibold)
            quantity.text = context.getString(R.string.quantity_colon, it.quantity)
            // shouldShowReorder must not be null here, or the !! throws; when it is false, the
            // reorder button keeps whatever visibility the layout gives it.
            if (shouldShowReorder!!) {
                // Reorder is offered only for an active, in-stock product that is not a sample,
                // subscription, subscription bundle, trial kit or start set; otherwise the button
                // is hidden and its listener removed.
                if (product.type === ProductType.SAMPLE || product.type === ProductType.SUBSCRIPTION ||
                        product.type === ProductType.SUBSCRIPTION_BUNDLE || product.isSoldOut ||
                        product.type === ProductType.TRIAL_KIT || product.status !== ProductStatus.ACTIVE || product.isStartSet) {
                    updateOrder.setVisible(false)
                    updateOrder.setOnClickListener(null)
                } else {
                    updateOrder.setVisible(true)
                    // The listener captures this row's product, so each button reports its own
                    // item.
                    updateOrder.setOnClickListener { listener.invoke(product) }
                }
            }
            // The row and then its divider are appended, so each product sits directly above its
            // divider line.
            findViewById<LinearLayout>(R.id.products_container).addView(boxItem)
            (findViewById<LinearLayout>(R.id.products_container)).addView(divider)

        }
    }

}
