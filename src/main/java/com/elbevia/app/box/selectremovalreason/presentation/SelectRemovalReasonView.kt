/*
 * Calls the reason presenter makes on its screen: fill the list, toggle the remove button, and
 * route the chosen slug.
 */
package com.elbevia.app.box.selectremovalreason.presentation

import com.elbevia.app.box.selectremovalreason.domain.entity.RemovalReasonViewModel
import com.elbevia.app.ui.MVPView

interface SelectRemovalReasonView : MVPView {

    fun initReasonsList(reasons: List<RemovalReasonViewModel>)

    fun enableRemoveButton(state: Boolean)

    fun openSnooze(slug: String?)

    fun removeItem(slug: String?)

}
