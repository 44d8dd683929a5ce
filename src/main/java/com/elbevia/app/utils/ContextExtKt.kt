/*
 * Context helpers for shop-locale strings and network checks. getLocalizedString asks the private
 * helper for a Configuration that uses the current shop's locale. It resolves the string through a
 * context built from that configuration, and falls back to the plain context when no configuration
 * is returned.
 */
@file:JvmName("ContextExtKt")

package com.elbevia.app.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import com.elbevia.app.shop.DSCShop
import java.util.Locale

fun Context.getLocalizedString(resId: Int): String {
    val config = getResourceConfigBasedOnShopLocale(this)
    val context = config?.let { createConfigurationContext(it) }
    val string = context?.getString(resId)
    return string ?: getString(resId)
}

/**
 * Returns null when no override is needed, which makes getLocalizedString use the context's own
 * getString.
 */
private fun getResourceConfigBasedOnShopLocale(context: Context): Configuration? {
    val originalConf = context.resources.configuration
    val shopConfig = Configuration(originalConf)
    val shopCode = DSCShop.getShopCode()
    // Any shop code not listed, including null, falls back to Locale.US.
    val shopLocale = when (shopCode) {
        "uk"         -> Locale.UK
        "de"         -> Locale.GERMANY
        "www"        -> Locale.US
        "ca"         -> Locale.CANADA
        "au"         -> Locale("en", "au")
        else         -> Locale.US
    }
    val currentLocale = Locale.getDefault()
    // Only the country is compared, and against the JVM default locale rather than the context's
    // configuration; for example, shop "de" with a default of en_US gives a copy set to de_DE.
    if (currentLocale.country != shopLocale.country) {
        shopConfig.setLocale(shopLocale)
        return shopConfig
    }
    // Do nothing. Locale is already OK.
    return null
}

/**
 * True only when an active network exists and reports connected; a missing ConnectivityManager
 * gives false.
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager: ConnectivityManager? = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}
