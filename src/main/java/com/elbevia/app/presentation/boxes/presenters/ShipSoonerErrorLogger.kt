/*
 * Logs errors from fetching the user's plan through Timber with a fixed message.
 */
package com.elbevia.app.presentation.boxes.presenters

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object ShipSoonerErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Error getting user's Plan")
    }
}
