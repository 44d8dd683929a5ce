/*
 * Base view contract: show or hide a loader, and show an error from text, a string resource or a
 * throwable.
 */
package com.elbevia.app.ui

import androidx.annotation.StringRes

interface MVPView {
    fun showLoader()
    fun hideLoader()
    fun showError(message: String)
    fun showError(@StringRes messageRes: Int)
    fun showError(throwable: Throwable)
}
