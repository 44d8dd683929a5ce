/*
 * Lists the funnel variants with integer ids; the ids do not follow declaration order.
 */
package com.elbevia.app.analytics.fullservice

enum class FullServiceFunnelVariant(val id: Int) {
    EXPANDABLE_RESTOCK_SHOW_PRICE(1),
    EXPANDABLE_RESTOCK_HIDE_PRICE(2),
    EXPANDED_RESTOCK_SHOW_PRICE(3),
    EXPANDED_RESTOCK_HIDE_PRICE(0);

    companion object
}
