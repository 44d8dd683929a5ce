package com.elbevia.app.data

import io.reactivex.rxjava3.core.Completable

/**
 * StatsDataStoreContract defines a contract for applying stats related actions.
 */
interface StatsDataStoreContract {
    /**
     * Requests a stats increment.
     *
     * @return [Completable]
     */
    fun getStatsIncrement(): Completable
}
