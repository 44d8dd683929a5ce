/*
 * Declares the one Retrofit endpoint, which posts a card request as the body and emits the token
 * response.
 */
package com.elbevia.ketone

import com.elbevia.ketone.entity.KetoneRequest
import com.elbevia.ketone.entity.KetoneResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface API {
    @POST("1/payment_card_tokens")
    fun getCardToken(@Body request: KetoneRequest): Observable<KetoneResponse>
}
