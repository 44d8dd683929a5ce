/*
 * Fetches the gift description from the API once and then serves it from memory on later calls to
 * the same instance.
 */
package com.elbevia.app.domain.interactors.gifting

import com.elbevia.app.domain.entity.gifting.GiftDescription
import com.elbevia.app.domain.network.GiftDescriptionAPI
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GetGiftDescriptionUseCase(
  private val api: GiftDescriptionAPI,
) {
  /**
   * This is set only after a successful fetch. A failed request leaves it null, so the next call
   * tries the API again.
   */
  private var giftDescription: GiftDescription? = null

  fun getGiftDescription(): Single<GiftDescription> {
    return giftDescription?.let {
      Single.just(it)
    } ?: api.getGiftDescription()
      .toV3Single()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { giftDescription = it }
  }
}
