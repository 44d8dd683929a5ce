/*
 * Holds the card and user data for one payment and exchanges it for a token from the Ketone
 * service. init must run first: it creates the network client and sets the shop code. setUserData
 * and saveCard fill a single shared builder. requestPaymentToken builds the request from whatever
 * that builder holds and subscribes on the io scheduler.
 */
package com.elbevia.ketone

import com.elbevia.ketone.entity.KetoneAttributes
import com.elbevia.ketone.entity.KetoneCardDataBuilder
import com.elbevia.ketone.entity.KetoneRequest
import com.elbevia.ketone.entity.KetoneRequestData
import com.elbevia.ketone.entity.Token
import com.elbevia.ketone.ui.CreditCardView
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

object Ketone {

    private var ketoneNetworkSource: KetoneNetworkSource? = null
    private var shopCode: String? = null
    private var cardDataBuilder = KetoneCardDataBuilder()

    @JvmStatic
    fun init(ketoneUrl: String, authToken: String, shopCode: String) {
        this.ketoneNetworkSource = KetoneNetworkSource(ketoneUrl, authToken)
        this.shopCode = shopCode
    }

    /**
     * generateRequest never yields null, so the error observable is returned when the network
     * source is null, that is, before init has run.
     */
    @JvmStatic
    fun requestPaymentToken(): Observable<Token> = generateRequest()?.let {
        ketoneNetworkSource?.ketoneApi?.getCardToken(it)
                ?.map { response -> Token(response.data.id) }
                ?.toV3Observable()
                ?.subscribeOn(Schedulers.io())
    } ?: Observable.error(IllegalStateException("Unable to generate Ketone Request, Missing Card data"))

    /**
     * Without init, the shop code falls back to "www".
     */
    private fun generateRequest() = KetoneRequest(KetoneRequestData(KetoneAttributes(cardDataBuilder.build(),
            shopCode ?: "www")))

    @JvmStatic
    fun setUserData(userId: String, firstName: String, lastName: String) {
        cardDataBuilder.userId(userId)
                .firstName(firstName)
                .lastName(lastName)
    }

    internal fun saveCard(card: CreditCardView.Card) {
        cardDataBuilder.cardNumber(card.number)
                .expirationMonth(card.expMonth.toString())
                .expirationYear(card.expYear.toString())
                .apply {
                    card.cvv?.let { cvv(it) }
                }
    }

    /**
     * Builds the card data again to read back the month and year last saved, as strings.
     */
    @JvmStatic
    fun getCardExpirationDate(): Pair<String, String> = cardDataBuilder.build()
            .let { it.expirationMonth to it.expirationYear }

    fun <T> io.reactivex.Observable<T>.toV3Observable(): Observable<T> = RxJavaBridge
            .toV3Observable(this)
}
