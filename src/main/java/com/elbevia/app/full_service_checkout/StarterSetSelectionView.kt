package com.elbevia.app.full_service_checkout

import com.elbevia.app.ui.MVPView

/**
 * Callbacks the presenter uses to show loaded sets or leave the flow.
 */
interface StarterSetSelectionView : MVPView {
    fun displayStarterSets(starterSetModels: List<StarterSetViewModel>)


    fun exitStarterSetFlow()
}
