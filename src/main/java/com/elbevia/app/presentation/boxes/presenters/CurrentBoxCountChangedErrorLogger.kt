/*
 * Logs errors from box count change events through Timber with a fixed message.
 */
package com.elbevia.app.presentation.boxes.presenters

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal object CurrentBoxCountChangedErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "Error when getting box count changed events in BrandPresenter")
    }
}
