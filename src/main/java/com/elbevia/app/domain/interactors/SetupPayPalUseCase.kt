/*
 * Supplies the PayPal client token, reusing the one saved in the users store and asking the API
 * only when none is saved.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.request.RequestPayPalClientToken
import com.elbevia.app.domain.network.PayPalAPI
import com.elbevia.app.shop.DSCShop
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SetupPayPalUseCase(
    protected val usersDataStore: UsersDataStoreContract,
    private val api: PayPalAPI
) {


    fun fetchToken(): Single<String> {
        if (usersDataStore.getPayPalToken().length > 0) {
            return Single.just(usersDataStore.getPayPalToken())
        }

        // The token is saved in doOnSuccess on the io thread before delivery moves to the main
        // thread; the cached path above emits on the subscriber's thread instead.
        return api.getClientToken(RequestPayPalClientToken(DSCShop.iso3CountryCode))
            .toV3Single()
            .map { token ->
                token.clientToken
            }
            .doOnSuccess { s -> usersDataStore.savePayPalToken(s) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
