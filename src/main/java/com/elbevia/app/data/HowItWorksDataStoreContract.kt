/*
 * Declares the single read of how-it-works content, keyed by content type.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.how_it_works.HowItWorksResponse

import io.reactivex.rxjava3.core.Single

interface HowItWorksDataStoreContract {
    fun getHowItWorksContent(contentType: String): Single<HowItWorksResponse>
}
