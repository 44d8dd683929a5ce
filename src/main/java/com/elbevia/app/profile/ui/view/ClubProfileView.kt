/*
 * Contract for displaying question groups, extending the shared MVPView callbacks.
 */
package com.elbevia.app.profile.ui.view

import com.elbevia.app.profile.ui.viewmodel.GroupViewModel
import com.elbevia.app.ui.MVPView

interface ClubProfileView : MVPView {
    fun showGroups(groups: List<GroupViewModel>)
}
