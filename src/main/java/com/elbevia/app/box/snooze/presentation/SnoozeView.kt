/*
 * Screen callbacks the presenter uses for bill dates, state resets and closing.
 */
package com.elbevia.app.box.snooze.presentation

import com.elbevia.app.ui.MVPView

interface SnoozeView : MVPView {

    fun setNextBillDate(billDate: String)
    fun setSnoozedBillDate(snoozedDate: String)

    fun goToCommonState()
    fun goToSnoozedState()

    fun autoClose()

}
