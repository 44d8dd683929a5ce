/*
 * Callback contract for an auto-restock control: a switch state change, and an info-icon tap
 * reported with a position pair and the icon's width.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow.listeners

interface ProductAutoRestockListener {
    fun onRestockSwitchUpdated(isActive: Boolean)
    fun onInfoIconClick(infoIconPosition: Pair<Int, Int>, iconWidth: Int)
}
