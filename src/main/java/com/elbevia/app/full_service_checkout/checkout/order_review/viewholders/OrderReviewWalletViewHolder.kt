/*
 * Fills one recycler row with the order's money breakdown taken from an OrderReviewWalletItemVM:
 * subtotal, tax, shipping, credits, balance, discount and total. The views are looked up once when
 * the holder is built, and bind then rewrites their text and visibility for each item it is given.
 * Amounts go through string templates with the shop's currency symbol, some of them first through
 * ProductUtils.formatPrice. The shop code and config from DSCShop decide whether the tax row shows
 * and whether tax is split into two amounts.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewWalletItemVM
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible

class OrderReviewWalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    private val subTotalTitle = itemView.findViewById<TextView>(R.id.subtotal_title)
    private val subTotalValue = itemView.findViewById<TextView>(R.id.subtotal_value)
    private val taxTile = itemView.findViewById<RelativeLayout>(R.id.tax)
    private val taxValue = itemView.findViewById<TextView>(R.id.tax_value)
    private val taxCurrency = itemView.findViewById<TextView>(R.id.tax_currency)
    /**
     * The extra tax views are only written for shop code "ca", and through safe calls, so a layout
     * without them is skipped rather than crashing.
     */
    private val extraTaxValue = itemView.findViewById<TextView>(R.id.extra_tax_value)
    private val extraTaxCurrency = itemView.findViewById<TextView>(R.id.extra_tax_currency)
    private val shippingValue = itemView.findViewById<TextView>(R.id.shipping_value)
    private val creditTile = itemView.findViewById<RelativeLayout>(R.id.credits)
    private val creditValues = itemView.findViewById<TextView>(R.id.credits_value)

    private val totalValue = itemView.findViewById<TextView>(R.id.total_value)
    private val discountTile = itemView.findViewById<RelativeLayout>(R.id.discount)
    private val discountTitle = itemView.findViewById<TextView>(R.id.discount_title)
    private val discountValue = itemView.findViewById<TextView>(R.id.discount_value)
    private val balanceTile = itemView.findViewById<RelativeLayout>(R.id.balance)
    private val balanceValue = itemView.findViewById<TextView>(R.id.balance_value)
    private var balanceDivider = itemView.findViewById<View>(R.id.divider2)


    /**
     * Tile and divider visibility is recomputed on every call, so a recycled row does not keep the
     * previous item's shown or hidden state for those rows.
     */
    fun bind(wallet: OrderReviewWalletItemVM) {
        val context = itemView.context
        val shopCurrencySymbol = DSCShop.getShopCurrencySymbol()

        // boxItemCount both picks the plural form and fills the count placeholder, so 1 and 3 items
        // get different wording.
        subTotalTitle.text = context.resources.getQuantityString(R.plurals.subtotal_title, wallet.boxItemCount, wallet.boxItemCount)
        subTotalValue.text = context.getString(R.string.template_price, shopCurrencySymbol, wallet.subTotal)

        // The tax row is hidden when the config flag is off or the shop code is "au". The tax text
        // below is still set even when the row is hidden.
        taxTile.setVisible(DSCShop.getShopConfig().showTaxLineItem && DSCShop.getShopCode() != "au")

        // Shop code "ca" shows two tax amounts: pstTax goes in the main tax view and hstGstTax in
        // the extra one. A NaN amount puts the not_available text in the matching currency view
        // instead of a price.
        if (DSCShop.getShopCode() == "ca") {
            if (wallet.pstTax.isNaN()) {
                taxCurrency?.setText(R.string.not_available)
            } else {
                taxValue.text = context.getString(
                        R.string.template_pretty_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPrice(wallet.pstTax))
            }

            if (wallet.hstGstTax.isNaN()) {
                extraTaxCurrency?.setText(R.string.not_available)
            } else {
                extraTaxValue?.text = context.getString(
                        R.string.template_pretty_price,
                        DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPrice(wallet.hstGstTax))
            }
        } else {
            taxValue.text = context.getString(R.string.template_price, shopCurrencySymbol, wallet.tax)
        }
        // Any shipping above zero shows as a price. For example, 4.99 uses the price template,
        // while 0 or less shows the free text.
        shippingValue.text = if (wallet.shipping > 0f) context.getString(R.string.template_price, shopCurrencySymbol, wallet.shipping) else context.getString(R.string.free)

        // Credits
        creditTile.setVisible(wallet.credits > 0)
        // The credit text is filled even when the tile is hidden, and it uses the negative price
        // template.
        creditValues.text = context.getString(R.string.template_negative_price, shopCurrencySymbol, wallet.credits)

        // Balance
        balanceTile.setVisible(wallet.credits > 0)
        // The balance row and its divider follow the credit check, not the balance value, so both
        // appear only when credits are positive.
        balanceDivider.setVisible(wallet.credits > 0)
        balanceValue.text = context.getString(R.string.template_pretty_price, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(wallet.balance))

        // Discount
        discountTile.setVisible(wallet.discount != 0f)
        // discountPercentage is a fraction that is scaled and truncated, so 0.155 becomes 15. A
        // value of zero or below falls back to the plan title.
        discountTitle.text = if (wallet.discountPercentage > 0f) context.getString(R.string.frequency_discount_title, (wallet.discountPercentage * 100).toInt()) else context.getString(R.string.plan
        )
        // The tile shows for any non-zero discount, including a negative one, and the amount is
        // printed with the no-decimal template.
        discountValue.text = context.getString(
                R.string.template_pretty_price_without_decimal,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPrice(wallet.discount))

        // The total is displayed exactly as the view model gives it. Nothing here sums the lines
        // above.
        totalValue.text = context.getString(R.string.template_price, shopCurrencySymbol, wallet.total)

    }

}
