/*
 * Receives each module's final load state, tagged with that module's type.
 */
package com.elbevia.app.dle

interface ModuleLoadingFinishedListener {

    fun onModuleLoadingFinished(moduleType: DLEModuleType, state: ModuleView.State)
}
