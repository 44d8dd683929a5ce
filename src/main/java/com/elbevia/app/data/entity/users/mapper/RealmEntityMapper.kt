/*
 * Converts user, address, card, payment-method and subscription entities in both directions
 * between the business types and their Realm storage types. Each public to/from pair copies fields
 * one by one. Private extension helpers handle the nested address and card, so shipping and
 * billing addresses share one conversion. Reading a user back needs auth, settings and flow info
 * from the caller, because the stored user record does not hold them. No method keeps state, so
 * the calls can come in any order.
 */
package com.elbevia.app.data.entity.users.mapper

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.AppFlowInfoEntity
import com.elbevia.app.data.entity.users.AppSettingsInfoEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.OutAdyenCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutCardEntity
import com.elbevia.app.data.entity.users.OutCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.realm.RealmAddressEntity
import com.elbevia.app.data.entity.users.realm.RealmAdyenCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmCardEntity
import com.elbevia.app.data.entity.users.realm.RealmCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.realm.RealmSubscriptionEntity
import com.elbevia.app.data.entity.users.realm.RealmUserInfoEntity
import com.elbevia.ketone.encryption.AdyenCreditCardDetails

internal object RealmEntityMapper {
    /*convert from business entity to realm entity */
    fun toRealmUserInfo(userInfo: UserInfoEntity): RealmUserInfoEntity {
        // A null shipping address stays null rather than becoming an empty stored address.
        return RealmUserInfoEntity(userInfo.email,
                userInfo.shippingAddress?.toRealmAddress(),
                userInfo.userId, userInfo.createdAt, userInfo.firstName,
                userInfo.lastName, userInfo.friendBuyUrl, userInfo.referralCode,
                userInfo.status, userInfo.credits, userInfo.usesPlanSystem,
                userInfo.uuid)
    }

    private fun AddressEntity.toRealmAddress(): RealmAddressEntity {
        // RealmAddressEntity takes id first and the names near the end, while AddressEntity takes
        // the names first. fromRealmAddress therefore uses its own argument order, and a change to
        // either constructor must be matched in both helpers.
        return RealmAddressEntity(id, addressLine1,
                addressLine2, city, state,
                zipCode, firstName, lastName, county)
    }

    fun toRealmCreditCardPaymentMethod(pm: OutCreditCardPaymentMethodEntity): RealmCreditCardPaymentMethodEntity {
        // The card and billing address go through the same private helpers as the Adyen variant,
        // so both kinds of credit card store them the same way.
        return RealmCreditCardPaymentMethodEntity(pm.id, pm.card.toRealmCard(),
                pm.billingAddress.toRealmAddress(), pm.dscHash)
    }

    fun toRealmAdyenCreditCardPaymentMethod(pm: OutAdyenCreditCardPaymentMethodEntity): RealmAdyenCreditCardPaymentMethodEntity {
        // The Adyen payment details are split into separate stored fields: type plus the four
        // encrypted card values. fromRealmAdyenCreditCardPaymentMethod rebuilds the details object
        // from these fields.
        return RealmAdyenCreditCardPaymentMethodEntity(pm.id, pm.card.toRealmCard(),
                pm.billingAddress.toRealmAddress(), pm.paymentMethodDetails.type,
                pm.paymentMethodDetails.encryptedCardNumber, pm.paymentMethodDetails.encryptedExpiryMonth,
                pm.paymentMethodDetails.encryptedExpiryYear,
                pm.paymentMethodDetails.encryptedSecurityCode)
    }

    fun toRealmPayPalPaymentMethod(pm: OutPayPalPaymentMethodEntity): RealmPayPalPaymentMethodEntity {
        // A PayPal method is stored by its id alone.
        return RealmPayPalPaymentMethodEntity(pm.id)
    }

    private fun OutCardEntity.toRealmCard(): RealmCardEntity {
        // A missing expiration month or year is stored as 0. For example, a card with a null month
        // is saved with month 0, and after fromRealmCard it comes back as 0, not null.
        return RealmCardEntity(number, type, expirationMonth ?: 0, expirationYear ?: 0)
    }

    /*convert from realm entity to business entity */
    fun fromRealmUserInfo(userInfo: RealmUserInfoEntity,
                          authInfo: AuthInfoEntity,
                          appSettingsInfo: AppSettingsInfoEntity,
                          appFlowInfo: AppFlowInfoEntity): UserInfoEntity {
        // This mirrors toRealmUserInfo, but the caller's auth, settings and flow info come first
        // in the constructor. The stored plan-system flag is read through its isUsesPlanSystem
        // accessor.
        return UserInfoEntity(authInfo, appSettingsInfo, appFlowInfo,
                userInfo.email,
                userInfo.shippingAddress?.fromRealmAddress(),
                userInfo.userId, userInfo.createdAt, userInfo.firstName,
                userInfo.lastName, userInfo.friendBuyUrl, userInfo.referralCode,
                userInfo.status, userInfo.credits, userInfo.isUsesPlanSystem,
                userInfo.uuid)
    }

    private fun RealmAddressEntity.fromRealmAddress(): AddressEntity {
        return AddressEntity(firstName, lastName, id, addressLine1,
                addressLine2, city, state, zipCode, county)
    }

    fun fromRealmCreditCardPaymentMethod(pm: RealmCreditCardPaymentMethodEntity): OutCreditCardPaymentMethodEntity {
        return OutCreditCardPaymentMethodEntity(pm.id, pm.card.fromRealmCard(),
                pm.billingAddress.fromRealmAddress(), pm.dscHash)
    }

    fun fromRealmPayPalPaymentMethod(pm: RealmPayPalPaymentMethodEntity): OutPayPalPaymentMethodEntity {
        return OutPayPalPaymentMethodEntity(pm.id)
    }

    fun fromRealmAdyenCreditCardPaymentMethod(pm: RealmAdyenCreditCardPaymentMethodEntity): OutAdyenCreditCardPaymentMethodEntity {
        // The details are rebuilt from the four encrypted fields that
        // toRealmAdyenCreditCardPaymentMethod saved.
        val paymentDetails = AdyenCreditCardDetails(pm.encryptedCardNumber,
                pm.encryptedExpiryMonth, pm.encryptedExpiryYear, pm.encryptedSecurityCode)
        return OutAdyenCreditCardPaymentMethodEntity(pm.id, pm.card.fromRealmCard(),
                pm.billingAddress.fromRealmAddress(), paymentDetails)
    }

    private fun RealmCardEntity.fromRealmCard(): OutCardEntity {
        return OutCardEntity(number, type, expirationMonth, expirationYear)
    }

    fun toRealmSubscription(subscription: SubscriptionEntity): RealmSubscriptionEntity {
        return RealmSubscriptionEntity(subscription.id, subscription.status,
                subscription.preventSwitches, subscription.productId,
                subscription.nextBillDate, subscription.nextCycleDate,
                subscription.quantity, subscription.frequency,
                subscription.startDateTime)
    }

    fun fromRealmSubscription(subscription: RealmSubscriptionEntity): SubscriptionEntity {
        // Here productId comes before the prevent-switches flag. In toRealmSubscription the Realm
        // constructor takes the flag before productId, so the two orders must not be swapped.
        return SubscriptionEntity(subscription.id, subscription.status,
                subscription.productId, subscription.isPreventSwitches,
                subscription.nextBillDate, subscription.nextCycleDate,
                subscription.quantity, subscription.frequency,
                subscription.startDateTime)
    }
}
