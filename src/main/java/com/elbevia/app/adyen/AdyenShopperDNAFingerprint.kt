/*
 * Gets an Adyen device fingerprint by loading a small HTML page that runs Adyen's df.js script in
 * an off-screen WebView, unless a saved fingerprint is still fresh. The page reports the value
 * through AdyenJavascriptInterface, which saves it together with a timestamp. That timestamp is
 * what the 30-day check reads on the next call. A failed script load saves nothing, so the next
 * call tries again.
 */
package com.elbevia.app.adyen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.utils.DateUtils
import org.joda.time.DateTime

object AdyenShopperDNAFingerprint {
    @JvmStatic
    fun generate(activity: Activity, onFinishedAction: (() -> Unit)? = null) {
        val context: Context = activity
        val preferences = ApplicationPreferences(context)
        val lastSaved = preferences.getAdyenShopperDNAFingerprintTimestamp()

        // A stored fingerprint younger than 30 days is reused
        if (lastSaved != null) {
            val daysBetween = DateUtils.getDiffInDays(lastSaved, DateTime.now())
            // For example, a fingerprint saved 29 days ago is reused, while one saved 30 days ago
            // is generated again.
            if (daysBetween < 30) {
                onFinishedAction?.invoke()
                return
            }
        }

        val webView = WebView(context)

        // The page polls every 500 ms until df.js fills the hidden field, then passes the value to
        // saveFingerprint. When df.js fails to load, an empty value is passed at once instead.
        val data = """<html>
    <head>
        <script type="text/javascript" src="https://live.adyen.com/hpp/js/df.js" onerror="Android.saveFingerprint('')"></script>
    </head>
    <body>
        <form>
            <input type="hidden" name="df" id="df" />
        </form>
        <script>
            dfDo("df");
            
            const el = document.getElementById('df');
            
            function poll() {
                setTimeout(() => {
                    if (!el.value.length) { 
                      poll();
                    } else {
                      Android.saveFingerprint(el.value);
                    }
                }, 500);
            }
            
            poll();
        </script>
    </body>
</html>"""

        // The page is Base64 encoded and loadData is told the encoding is base64, so the markup
        // needs no percent-encoding.
        val encodedData = Base64.encodeToString(data.toByteArray(), Base64.NO_PADDING)
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // JavascriptInterface calls arrive on a background thread, so destroying the WebView is
        // posted to the main looper. onFinishedAction itself still runs on that background thread.
        val finishedAction: () -> Unit = {
            Handler(Looper.getMainLooper()).post { webView.destroy() }
            onFinishedAction?.invoke()
        }
        // The name Android must match the object that the page script calls.
        webView.addJavascriptInterface(AdyenJavascriptInterface(preferences, finishedAction), "Android")
        webView.loadData(encodedData, "text/html", "base64")
    }
}
