/*
 * Maps each home module kind to an integer code and a serialized name, with lookups in both
 * directions.
 */
package com.elbevia.app.dle

enum class DLEModuleType(val type: Int, val serializedName: String) {
    WELCOME(0, "welcome"),
    FAVORITES(1, "favorites"),
    MEMBER_PROFILE(2, "member_profile"),
    BRAND(3, "brand"),
    ORIGINAL_CONTENT(4, "original_content"),
    BILLBOARD(5, "billboard"),
    REFERRAL(6, "referral"),
    TRIAL_KIT(7, "trial_kit"),
    BOX_PREVIEW(9, "box_preview");

    companion object {
        /**
         * first throws NoSuchElementException when nothing matches, so fromType(8) fails because
         * the codes skip 8. Name matching is exact, so "Brand" does not find BRAND.
         */
        fun fromType(type: Int) = DLEModuleType.values().first { it.type == type }
        fun fromSerializedName(name: String) = DLEModuleType.values().first { it.serializedName == name }
    }
}
