/*
 * Redeems a gift card code through GiftAPI and maps the returned card to the domain GiftCard. The
 * signed-in path invalidates the user data store before emitting. The guest path skips that step.
 */
package com.elbevia.app.domain.interactors.gifting

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.domain.entity.gifting.GiftCard
import com.elbevia.app.domain.entity.gifting.mapper.GiftCardMapper
import com.elbevia.app.domain.entity.gifting.request.RequestGiftCard
import com.elbevia.app.domain.entity.gifting.request.RequestRedeemGiftCard
import com.elbevia.app.domain.network.GiftAPI
import com.elbevia.app.utils.toRxMaybe
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers

class RedeemGiftCardUseCase(
  private val giftAPI: GiftAPI,
  private val usersDataStore: UsersDataStoreContract,
) {
  fun redeemGiftCard(code: String): Maybe<GiftCard> {
    // invalidate(false) must complete before the card's Maybe is subscribed. Subscribers therefore
    // receive the card only after the stored user data has been invalidated, and a failed
    // invalidation fails the redemption.
    return giftAPI.redeemGiftCard(request = RequestRedeemGiftCard(RequestGiftCard(code)))
      .toV3Single()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMapMaybe { redeemGiftCardResult ->
        usersDataStore
          .invalidate(false)
          .andThen(redeemGiftCardResult.giftCard.toRxMaybe())
      }
      .observeOn(AndroidSchedulers.mainThread())
      .map {
        GiftCardMapper.toGiftCard(it)
      }
  }

  /**
   * Sends the same request as redeemGiftCard but leaves the user data store untouched, so nothing
   * waits on invalidation before the card is mapped and emitted.
   */
  fun redeemGuestGiftCard(code: String): Maybe<GiftCard> {
    return giftAPI.redeemGiftCard(request = RequestRedeemGiftCard(RequestGiftCard(code)))
      .toV3Single()
      .flatMapMaybe { redeemGiftCardResult ->
        redeemGiftCardResult.giftCard.toRxMaybe()
      }
      .map {
        GiftCardMapper.toGiftCard(it)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
}
