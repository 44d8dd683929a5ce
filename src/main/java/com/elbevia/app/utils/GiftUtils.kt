/*
 * Holds gift constants: an arrival shift, a background name and a bundle name.
 */
package com.elbevia.app.utils

object GiftUtils {

    private const val MIN_GIFT_ARRIVAL_SHIFT = 7

    val CONFETTI_BACKGROUND = "confetti2"

    private const val TRAVELER_BUNDLE_NAME = "traveler"
}
