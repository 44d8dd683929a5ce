package com.elbevia.app.box.snooze.presentation

import com.elbevia.app.ui.presenters.BasePresenter
import javax.inject.Inject

class RemovalSuccessPresenter @Inject constructor() : BasePresenter<RemovalSuccessView>() {

    fun setSlug(slug: String?) {

        view?.apply {

            // Values are string resource ids of the success messages
            when (slug) {
                "remove-reason-dislike" -> updateDescription(2131887185)
                "remove-reason-other" -> updateDescription(2131887187)
                "remove-reason-have-plenty" -> updateDescription(2131887188)
                "remove-reason-too-expensive" -> updateDescription(2131887190)
                else -> updateDescription(2131887186)

            }

        }

    }

}
