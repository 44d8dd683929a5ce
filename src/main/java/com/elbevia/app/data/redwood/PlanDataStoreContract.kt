package com.elbevia.app.data.redwood

import io.reactivex.rxjava3.core.Completable

interface PlanDataStoreContract {

    /**
     * Clears the cached plan. When refresh is true, the plan is reloaded right after clearing
     * instead of on the next read.
     */
    fun invalidate(refresh: Boolean = false): Completable
}
