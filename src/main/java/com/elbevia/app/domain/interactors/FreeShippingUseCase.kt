/*
 * isShippingFree returns Maybe.empty(), so subscribers receive completion and never a Boolean
 * value.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.UsersDataStoreContract

import io.reactivex.rxjava3.core.Maybe

class FreeShippingUseCase (
    private val usersDataStore: UsersDataStoreContract
) {

    fun isShippingFree(): Maybe<Boolean> {
        return Maybe.empty()
    }
}
