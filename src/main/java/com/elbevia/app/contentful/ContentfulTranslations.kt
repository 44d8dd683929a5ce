/*
 * Looks up UI strings in named translation groups held in the shop's bootstrap data. Each helper
 * fixes one group name and delegates to the general lookup, which returns an empty string when the
 * bootstrap data, the group or the key is missing.
 */
package com.elbevia.app.contentful

import com.elbevia.app.shop.DSCShop

object ContentfulTranslations {
    @JvmStatic
    fun getTranslationString(key: String) : String {
        return getUIStringTranslation("translations", key)
    }
    @JvmStatic
    fun getCTATranslationString(key: String) : String {
        return getUIStringTranslation("mobileCtaTranslations", key)
    }
    @JvmStatic
    fun getMobileFscTranslation(key: String) : String {
        return getUIStringTranslation("mobileFullServiceCheckoutTranslations", key)
    }
    @JvmStatic
    fun getMobileGeneralTranslation(key: String) : String {
        return getUIStringTranslation("mobileGeneralTranslations", key)
    }
    @JvmStatic
    fun getLegalTranslation(key: String) : String {
        return getUIStringTranslation("legal_translations", key)
    }

    /**
     * Callers cannot tell a missing key from an empty translation, since both give an empty
     * string.
     */
    @JvmStatic
    fun getUIStringTranslation(translationGroup: String, translationKey: String) : String {
        DSCShop.bootstrapData?.let { return it.translations[translationGroup]?.get(translationKey) ?: "" }

        return ""
    }
}
