package com.elbevia.app.data

import com.elbevia.app.data.sources.StatsNetworkSource
import io.reactivex.rxjava3.core.Completable

/**
 * StatsDataStore is the [StatsDataStoreContract] implementation which delegates stats related actions to
 * local/remote data sources.
 *
 * @param statsNetworkSource The Network datastore backing this DataStore
 */
class StatsDataStore(private val statsNetworkSource: StatsNetworkSource) : StatsDataStoreContract {
    /**
     * Returns the network source's Completable directly, with no local source involved.
     */
    override fun getStatsIncrement(): Completable = statsNetworkSource.getStatsIncrement()
}
