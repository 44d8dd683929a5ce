package com.elbevia.app.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.elbevia.app.contentful.ContentfulTranslations
import com.google.android.material.textfield.TextInputLayout

/**
 * Enables a blank error and hides the error view's parent via reflection,
 * so no error text takes up space.
 */
fun TextInputLayout.showHackError(show: Boolean) {
    isErrorEnabled = show
    // Turning errors off is enough to hide them; no reflection is needed.
    if (!show) return
    // A single space keeps the error state on without showing text.
    error = " "
    try {
        // Private field name; if it is absent, the failure is only logged and the blank error row
        // stays.
        val errorViewField = this.javaClass.getDeclaredField("mErrorView")

        errorViewField.isAccessible = true

        (errorViewField.get(this) as? View)?.parent.let {
            it as? ViewGroup
        }?.let {
            it.visibility = View.GONE
        }
    } catch (e: NoSuchFieldException) {
        Log.e("TextInputLayout", "Failed to get error view. Oh well.")
    }
}

fun TextInputLayout.setTranslatedHintText(translationKey: String) {
    hint = ContentfulTranslations.getTranslationString(translationKey)
}
