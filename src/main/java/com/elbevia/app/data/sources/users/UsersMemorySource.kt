/*
 * Keeps user info, subscription and payment method in nullable fields. Each is exposed as an
 * Observable that emits the stored value once, or nothing, and then completes. Saving null has the
 * same effect as clearing a field.
 */
package com.elbevia.app.data.sources.users

import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity

import io.reactivex.rxjava3.core.Observable

class UsersMemorySource {

    private var userInfo: UserInfoEntity? = null
    private var subscription: SubscriptionEntity? = null
    private var paymentMethod: OutPaymentMethodEntity? = null

    fun getUserInfo(): Observable<UserInfoEntity> {
        // The field is read when subscribed, not when this method is called, so an Observable
        // created before a save still sees the newer value. An empty field gives a bare
        // onComplete, which callers can detect as an empty stream.
        return Observable.create {
            if (userInfo != null) it.onNext(userInfo!!)
            it.onComplete()
        }
    }

    fun getPaymentMethod(): Observable<OutPaymentMethodEntity> {
        return Observable.create {
            if (paymentMethod != null) it.onNext(paymentMethod!!)
            it.onComplete()
        }
    }

    fun getSubscription(): Observable<SubscriptionEntity> {
        return Observable.create {
            if (subscription != null) it.onNext(subscription!!)
            it.onComplete()
        }
    }

    fun saveUserInfo(userInfo: UserInfoEntity?) {
        this.userInfo = userInfo
    }

    // When replace is false, an already stored payment method is kept.
    fun savePaymentMethod(paymentMethod: OutPaymentMethodEntity?, replace: Boolean = true) {
        // Example: with a method already stored and replace=false, the call returns early. With
        // nothing stored, it saves even when replace is false.
        if (this.paymentMethod != null && !replace) return
        this.paymentMethod = paymentMethod
    }

    fun saveSubscription(subscription: SubscriptionEntity?) {
        this.subscription = subscription
    }

    /**
     * Resets all three fields, whereas clearUserInfo and clearSubscription below leave the payment
     * method untouched.
     */
    fun clear() {
        userInfo = null
        subscription = null
        paymentMethod = null
    }

    fun clearUserInfo() {
        userInfo = null
    }

    fun clearSubscription() {
        subscription = null
    }
}
