/*
 * View contract through which the presenter delivers a loaded box preview.
 */
package com.elbevia.app.dle.box_preview

import com.elbevia.app.dle.ModuleView

interface DLEBoxPreviewModuleView : ModuleView {
    fun setViewModel(viewModel: BoxPreviewViewModel)
}
