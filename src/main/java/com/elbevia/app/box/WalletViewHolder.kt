/*
 * Fills one order-summary row from a Wallet, writing each amount with the shop currency symbol.
 * bind first applies hideTotals to the shipping, total and divider views, then shows or hides each
 * line by its own amount, so a later visibility call on the same view replaces an earlier one. Tax
 * layout depends on the shop code: "ca" fills two tax lines where NaN means no tax, while other
 * shops fill one. Tax currency labels are captured at construction so a reused holder can restore
 * them after showing no_tax. formatAmount is the shared formatter behind most price lines.
 */
package com.elbevia.app.box

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.getLocalizedString
import com.elbevia.app.utils.setVisible
import com.elbevia.app.utils.ProductUtils

class WalletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val discountTile = itemView.findViewById<RelativeLayout>(R.id.discount)
    private val discountTitle = itemView.findViewById<TextView>(R.id.discount_title)
    private val discountValue = itemView.findViewById<TextView>(R.id.discount_value)
    private val couponTile = itemView.findViewById<RelativeLayout>(R.id.coupon)
    private val couponValue = itemView.findViewById<TextView>(R.id.coupon_value)
    private val creditsTile = itemView.findViewById<RelativeLayout>(R.id.credits)
    private val creditsValue = itemView.findViewById<TextView>(R.id.credits_value)
    private val balanceTile = itemView.findViewById<RelativeLayout>(R.id.balance)
    private val balanceValue = itemView.findViewById<TextView>(R.id.balance_value)
    private val taxTile = itemView.findViewById<RelativeLayout>(R.id.tax)
    private val taxValue = itemView.findViewById<TextView>(R.id.tax_value)
    /**
     * Looked up as nullable, so every later write to these tax views goes through a safe call and
     * does nothing when the layout lacks them.
     */
    private val taxCurrency = itemView.findViewById<TextView?>(R.id.tax_currency)
    private val taxCurrencyText = taxCurrency?.text
    private val extraTaxValue = itemView.findViewById<TextView?>(R.id.extra_tax_value)
    private val extraTaxCurrency = itemView.findViewById<TextView?>(R.id.extra_tax_currency)
    private val extraTaxCurrencyText = extraTaxCurrency?.text
    private val shippingTile = itemView.findViewById<RelativeLayout>(R.id.shipping)
    private val shippingTitle = itemView.findViewById<TextView>(R.id.shipping_title)
    private val shippingFee = itemView.findViewById<TextView>(R.id.shipping_value)
    private val subtotalTitle = itemView.findViewById<TextView>(R.id.subtotal_title)
    private val subtotalValue = itemView.findViewById<TextView>(R.id.subtotal_value)
    private val totalTile = itemView.findViewById<RelativeLayout>(R.id.total)
    private val totalValue = itemView.findViewById<TextView>(R.id.total_value)
    private val totalTitle = itemView.findViewById<TextView>(R.id.total_title)
    private val dividerTotal = itemView.findViewById<View>(R.id.divider)
    private val dividerBalance = itemView.findViewById<View>(R.id.divider2)

    fun bind(wallet: Wallet, showDiscount: Boolean, hideTotals: Boolean){
        itemView.apply {
            // Positive shipping goes through formatPrice; zero or negative is truncated toward
            // zero by toInt, so 0.0 shows "0" and -2.5 shows "-2".
            val fee = if(wallet.shipping > 0) ProductUtils.formatPrice(wallet.shipping) else wallet.shipping.toInt().toString()
            shippingFee.text = context.getString(R.string.price, DSCShop.getShopCurrencySymbol(), fee)
            shippingTile.setVisible(!hideTotals)
            totalTile.setVisible(!hideTotals)
            dividerTotal.setVisible(!hideTotals)
            dividerBalance.setVisible(!hideTotals)

            // The tile shows only for a positive discount, but its title and value are written in
            // every case.
            discountTile.setVisible(wallet.discount > 0)
            discountTitle.text = when {
                // discountPercentage is treated as a fraction: 0.25 times 100 gives 25 for the
                // format argument.
                showDiscount && wallet.discountPercentage > 0 -> context.getString(R.string.discount_code_title_with_discount,(wallet.discountPercentage * 100).toInt())
                showDiscount -> context.getString(R.string.discount_code_title)
                else -> context.getString(R.string.discount)
            }
            discountValue.text= formatAmount(R.string.price_dollars, wallet.discount)
            // Unlike discount and credits, any non-zero coupon shows the tile, including a
            // negative one.
            couponTile.setVisible(wallet.couponApplied != 0f)
            couponValue.text= formatAmount(R.string.price_dollars, wallet.couponApplied)
            creditsTile.setVisible(wallet.credits > 0)
            creditsValue.text= formatAmount(R.string.price_dollars, wallet.credits)
            // The balance line is shown or hidden by credits, not by the balance value.
            balanceTile.setVisible(wallet.credits > 0)
            // Because this runs after the hideTotals call, credits decide whether dividerBalance is
            // finally visible.
            dividerBalance.setVisible(wallet.credits > 0)
            creditsValue.text= formatAmount(R.string.price_dollars, wallet.credits)
            // Balance, subtotal and total use R.string.price, while discount, coupon and credits
            // use R.string.price_dollars.
            balanceValue.text= formatAmount(R.string.price, wallet.balance)


            // Shop code "au" hides the tax tile even when the config turns the tax line on.
            taxTile.setVisible(DSCShop.getShopConfig().showTaxLineItem && DSCShop.getShopCode() != "au")
            if (DSCShop.getShopCode() == "ca") {
                // A NaN tax puts no_tax on the currency view and clears the value view's text.
                if (wallet.pstTax.isNaN()) {
                    taxCurrency?.setText(R.string.no_tax)
                    taxValue.text = ""
                } else {
                    taxCurrency?.text = taxCurrencyText
                    taxValue.text = context?.getString(R.string.price,
                            DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(wallet.pstTax))
                }
                // Same NaN rule as pstTax, applied to the second tax line.
                if (wallet.hstGstTax.isNaN()) {
                    extraTaxCurrency?.setText(R.string.no_tax)
                    extraTaxValue?.text = ""
                } else {
                    extraTaxCurrency?.text = extraTaxCurrencyText
                    extraTaxValue?.text = context?.getString(R.string.price,
                            DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(wallet.hstGstTax))
                }
            } else {
                // Outside "ca", the second tax line and both currency labels are left untouched.
                taxValue.text = context?.getString(R.string.price,
                        DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(wallet.tax))
            }

            // itemsCount picks the plural form and also fills the format argument, so 1 and 3
            // items can use different wording.
            subtotalTitle.text = resources.getQuantityString(R.plurals.subtotal, wallet.itemsCount,
                    wallet.itemsCount)
            subtotalValue.text = formatAmount(R.string.price, wallet.subtotal)
            // Unlike the other titles, this one goes through getLocalizedString rather than a
            // plain getString.
            totalTitle.text = context.getLocalizedString(R.string.total_title)
            totalValue.text = formatAmount(R.string.price, wallet.total)
        }
    }

    /**
     * resourceId must name a format string that takes the currency symbol first and the formatted
     * amount second.
     */
    fun formatAmount(resourceId: Int, amount: Float): String {
        return itemView.context.getString(resourceId, DSCShop.getShopCurrencySymbol(), com.elbevia.app.utils.ProductUtils.formatPrice(amount))
    }

}
