/*
 * Lists purchase kinds, each paired with its lowercase tracking string.
 */
package com.elbevia.app.analytics

enum class PurchaseType(val value: String) {
    PLAN("plan"),
    SHIP_NOW("plan_shipnow"),
    NSRQ("nsrq"),
    GIFT_BUNDLE("gift_bundle"),
    GIFT_ECARD("gift_ecard");
}
