/*
 * Picks the success message for a removal from its reason slug and pushes it to the bound view.
 */
package com.elbevia.app.box.snooze.presentation

import com.elbevia.app.R
import com.elbevia.app.ui.presenters.BasePresenter
import javax.inject.Inject

class RemovalSuccessPresenter @Inject constructor() : BasePresenter<RemovalSuccessView>() {

    fun setSlug(slug: String?) {

        // Nothing happens if no view is bound yet. A null or unlisted slug gets the default
        // message; for example, "remove-reason-unknown" shows removal_success_default.
        view?.apply {

            // Values are string resource ids of the success messages
            when (slug) {
                "remove-reason-dislike" -> updateDescription(R.string.removal_success_dislike)
                "remove-reason-other" -> updateDescription(R.string.removal_success_other)
                "remove-reason-have-plenty" -> updateDescription(R.string.removal_success_have_plenty)
                "remove-reason-too-expensive" -> updateDescription(R.string.removal_success_too_expensive)
                else -> updateDescription(R.string.removal_success_default)

            }

        }

    }

}
