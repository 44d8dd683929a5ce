/*
 * Logs any error from box item updates through Timber.
 */
package com.elbevia.app.presentation.boxes.presenters

import timber.log.Timber

internal object BoxItemUpdatedErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
