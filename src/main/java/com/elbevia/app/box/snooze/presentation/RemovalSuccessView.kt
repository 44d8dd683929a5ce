/*
 * Lets the presenter set the success screen's description from a string resource.
 */
package com.elbevia.app.box.snooze.presentation

import com.elbevia.app.ui.MVPView

interface RemovalSuccessView : MVPView {

    fun updateDescription(stringRes: Int)
}
