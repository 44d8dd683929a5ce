/*
 * Turns one full server response into user, payment-method and subscription business entities,
 * with each method reading a different part of the response. User info is passed to
 * UserInfoEntityMapper together with the converted shipping address, if there is one. The payment
 * and subscription methods return placeholder entities when the response has nothing usable. The
 * methods do not depend on each other and can be called in any order.
 */
package com.elbevia.app.data.entity.users.mapper

import android.text.TextUtils

import com.elbevia.app.data.entity.users.AppFlowInfoEntity
import com.elbevia.app.data.entity.users.AppSettingsInfoEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity

internal object ResponseUserFullInfoEntityMapper {

    fun toUserInfoEntity(userInfo: ResponseUserFullInfoEntity,
                         authInfo: AuthInfoEntity,
                         appSettingsInfo: AppSettingsInfoEntity,
                         appFlowInfo: AppFlowInfoEntity): UserInfoEntity {
        return UserInfoEntityMapper.fromResponseUserInfo(userInfo.user,
                authInfo, appSettingsInfo, appFlowInfo,
                userInfo.shippingAddress?.let {
                    AddressEntityMapper.fromResponseAddress(it)
                })
    }

    fun toPaymentMethodEntity(userInfo: ResponseUserFullInfoEntity): OutPaymentMethodEntity {
        // A null or empty list gives an entity with all three values null, the same result as
        // every other failed lookup below.
        if (userInfo.paymentMethods == null || userInfo.paymentMethods.isEmpty()) {
            return OutPaymentMethodEntity(null, null, null)
        } else {

            @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
            val userPaymentId = userInfo.user.paymentMethodId
            // TextUtils.isEmpty treats null and "" alike, so a user with no selected payment
            // method gets the empty result.
            if (TextUtils.isEmpty(userPaymentId)) {
                return OutPaymentMethodEntity(null, null, null)
            }

            var paymentMethodEntity: OutPaymentMethodEntity? = null

            // Only the method whose id equals the user's paymentMethodId is used. For example,
            // with method ids "a" and "b" and a user id of "b", method "b" is chosen; with no
            // match, the empty result is returned.
            val paymentMethodEntityRes = userInfo.paymentMethods.find { input -> userPaymentId == input.id }
            if (paymentMethodEntityRes != null) {
                // The billing address is looked up by id among all the addresses. If none matches,
                // it is null and the payment mapper receives null.
                val billingAddressEntityRes = userInfo.addresses.find { input ->
                    paymentMethodEntityRes.billingAddressId ==
                            input.id
                }
                paymentMethodEntity = PaymentMethodEntityMapper
                        .fromResponsePaymentMethod(paymentMethodEntityRes, billingAddressEntityRes)
                // The payment mapper can return null, and in that case control falls through to
                // the empty result.
                if (paymentMethodEntity != null) {
                    return paymentMethodEntity
                }
            }
            return OutPaymentMethodEntity(null, null, null)
        }
    }

    fun toSubscriptionEntity(userInfo: ResponseUserFullInfoEntity): SubscriptionEntity {
        // Only the first subscription in the list is mapped, and any later ones are ignored.
        return if (userInfo.subscriptions == null || userInfo.subscriptions.isEmpty())
            SubscriptionEntityMapper.emptySubscription()
        else
            SubscriptionEntityMapper.fromResponseSubscription(userInfo.subscriptions.first())
    }
}
