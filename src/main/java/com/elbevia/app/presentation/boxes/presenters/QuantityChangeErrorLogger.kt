/*
 * Logs failures while tracking a cart quantity change event, through Timber with a fixed message.
 */
package com.elbevia.app.presentation.boxes.presenters

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object QuantityChangeErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Error while track quantity change cart event")
    }
}
