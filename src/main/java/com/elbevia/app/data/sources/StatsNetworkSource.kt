/*
 * Reports an app start failure through StatsAPI as a Completable, converted to RxJava 3,
 * subscribed and observed on the io scheduler.
 */
package com.elbevia.app.data.sources

import com.elbevia.app.data.network.StatsAPI
import com.elbevia.base.utils.toV3Completable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class StatsNetworkSource(
    private var api: StatsAPI
) {

    fun getStatsIncrement(): Completable = api.reportAppStartFailure()
        .toV3Completable()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
}
