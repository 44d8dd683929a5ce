/*
 * Base presenter that records a module's load state and hands each change to the attached view or
 * to the subclass.
 */
package com.elbevia.app.dle

import com.elbevia.app.ui.presenters.BasePresenter

abstract class ModulePresenter<V : ModuleView> : BasePresenter<V>() {

    protected var state = State.INITIAL

    /**
     * View calls are skipped when no view is attached, and INITIAL only records the state.
     */
    protected fun setupState(state: State) {
        this.state = state
        when (state) {
            ModulePresenter.State.LOADING -> view?.onLoading()
            ModulePresenter.State.FAILED -> view?.onFailed()
            ModulePresenter.State.LOADED -> onLoaded()
            else -> Unit
        }
    }

    protected abstract fun onLoaded()

    enum class State {
        INITIAL,
        LOADING,
        LOADED,
        FAILED;
    }
}
