/*
 * Wraps the account endpoints of two network APIs and the Ketone payment-token call as RxJava 3
 * Singles and Completables, so callers never touch the older Rx types the APIs return. Each call
 * converts the API result, runs the request on the IO scheduler and delivers its result on the
 * Android main thread. Password and email changes end by mapping the server's full user response
 * into a UserInfoEntity, merging it with the auth, settings and flow info stored in preferences.
 * The only step that acts outside the returned stream is the Ketone user data that is set before a
 * token request.
 */
package com.elbevia.app.data.sources.users

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.SafeCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.mapper.AddressEntityMapper
import com.elbevia.app.data.entity.users.mapper.PaymentMethodEntityMapper
import com.elbevia.app.data.entity.users.mapper.ResponseUserFullInfoEntityMapper
import com.elbevia.app.data.entity.users.mapper.UserInfoEntityMapper
import com.elbevia.app.data.entity.users.request.RequestChangePaymentMethod
import com.elbevia.app.data.entity.users.request.RequestNewPayPalPaymentMethod
import com.elbevia.app.data.entity.users.request.RequestUpdateShippingAddress
import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity
import com.elbevia.app.data.network.UserInfoAPI
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.network.fingerprint.UpdateEmailRequest
import com.elbevia.app.data.network.fingerprint.UpdatePasswordRequest
import com.elbevia.app.network.request.ChangeEmailRequest
import com.elbevia.app.network.request.ChangePasswordRequest
import com.elbevia.base.utils.toV3Completable
import com.elbevia.base.utils.toV3Single
import com.elbevia.ketone.Ketone
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

open class UsersNetworkSource(
    private val usersAPI: UserInfoAPI,
    private val prefs: ApplicationPreferences,
    private val fingerprintAPI: FingerprintAPI
) {
    /**
     * Returns a one-time card payment token for the given user.
     */
    open fun getSecureCardData(
        firstName: String,
        lastName: String,
        userId: String
    ): Single<String> {
        // This runs as soon as the method is called, not when the Single is subscribed, so the
        // Ketone user data always reflects the latest call.
        Ketone.setUserData(userId, firstName, lastName)
        // Only the first emitted token is kept, and the Single fails if the stream completes
        // without one.
        return Ketone.requestPaymentToken()
            .map { it.token }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
    }

    /**
     * Calls the same endpoint as getPaymentMethod but returns the raw response.
     */
    fun getFullUserInfo(): Single<ResponseUserFullInfoEntity> {
        return usersAPI.getCurrentUser().toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateEmail(newEmail: String): Completable {
        return fingerprintAPI
            .updateEmail(UpdateEmailRequest(email = newEmail))
            .toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updatePassword(newPassword: String): Completable {
        return fingerprintAPI.updatePassword(UpdatePasswordRequest(password = newPassword))
            .toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Card overload: the mapper turns the entity and userId into the card request body, which is
     * sent wrapped in RequestChangePaymentMethod.
     */
    fun updatePaymentMethod(
        paymentMethod: SafeCreditCardPaymentMethodEntity,
        userId: String
    ): Completable {
        return usersAPI.updatePaymentMethod(
            RequestChangePaymentMethod(
                paymentMethod = PaymentMethodEntityMapper.toRequestCreditCardPaymentMethod(paymentMethod, userId)
            )
        )
            .toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * PayPal overload: the prebuilt request is sent without mapping, so it must already be
     * complete.
     */
    fun updatePaymentMethod(paymentMethod: RequestNewPayPalPaymentMethod): Completable {
        return usersAPI.updatePaymentMethod(
            RequestChangePaymentMethod(paymentMethod = paymentMethod)
        )
            .toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the payment updates, this returns the server's full user response, letting callers
     * refresh state without refetching.
     */
    fun updateShippingAddress(
        newAddress: AddressEntity,
        userId: String
    ): Single<ResponseUserFullInfoEntity> {
        return usersAPI.updateDefaultShippingAddress(
            RequestUpdateShippingAddress(defaultShippingAddress = AddressEntityMapper.toRequestAddress(newAddress, userId))
        )
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All three password fields go to the server as given, so matching the confirmation is left to
     * the server.
     */
    fun changePassword(
        userId: String,
        currentPassword: String,
        newPassword: String,
        newPasswordConfirm: String
    ): Single<UserInfoEntity> {
        // The map comes after observeOn, so mapToUserInfoEntity, including its preference reads,
        // runs on the main thread.
        return usersAPI.changePassword(
            userId = userId,
            changePasswordReq = ChangePasswordRequest(
                currentPassword,
                newPassword,
                newPasswordConfirm
            )
        )
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapToUserInfoEntity(it) }
    }

    fun changeEmail(
        userId: String,
        newEmail: String,
        currentPassword: String
    ): Single<UserInfoEntity> {
        return usersAPI.changeEmail(
            userId = userId,
            changeEmailRequest = ChangeEmailRequest(
                newEmail,
                currentPassword
            )
        )
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { mapToUserInfoEntity(it) }
    }

    /**
     * Fetches the whole current user on every call and keeps only the payment method that the
     * mapper extracts.
     */
    fun getPaymentMethod(): Single<OutPaymentMethodEntity> {
        return usersAPI.getCurrentUser()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { entity -> ResponseUserFullInfoEntityMapper.toPaymentMethodEntity(entity) }
    }

    /**
     * Local preference values are read each time a response is mapped, so the result combines
     * fresh server data with the values stored at that moment. A null shipping address stays null
     * and is not mapped.
     */
    private fun mapToUserInfoEntity(entity: ResponseUserFullInfoEntity): UserInfoEntity =
        UserInfoEntityMapper.fromResponseUserInfo(
            responseUserInfo = entity.user,
            authInfo = prefs.getAuthInfo(),
            appSettingsInfo = prefs.getAppSettingsInfo(),
            appFlowInfo = prefs.getAppFlowInfo(),
            address = entity.shippingAddress?.let { AddressEntityMapper.fromResponseAddress(it) }
        )
}
