/*
 * Maps card brands to display names and drawables. fromString finds a brand by its exact display
 * name, fromNumber finds one by the first two card digits, and imageFromNumber passes the brand
 * from fromNumber on to its image. Null or unmatched input falls back to UNKNOWN, and fromNumber
 * never returns INSUFFICIENT_DIGITS.
 */
package com.elbevia.ketone.entity

import com.elbevia.ketone.R

enum class CardType(val cardName: String, val image: Int, val accountImage: Int) {
    AMEX("AmericanExpress", R.drawable.amex, R.drawable.card_amex_account),
    DISCOVER("Discover", R.drawable.discover, R.drawable.card_discover_account),
    MASTERCARD("MasterCard", R.drawable.mastercard, R.drawable.card_mastercard_account),
    VISA("Visa", R.drawable.visa, R.drawable.card_visa_account),
    UNKNOWN("Unknown", R.drawable.card_placeholder, R.drawable.card_placeholder),
    /**
     * Its account image is 0 rather than a drawable id.
     */
    INSUFFICIENT_DIGITS("More digits required", R.drawable.card_placeholder, 0);

    companion object {
        @JvmStatic
        fun fromString(s: String?): CardType = if (s != null) {
            // The match is exact and case-sensitive, so "Visa" gives VISA but "VISA" gives
            // UNKNOWN.
            values().find { it.cardName == s } ?: UNKNOWN
        } else {
            UNKNOWN
        }

        /**
         * firstTwoDigits is read as a two-digit prefix, so 41 gives VISA, 37 gives AMEX and 61 gives UNKNOWN.
         */
        @JvmStatic
        fun fromNumber(firstTwoDigits: Int): CardType = when (firstTwoDigits) {
            in 40..49 -> VISA
            in 50..59 -> MASTERCARD
            // Only these four prefixes count as Discover, so 63 falls through to UNKNOWN.
            60, 62, 64, 65 -> DISCOVER
            34, 37 -> AMEX
            else -> UNKNOWN
        }

        @JvmStatic
        fun imageFromNumber(firstTwoDigits: Int): Int = fromNumber(firstTwoDigits).image
    }
}
