/*
 * Stores and reads the signed-in user's profile, subscription and payment method in the default
 * Realm. Every read and write runs through inTransaction, which opens the default Realm, runs the
 * block inside one transaction and closes the instance afterwards. The save methods first delete
 * the stored rows of their class and then write the mapped entity, so a null entity simply clears
 * that data. The read methods return cold Observables that query Realm when subscribed and emit at
 * most one item before completing.
 */
package com.elbevia.app.data.sources.users

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.mapper.RealmEntityMapper
import com.elbevia.app.data.entity.users.realm.RealmAdyenCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmSubscriptionEntity
import com.elbevia.app.data.entity.users.realm.RealmUserInfoEntity

import io.reactivex.rxjava3.core.Observable
import io.realm.Realm

/**
 * The database holds only part of the user; the rest is taken from prefs when the user is read.
 */
class UsersDatabaseSource(
    val prefs: ApplicationPreferences
) {

    fun saveUserInfo(entity: UserInfoEntity?) {
        inTransaction { realm ->
            realm.delete(RealmUserInfoEntity::class.java)
            entity?.let { realm.copyToRealmOrUpdate(RealmEntityMapper.toRealmUserInfo(it)) }
        }
    }

    /**
     * Because the three tables are cleared together, at most one of the three payment kinds is
     * left stored. When no method is stored yet, the entity is written even if
     * shouldRemovePrevious is false. For example, with a PayPal row stored and
     * shouldRemovePrevious false, nothing changes; with true, that row is deleted and the new
     * method is written.
     */
    fun savePaymentMethod(entity: OutPaymentMethodEntity?, shouldRemovePrevious: Boolean = true) {
        inTransaction { realm ->
            val creditCard = realm.where(RealmCreditCardPaymentMethodEntity::class.java).findFirst()
            val payPal = realm.where(RealmPayPalPaymentMethodEntity::class.java).findFirst()
            val adyen = realm.where(RealmAdyenCreditCardPaymentMethodEntity::class.java).findFirst()
            // An existing payment method is only replaced when asked to
            if (creditCard == null && payPal == null && adyen == null || shouldRemovePrevious) {
                realm.delete(RealmCreditCardPaymentMethodEntity::class.java)
                realm.delete(RealmPayPalPaymentMethodEntity::class.java)
                realm.delete(RealmAdyenCreditCardPaymentMethodEntity::class.java)
                // If the type matches no branch, or the matching nested object is null, nothing is
                // written, so all three payment tables end up empty.
                entity?.let {
                    when (it.type) {
                        OutPaymentMethodEntity.PaymentMethodType.CREDIT_CARD -> it.creditCard?.run {
                            realm.copyToRealmOrUpdate(RealmEntityMapper.toRealmCreditCardPaymentMethod(this))
                        }
                        OutPaymentMethodEntity.PaymentMethodType.PAYPAL -> it.payPal?.run {
                            realm.copyToRealmOrUpdate(RealmEntityMapper.toRealmPayPalPaymentMethod(this))
                        }
                        OutPaymentMethodEntity.PaymentMethodType.ADYEN_CREDIT_CARD -> it.adyenCreditCard?.run {
                            realm.copyToRealmOrUpdate(RealmEntityMapper.toRealmAdyenCreditCardPaymentMethod(this))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun saveSubscription(entity: SubscriptionEntity?) {
        inTransaction { realm ->
            realm.delete(RealmSubscriptionEntity::class.java)
            entity?.let { realm.copyToRealmOrUpdate(RealmEntityMapper.toRealmSubscription(it)) }
        }
    }

    /**
     * The stored row is combined with the auth, settings and app-flow values that prefs holds at
     * subscribe time. Each subscription reads the database again.
     */
    fun getUserInfo(): Observable<UserInfoEntity> {
        return Observable.create { emitter ->
            var user: UserInfoEntity? = null
            inTransaction { realm ->
                user = realm.where(RealmUserInfoEntity::class.java).findFirst()?.run {
                    RealmEntityMapper.fromRealmUserInfo(this, prefs.getAuthInfo(), prefs.getAppSettingsInfo(), prefs.getAppFlowInfo())
                }
            }
            // With no stored user, the Observable completes without emitting.
            user?.run {
                emitter.onNext(this)
            }
            emitter.onComplete()
        }
    }

    /**
     * Whichever tables hold a row are combined into one entity. For example, a PayPal row alone
     * gives OutPaymentMethodEntity(null, payPal, null). Unlike the other reads, it emits while the
     * Realm and its transaction are still open.
     */
    fun getPaymentMethod(): Observable<OutPaymentMethodEntity> {
        return Observable.create { emitter ->
            inTransaction { realm ->
                val creditCard = realm.where(RealmCreditCardPaymentMethodEntity::class.java).findFirst()
                        ?.run { RealmEntityMapper.fromRealmCreditCardPaymentMethod(this) }
                val payPal = realm.where(RealmPayPalPaymentMethodEntity::class.java).findFirst()
                        ?.run { RealmEntityMapper.fromRealmPayPalPaymentMethod(this) }
                val adyen = realm.where(RealmAdyenCreditCardPaymentMethodEntity::class.java).findFirst()
                        ?.run { RealmEntityMapper.fromRealmAdyenCreditCardPaymentMethod(this) }
                if (creditCard != null || payPal != null || adyen != null) {
                    emitter.onNext(OutPaymentMethodEntity(creditCard, payPal, adyen))
                }
                emitter.onComplete()
            }
        }
    }

    fun getSubscription(): Observable<SubscriptionEntity> {
        return Observable.create { emitter ->
            var subscription: SubscriptionEntity? = null
            inTransaction { realm ->
                subscription = realm.where(RealmSubscriptionEntity::class.java).findFirst()?.run {
                    RealmEntityMapper.fromRealmSubscription(this)
                }
            }
            subscription?.run {
                emitter.onNext(this)
            }
            emitter.onComplete()
        }
    }

    /**
     * The five deletes share one transaction, so if one of them throws, none of them are
     * committed.
     */
    fun clearAll() {
        inTransaction { realm ->
            realm.delete(RealmUserInfoEntity::class.java)
            realm.delete(RealmSubscriptionEntity::class.java)
            realm.delete(RealmCreditCardPaymentMethodEntity::class.java)
            realm.delete(RealmPayPalPaymentMethodEntity::class.java)
            realm.delete(RealmAdyenCreditCardPaymentMethodEntity::class.java)
        }
    }

    fun clearUserInfo() {
        inTransaction { realm -> realm.delete(RealmUserInfoEntity::class.java) }
    }

    fun clearSubscription() {
        inTransaction { realm -> realm.delete(RealmSubscriptionEntity::class.java) }
    }

    /**
     * Realm's executeTransaction cancels the transaction and rethrows if the block throws. use
     * then closes the instance whether or not an exception was thrown.
     */
    private fun inTransaction(function: (realm: Realm) -> Unit) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { function.invoke(realm) }
        }
    }
}
