/*
 * Fetches how-it-works content for a given content type from the API and converts the result to an
 * RxJava 3 Single, with no caching or choice of scheduler.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.how_it_works.HowItWorksResponse
import com.elbevia.app.data.network.HowItWorksAPI
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.core.Single

class HowItWorksDataStore constructor(
    private val howItWorksAPI: HowItWorksAPI
) : HowItWorksDataStoreContract {

    override fun getHowItWorksContent(contentType: String): Single<HowItWorksResponse> {
        return howItWorksAPI.getHowItWorksContent(contentType)
            .toV3Single()
    }
}
