package com.elbevia.app.data

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.InPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.entity.users.PaymentAddressEntity
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * UsersDataStoreContract defines a contract for applying user-based actions (read: [UserInfoEntity] related)
 * actions.
 */
interface UsersDataStoreContract {
    /**
     * Retrieves the user information (freshly, whenever necessary)
     *
     * @param clearPaymentMethod If true, the cached payment method is cleared as well.
     * @return The users info
     */
    fun refresh(clearPaymentMethod: Boolean): Single<UserInfoEntity>

    /**
     * Retrieves the user information.
     *
     * @return [Single] of type [UserInfoEntity]
     */
    fun getUserInfo(): Single<UserInfoEntity>

    /**
     * Invalidates stored data.
     *
     * @param clearPaymentMethod Whether the cached payment method is cleared as well. Defaults to false.
     *
     * @return [Completable]
     */
    fun invalidate(clearPaymentMethod: Boolean = false): Completable

    /**
     * Clear out the app's MOST relevant information (user, background-related data, etc)
     *
     * @return [Completable]
     */
    fun clearAppInfoData(): Completable

    /**
     * Enable the first launch for a user
     */
    fun enableFirstLaunch()

    /**
     * Check if is first launch
     */
    fun isFirstLaunch(): Boolean

    // Payment
    /**
     * Saves a payment token for legacy payment purposes.
     *
     * @param token A legacy payment token
     */
    fun savePayPalToken(token: String)

    /**
     * Retrieves the user's current PayPal token
     *
     * @return [String]
     */
    fun getPayPalToken(): String

    // Fcm
    /**
     * Pass in a Firebase Messaging token.
     *
     * @param token Firebase Cloud Messaging token.
     */
    fun saveFcmToken(token: String)

    // LoginType
    /**
     * Gets the current Login Type.
     *
     * @return The type of login for the current user.
     */
    fun getLoginType(): LoginType

    // AccessToken
    /**
     * Gets the current user's access token.
     *
     * @return The current user's access token.
     */
    fun getAccessToken(): String

    // Subscription
    /**
     * Retrieves the current user's subscription information.
     *
     * @return [Single] of type [SubscriptionEntity]
     */
    fun getSubscription(): Single<SubscriptionEntity>

    // MP Info
    /**
     * Sets whether the MP announcement is enabled.
     *
     * @param enable Whether the MP announcement is enabled.
     */
    fun enableMPAnnouncement(enable: Boolean)

    /**
     * Determine whether or not to show the MP announcement
     *
     * @return [Boolean]. Should show or should not show.
     */
    fun shouldShowMPAnnouncement(): Boolean

    // User information
    /**
     * Changes the user's password to the new one supplied as a parameter.
     *
     * @param currentPassword The current password in the user model
     * @param newPassword The new password.
     * @param confirmPassword The password confirmation field.
     */
    fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String): Completable

    /**
     * Updates the user's email address to the address supplied as a parameter.
     *
     * @param email The new email address for this user.
     * @param password A legacy password field
     *
     * @return [Single] of type [UserInfoEntity] (the updated user)
     */
    fun changeEmail(email: String, password: String): Single<UserInfoEntity>

    /**
     * Updates the user's shipping address.
     *
     * @param address The new shipping address.
     */
    fun changeShippingAddress(address: AddressEntity): Completable

    // Payment
    /**
     * @return An Observable of the webview url
     */
    fun changeFriendBuyUrl(newUrl: String): Observable<String>

    /**
     * Call to disable 'Rate Us'
     */
    fun disableRateUs()

    /**
     * Marks the first launch as redeemed.
     */
    fun redeemFirstLaunch()

    /**
     * Whether 'Get it sooner' has been shown.
     */
    fun isGetItSoonerShown(): Boolean

    /**
     * Reset the time at which rate us becomes available again.
     */
    fun updateRateUsTimeout()

    /**
     * Whether the 'Rate us' timeout has passed.
     */
    fun isRateUsTimeoutPassed(): Boolean

    /**
     * Find out if you should show up "Rate us".
     */
    fun shouldShowRateUs(): Boolean

    /**
     * Call to set 'Get it sooner'
     *
     * @param isGetItSoonerShown Set the [Boolean] value to show GetItSooner
     */
    fun setIsGetItSoonerShown(isGetItSoonerShown: Boolean)

    /**
     * Update the payment method for the current user
     *
     * @param payPalPaymentMethod A PayPal payment method entity.
     */
    fun updatePaymentMethod(payPalPaymentMethod: InPayPalPaymentMethodEntity): Completable

    /**
     * Returns the current payment method
     *
     * @return [Single] of the active [OutPaymentMethodEntity]
     */
    fun getPaymentMethod(): Single<OutPaymentMethodEntity>

    // Email Confirmation and Login
    /**
     * Update the email address for this a user
     * @return [Completable] confirming email updated status.
     */
    fun updateEmail(email: String): Completable

    /**
     * Update the password for this a user
     * @return [Completable] confirming password updated status.
     */
    fun updatePassword(password: String): Completable

    // DLE First Launch
    /**
     * Sets up whether to show the Welcome screen to the user
     *
     * @param showAnimation a boolean representing whether or not the DLE welcome animation should be shown
     */
    fun setShowDLEWelcomeAnimation(showAnimation: Boolean)

    /**
     * Returns data representing whether or not the DLE welcome screen has been seen
     *
     * @return a Boolean representing whether or not the DLE welcome screen needs to be shown
     */
    fun shouldShowDLEWelcomeAnimation(): Boolean

    /**
     * Update the payment method for the current user
     *
     * @param paymentAddressEntity A payment address
     * @return [Completable]
     */
    fun updatePaymentMethod(paymentAddressEntity: PaymentAddressEntity): Completable

    /**
     * Save the information used to authenticate across the app.
     *
     * @param loginType the type of authentication used to authenticate a particular user.
     * @param accessToken the access token used to authenticate a user.
     * @param refreshToken the refresh token used when the access token for a user expires.
     * @param idToken the id token used to store conveyable user information that is semi-constant
     * @param scope the scope of the authentication.
     */
    fun saveAuthenticationDetails(loginType: LoginType,
                                  accessToken: String,
                                  accessTokenExpiresAt: String?,
                                  refreshToken: String?,
                                  refreshTokenExpiresAt: String?)

    /**
     * Retrieves AuthInfo from the data store
     *
     * @return the base [AuthInfoEntity] for the current user
     */
    fun getAuthInfo(): AuthInfoEntity
}
