/*
 * Cart payload of line items and a ledger. toString prints a leading newline, then each item and
 * the ledger, each on its own line.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloCart(var lineItems: List<HaloLineItems>,
                    var ledger: HaloLedger
) {
    override fun toString(): String {
        val builder = StringBuilder()
        builder.appendln()
        lineItems.forEach { item ->
            builder.append(item)
            builder.appendln()
        }
        builder.append(ledger)
        builder.appendln()
        return builder.toString()
    }
}
