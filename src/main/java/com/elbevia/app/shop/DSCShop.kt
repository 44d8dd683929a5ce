package com.elbevia.app.shop

import com.elbevia.app.BuildConfig
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.entity.configs.ShopConfig
import com.elbevia.app.shop.response.FrequencyStopGap
import com.google.gson.Gson
import java.util.Currency
import java.util.Locale

/**
 * The shop the app runs for. The shop code comes from the device locale (ShopFixture) at init;
 * feature switches, rules and the Android version bounds come from the bootstrap data that
 * RefreshDataUseCase stores on every launch. Every server and web URL is built on the one server
 * setting, BuildConfig.SERVER_URL.
 *
 * Some members are read both as Kotlin properties and as functions by their callers, so both forms
 * exist for them.
 */
object DSCShop {

    /** The locale of a shop: its language and country. */
    class ShopLocale(val locale: Locale)

    private var shop: String = ShopFixture.shop(Locale.getDefault())
    private var data: BootstrapData? = null

    @JvmStatic
    fun init(locale: Locale, applicationPreferences: ApplicationPreferences) {
        shop = ShopFixture.shop(locale)
    }

    // Bootstrap data

    val bootstrapData: BootstrapData?
        get() = data

    @JvmStatic
    fun setBootstrapData(bootstrapData: BootstrapData) {
        data = bootstrapData
    }

    /** True when the bootstrap switch of this name is on. */
    @JvmStatic
    fun hasFeature(name: String): Boolean = data?.switches?.get(name) == true

    private fun rule(name: String): Any? = data?.rules?.get(name)

    // Shop code, locale and money

    val shopCode: String
        @JvmName("shopCode") get() = shop

    @JvmStatic
    fun getShopCode(): String = shop

    @JvmStatic
    fun getShopLocale(): ShopLocale = ShopLocale(
        when (shop) {
            "uk" -> Locale.UK
            "de" -> Locale.GERMANY
            "ca" -> Locale.CANADA
            "au" -> Locale("en", "AU")
            else -> Locale.US
        }
    )

    val iso3CountryCode: String
        get() = getShopLocale().locale.isO3Country

    @JvmStatic
    fun getCurrencyCode(): String = Currency.getInstance(getShopLocale().locale).currencyCode

    @JvmStatic
    fun getShopCurrencySymbol(): String = Currency.getInstance(getShopLocale().locale).getSymbol(getShopLocale().locale)

    val shopConfig: ShopConfig
        @JvmName("shopConfig") get() = getShopConfig()

    /**
     * The pricing flags of this shop from shop_config.json. Before the bootstrap is loaded every
     * amount is 0 and every flag off.
     */
    @JvmStatic
    fun getShopConfig(): ShopConfig =
        data?.shopConfigs?.getShopConfigForShopCode(shop) ?: ShopConfig(0f, 0f, false, false, false)

    // Rules

    val frequencyGap: FrequencyStopGap?
        @JvmName("frequencyGap") get() = getFrequencyGap()

    /** The "frequency_stop_gap" rule, for example {"number": 2, "unit": "week"}. */
    @JvmStatic
    fun getFrequencyGap(): FrequencyStopGap? =
        rule("frequency_stop_gap")?.let { Gson().run { fromJson(toJsonTree(it), FrequencyStopGap::class.java) } }

    @JvmStatic
    fun handsomeDiscountPromotionId(): Long = (rule("handsome_discount_promotion_id") as? Number)?.toLong() ?: 0L

    /** The collection set of starter sets; members eligible for PQ get their own. */
    @JvmStatic
    fun getStarterSetCollectionId(isEligibleForPQ: Boolean): String =
        rule(if (isEligibleForPQ) "pq_starter_set_collection_id" else "starter_set_collection_id")?.toString() ?: ""

    /** Seconds after which the Halo session id is renewed; negative means no forced expiration. */
    @JvmStatic
    fun getForcedSessionIdExpirationTime(): Long = (rule("forced_session_id_expiration_time") as? Number)?.toLong() ?: -1L

    /** The name in the legacy oauth/token/{name} route. */
    @JvmStatic
    fun getLoginEndpointName(): String = rule("login_endpoint_name")?.toString() ?: shop

    // App version bounds

    @JvmStatic
    fun isAppVersionSupported(): Boolean = isAtLeast(data?.oldestSupportedVersion())

