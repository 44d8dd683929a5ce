/*
 * Forwards events and purchases to the Facebook app-events logger built from the given context.
 * Event names join category and action with a hyphen, so a null part appears as "null".
 */
package com.elbevia.app.analytics

import android.content.Context

import com.facebook.appevents.AppEventsLogger

import java.util.Currency

class FacebookTracker(context: Context) {
    private val eventsLogger = AppEventsLogger.newLogger(context)

    fun trackEvent(category: String?, action: String?) {
        eventsLogger.logEvent(String.format("%s-%s", category, action))
    }

    fun trackEventAdd(category: String?) {
        eventsLogger.logEvent(String.format("%s-add_click", category))
    }

    fun trackPurchase(amount: Double, currencyCode: String) {
        eventsLogger.logPurchase(amount.toBigDecimal(), Currency.getInstance(currencyCode))
    }
}
