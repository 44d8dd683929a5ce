/*
 * Forwards email, password, shipping-address and payment-method changes to the users data store,
 * mapping domain models to entities where needed. The email change, the shipping-address change
 * and both payment-method updates invalidate the customer data store. That invalidation runs only
 * after the users store reports success, so a failed change leaves the customer store untouched.
 */
package com.elbevia.app.domain.interactors.users.user_info

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.PaymentAddressEntity
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.InPayPalPaymentMethod
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.domain.entity.users.mapper.AddressMapper
import com.elbevia.app.domain.entity.users.mapper.PaymentMethodMapper
import com.elbevia.app.domain.entity.users.mapper.UserInfoMapper

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class UpdateUserInfoUseCase(
    private val usersDataStore: UsersDataStoreContract,
    private val customerDataStoreContract: CustomerDataStoreContract
) {

    /**
     * Returns the mapped user info. Invalidation runs in doOnSuccess, so it happens before
     * downstream subscribers receive the result.
     */
    fun changeEmail(newEmail: String, currentPassword: String): Single<UserInfo> {
        return usersDataStore.changeEmail(newEmail, currentPassword)
            .map { UserInfoMapper.toUserInfo(it) }
            .doOnSuccess { customerDataStoreContract.invalidate() }
    }

    /**
     * Unlike changeEmail, this takes no current password, maps no result and does not invalidate
     * the customer store.
     */
    fun updateEmail(newEmail: String): Completable {
        return usersDataStore.updateEmail(newEmail)
    }

    fun changePassword(currentPassword: String, newPassword: String, newPasswordConfirm: String): Completable {
        return usersDataStore.changePassword(currentPassword, newPassword, newPasswordConfirm)
    }

    fun updatePassword(newPassword: String): Completable {
        return usersDataStore.updatePassword(newPassword)
    }

    fun changeShippingAddress(address: Address): Completable {
        return usersDataStore.changeShippingAddress(AddressMapper.fromAddress(address))
            .doOnComplete { customerDataStoreContract.invalidate() }
    }

    fun updatePaymentMethod(paymentAddressEntity: PaymentAddressEntity): Completable {
        return usersDataStore.updatePaymentMethod(paymentAddressEntity)
            .doOnComplete { customerDataStoreContract.invalidate() }
    }

    /**
     * In this PayPal overload, PaymentMethodMapper first converts the domain method to an entity.
     * It then gets the same store update and invalidation as the address-based overload.
     */
    fun updatePaymentMethod(payPalPaymentMethod: InPayPalPaymentMethod): Completable {
        return usersDataStore.updatePaymentMethod(PaymentMethodMapper.fromPayPalPaymentMethod(payPalPaymentMethod))
            .doOnComplete { customerDataStoreContract.invalidate() }
    }

    /**
     * Passes the store's Observable straight through with no invalidation.
     */
    fun changeFriendBuyUrl(friendbuyUrl: String): Observable<String> {
        return usersDataStore.changeFriendBuyUrl(friendbuyUrl)
    }
}
