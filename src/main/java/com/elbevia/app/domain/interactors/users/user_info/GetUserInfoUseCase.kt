/*
 * Turns user, payment-method and subscription entities from the users data store into domain
 * models through their mappers, and derives login, guest and subscriber flags from them. User-info
 * reads log any failure and pass it on unchanged, and the flag methods build on those reads.
 */
package com.elbevia.app.domain.interactors.users.user_info

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.domain.entity.subscription.Subscription
import com.elbevia.app.domain.entity.subscription.SubscriptionMapper
import com.elbevia.app.domain.entity.users.OutPaymentMethod
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.entity.users.mapper.PaymentMethodMapper
import com.elbevia.app.domain.entity.users.mapper.UserInfoMapper

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class GetUserInfoUseCase(private val dataStore: UsersDataStoreContract) {

    fun getUserInfo(): Single<UserInfo> {
        return dataStore.getUserInfo()
            .map { UserInfoMapper.toUserInfo(it) }
            .doOnError { throwable ->
                Timber.e(throwable, "Error while getting userInfo")
            }
    }

    /**
     * Same mapping and error logging as getUserInfo, but the entity comes from the store's
     * refresh(false) call.
     */
    fun updateAndGetUserInfo(): Single<UserInfo> {
        return dataStore.refresh(false)
            .map { UserInfoMapper.toUserInfo(it) }
            .doOnError { throwable ->
                Timber.e(throwable, "Error while getting userInfo")
            }
    }

    fun getPaymentMethod(): Single<OutPaymentMethod> {
        return dataStore.getPaymentMethod().map { PaymentMethodMapper.toPaymentMethod(it) }
    }

    fun getSubscription(): Single<Subscription> {
        return dataStore.getSubscription().map { SubscriptionMapper.toSubscription(it) }
    }

    /**
     * Unlike the other methods, this returns synchronously: blockingGet waits on the calling
     * thread for the subscription and rethrows any error it emits.
     */
    fun isSubscriber(): Boolean {
        return getSubscription().blockingGet().isSubscriber()
    }

    fun loggedIn(): Single<Boolean> {
        return getUserInfo().map { it.authInfo.loginType != LoginType.NONE }
    }

    fun isGuestUser(): Single<Boolean> {
        // The status check is an exact, case-sensitive match, so any other value, for example
        // "Guest", yields false.
        return getUserInfo().map { it.status == "guest" }
    }
}
