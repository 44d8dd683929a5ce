/*
 * Callbacks from the starter set edit modal.
 */
package com.elbevia.app.ui.views.modal

import com.elbevia.app.full_service_checkout.StarterSetViewModel

interface EditStarterSetListener {

    fun onRemoveClick(starterSet: StarterSetViewModel)

    fun onChangeSelectionClick()
}