    @JvmStatic
    fun isAppVersionAllowed(): Boolean = isAtLeast(data?.oldestAllowedVersion())

    /** Compares dotted version numbers part by part; no bound means any version passes. */
    private fun isAtLeast(oldest: String?): Boolean {
        if (oldest.isNullOrBlank()) return true
        val mine = BuildConfig.VERSION_NAME.split('.').map { it.toIntOrNull() ?: 0 }
        val bound = oldest.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(mine.size, bound.size)) {
            val a = mine.getOrElse(i) { 0 }
            val b = bound.getOrElse(i) { 0 }
            if (a != b) return a > b
        }
        return true
    }

    // Feature flags (bootstrap switches)

    val isMfaEnabled: Boolean
        @JvmName("mfaEnabled") get() = isMfaEnabled()

    @JvmStatic
    fun isMfaEnabled(): Boolean = hasFeature("mfa")

    val isFingerprintAPIEnabled: Boolean
        @JvmName("fingerprintAPIEnabled") get() = isFingerprintAPIEnabled()

    @JvmStatic
    fun isFingerprintAPIEnabled(): Boolean = hasFeature("fingerprint_api")

    val isCmsSurveyEnabled: Boolean
        @JvmName("cmsSurveyEnabled") get() = isCmsSurveyEnabled()

    @JvmStatic
    fun isCmsSurveyEnabled(): Boolean = hasFeature("cms_survey")

    @JvmStatic
    fun isAdyenEnable(): Boolean = hasFeature("adyen")

    @JvmStatic
    fun isSnoozeEnabled(): Boolean = hasFeature("snooze")

    @JvmStatic
    fun isBrazeEnabled(): Boolean = hasFeature("braze")

    @JvmStatic
    fun isReferralSupported(): Boolean = hasFeature("referral")

    @JvmStatic
    fun hasProductReviews(): Boolean = hasFeature("product_reviews")

    @JvmStatic
    fun useMasterAssets(): Boolean = hasFeature("master_assets")

    @JvmStatic
    fun useMasterAssetsFallback(): Boolean = hasFeature("master_assets_fallback")

    @JvmStatic
    fun useNewLogos(): Boolean = hasFeature("new_logos")

    @JvmStatic
    fun isProductNewPackagingEnabled(): Boolean = hasFeature("product_new_packaging")

    @JvmStatic
    fun isGiftCardsEnabled(): Boolean = hasFeature("gift_cards")

    @JvmStatic
    fun isAnalyticsLogsEnabled(): Boolean = hasFeature("analytics_logs")

    /** The CCPA "do not sell" link is for the US shop only. */
    @JvmStatic
    fun isCCPADontSellLinkVisible(): Boolean = shop == "www"

    // Server URLs: every server is reached on the one server setting.

    @JvmStatic
    fun apiUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun faceMiddleWareUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun fingerprintUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun faceStatsUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun baseShopUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun ketoneUrl(): String = BuildConfig.SERVER_URL

    // Web pages of the shop site

    @JvmStatic
    fun webHomeUrl(): String = BuildConfig.SERVER_URL

    @JvmStatic
    fun getTermUrl(): String = BuildConfig.SERVER_URL + "terms"

    @JvmStatic
    fun getPrivacyUrl(): String = BuildConfig.SERVER_URL + "privacy"

    @JvmStatic
    fun getCCPADontSellUrl(): String = BuildConfig.SERVER_URL + "ccpa"

    /** Callers append the subscription id. */
    @JvmStatic
    fun cancelSubscriptionUrl(): String = BuildConfig.SERVER_URL + "account/subscriptions/"

    @JvmStatic
    fun giftUrl(): String = BuildConfig.SERVER_URL + "gift"

    @JvmStatic
    fun giftSetsUrl(): String = BuildConfig.SERVER_URL + "gift-sets"

    @JvmStatic
    fun giftSetsUrl(first: String, second: String): String = BuildConfig.SERVER_URL + "gift-sets/$first/$second"

    @JvmStatic
    fun redeemGiftUrl(): String = BuildConfig.SERVER_URL + "gift/redeem"

    @JvmStatic
    fun eGiftCardUrl(): String = BuildConfig.SERVER_URL + "gift/e-gift-card"

    @JvmStatic
    fun bathroomMinutesUrl(): String = BuildConfig.SERVER_URL + "bathroom-minutes"
}
