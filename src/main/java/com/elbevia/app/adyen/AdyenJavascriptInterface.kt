/*
 * Exposes saveFingerprint to page JavaScript. An empty value, sent when the script fails to load,
 * stores nothing but still ends the flow.
 */
package com.elbevia.app.adyen

import android.webkit.JavascriptInterface
import com.elbevia.app.config.ApplicationPreferences

class AdyenJavascriptInterface(
    private val preferences: ApplicationPreferences,
    private val onFinishedAction: (() -> Unit)?
) {
    @JavascriptInterface
    fun saveFingerprint(fingerprint: String) {
        if (fingerprint.isNotEmpty()) {
            preferences.setAdyenShopperDNAFingerprint(fingerprint)
            preferences.updateAdyenShopperDNAFingerprintTimestamp()
        }

        onFinishedAction?.invoke()
    }
}
