/*
 * Contract driven by the landing presenter: the view loads and removes modules by type and reports
 * each module's loading outcome through loadingModuleObservable.
 */
package com.elbevia.app.dle

import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.MVPView
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair

interface DynamicLandingView : MVPView {
    val loadingModuleObservable: Observable<Pair<DLEModuleType, ModuleView.State>>

    fun loadModule(type: DLEModuleType)

    fun removeModule(type: DLEModuleType)

    fun showSuccessModal(action: ChangeBoxItemCountWithRemovalView.ActionType)
}
