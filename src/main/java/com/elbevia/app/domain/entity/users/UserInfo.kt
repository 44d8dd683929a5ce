/*
 * Holds a user's profile, auth and app state, and derives display values from them. Login state
 * comes from the auth login type. The full name is built only when both name parts are present,
 * and the member-since year is read from createdAt through a Calendar.
 */
package com.elbevia.app.domain.entity.users

import android.text.TextUtils
import com.elbevia.app.data.entity.users.AppSettingsInfo
import com.elbevia.app.data.entity.users.AuthInfo
import com.elbevia.app.data.entity.users.LoginType
import java.util.Calendar
import java.util.Date

class UserInfo (
        val authInfo: AuthInfo,
        private val appSettingsInfo: AppSettingsInfo,
        private val appFlowInfo: AppFlowInfo,
        val email: String?,
        val shippingAddress: Address?,
        val userId: String,
        val createdAt: Date,
        val firstName: String?,
        val lastName: String?,
        val friendBuyUrl: String?,
        private val referralCode: String?,
        val status: String,
        val credits: Float,
        val usesPlanSystem: Boolean,
        val uuid: String
) {
    override fun toString(): String {
        // App settings, flow info, referral, status and credits are omitted. A null name prints as
        // 'null' inside the quotes.
        return "UserInfo(authInfo=$authInfo, email='$email', shippingAddress=$shippingAddress, userId='$userId', createdAt=$createdAt, firstName='$firstName', lastName='$lastName')"
    }

    /**
     * The reference comparison (!==) behaves like equality for enum constants. Any login type
     * other than NONE counts as logged in.
     */
    val isLoggedIn: Boolean
        get() = authInfo.loginType !== LoginType.NONE

    fun fullName(): String? {
        // Both names must be non-null and non-empty, otherwise the result is null. For example,
        // "A" and "B" give "A B", while "A" with an empty last name gives null.
        return if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            "$firstName $lastName"
        } else null
    }

    fun getMemberSinceYear() : Int {
        // Calendar.getInstance uses the device's default time zone, so a createdAt near midnight
        // on 31 December can give a different year than UTC would.
        val userCalendar = Calendar.getInstance()
        userCalendar.time = createdAt
        return userCalendar[Calendar.YEAR]
    }
}
