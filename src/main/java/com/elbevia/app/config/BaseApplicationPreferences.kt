package com.elbevia.app.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.elbevia.app.data.entity.users.AppFlowInfoEntity
import com.elbevia.app.data.entity.users.AppSettingsInfoEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.domain.FunnelStep
import com.elbevia.app.utils.FunnelUtils

import java.util.Date

import org.joda.time.DateTime

/**
 * Class that provides useful methods to save and retrieve some values from the application
 * preferences.
 */
abstract class BaseApplicationPreferences(context: Context) {

  /**
   * Static variables.
   */
  companion object {
    private const val ACCESS_TOKEN = "access_token"
    private const val ACCESS_TOKEN_EXPIRES_AT = "access_token_expires_at"
    private const val REFRESH_TOKEN = "refresh_token"
    private const val REFRESH_TOKEN_EXPIRES_AT = "refresh_token_expires_at"
    private const val USERID = "user_id"
    private const val MFA_ACCESS_TOKEN = "mfa_access_token"
    private const val MFA_ACCESS_TOKEN_EXPIRES_AT = "mfa_access_expires_at"
    private const val FB_LOGIN = "fb_login"
    private const val GOOGLE_LOGIN = "google_login"
    private const val LAST_PROCESSING_BOX = "last_processing_box"
    private const val FIRST_LAUNCH_SHOWN = "first_launch"
    private const val SHOULD_SHOW_RATE_US = "rate_us"
    private const val LAST_RATE_US_TIMEOUT = "rate_us_timeout"
    private const val LAST_FUNNEL_STEP = "last_funnel_step"
    private const val IS_FIRST_TIME_ADDED = "first_time_added"
    private const val TRAVELER_TOOLTIP_SHOWN = "traveler_tooltip_shown"
    private const val FCM_TOKEN = "fcm_token"
    private const val IS_GET_IT_SOONER_SHOWN = "first_time_get_sooner"
    private const val PAY_PAL_TOKEN = "paypal_token"
    private const val SHOW_MP_ANNOUNCEMENT = "show_mp_announcement"
    private const val ADYEN_SHOPPER_DNA_FINGERPRINT = "adyen_shopper_dna_fingerprint"
    private const val ADYEN_SHOPPER_DNA_FINGERPRINT_TIMESTAMP = "adyen_shopper_dna_fingerprint_timestamp"
  }

  private val preferences: SharedPreferences

  init {
    // Uses the app's default preferences file, so these keys share it with any other code that
    // writes there.
    preferences = PreferenceManager.getDefaultSharedPreferences(context)
  }

  /**
   * This method stores the input user id.
   *
   * @param userId The user id to be saved.
   */
  fun saveUserId(userId: String) =
    preferences
        .edit()
        .putString(USERID, userId)
        .apply()

  /**
   * This method returns the current user id.
   *
   * @return The current user id.
   */
  open fun getUserId(): String =
    preferences.getString(USERID, "") ?: ""

  /**
   * This method stores the input public access token.
   *
   * @param accessToken The access token to be saved.
   */
  fun saveAccessToken(
    accessToken: String,
    accessTokenExpiresAt: String?,
    refreshToken: String?,
    refreshTokenExpiresAt: String?
  ) {
    val editor = preferences.edit()
    editor.putString(ACCESS_TOKEN, accessToken)
    // A null argument leaves any previously stored value for that key in place rather than
    // removing it.
    accessTokenExpiresAt?.run {
      editor.putString(ACCESS_TOKEN_EXPIRES_AT, this)
    }
    refreshToken?.run {
      editor.putString(REFRESH_TOKEN, this)
    }
    refreshTokenExpiresAt?.run {
      editor.putString(REFRESH_TOKEN_EXPIRES_AT, this)
    }
    editor.apply()
  }

  /**
   * This method returns the current public access token.
   *
   * @return The current public access token.
   */
  open fun getAccessToken(): String =
    preferences.getString(ACCESS_TOKEN, "") ?: ""

  /**
   * This method stores the input mfa access token.
   *
   * @param accessToken The mfa access token to be saved.
   */
  open fun saveMfaAccessToken(accessToken: String) {
    val editor = preferences.edit()
    editor.putString(MFA_ACCESS_TOKEN, accessToken)
    editor.apply()
  }

  /**
   * This method returns the current mfa access token.
   *
   * @return The current mfa access token.
   */
  open fun getMfaAccessToken(): String =
    preferences.getString(MFA_ACCESS_TOKEN, "") ?: ""

  /**
   * This method stores the input mfa access expires at.
   *
   * @param expires_at The mfa expires at to be saved.
   */
  open fun saveMfaAccessExpiresAt(expires_at: Date) {
    val editor = preferences.edit()
    // Stored as whole seconds. Integer division truncates, so 90,500 ms becomes 90.
    editor.putLong(MFA_ACCESS_TOKEN_EXPIRES_AT, expires_at.time / 1000)
    editor.apply()
  }

  /**
   * This method returns the current mfa access token expires at.
   *
   * @return The current mfa access token expires at.
   */
  open fun getMfaAccessExpiresAt(): Long =
    preferences.getLong(MFA_ACCESS_TOKEN_EXPIRES_AT, 0)

  /**
   * This method removes the current mfa access token and its expires at.
   */
  open fun removeMfaAccessToken() {
    val editor = preferences.edit()
    editor.remove(MFA_ACCESS_TOKEN)
    editor.remove(MFA_ACCESS_TOKEN_EXPIRES_AT)
    editor.apply()
  }

  /**
   * This method removes the current public access token.
   */
  fun removeAccessToken() {
    // Both social flags are removed along with the tokens, so getLoginType returns NONE
    // afterwards. The MFA token and its expiry are kept.
    preferences
        .edit()
        .apply {
          remove(ACCESS_TOKEN)
          remove(ACCESS_TOKEN_EXPIRES_AT)
          remove(REFRESH_TOKEN)
          remove(REFRESH_TOKEN_EXPIRES_AT)
          remove(FB_LOGIN)
          remove(GOOGLE_LOGIN)
        }
        .apply()
  }

  /**
   * This method stores the input FCM token.
   *
   * @param fcmToken The FCM token to be saved.
   */
  fun saveFcmToken(fcmToken: String) {
    preferences.edit().putString(FCM_TOKEN, fcmToken).apply()
  }

  /**
   * This method gets the FCM token.
   *
   * @return The FCM token or an empty string.
   */
  fun getFcmToken(): String =
    preferences.getString(FCM_TOKEN, "") ?: ""

  /**
   * This method is used to remove all the preferences managed by this class.
   */
  fun clear() {
    // Clearing must come first, or it would erase the two values written just after; commit makes
    // the clear land synchronously before those writes are queued.
    preferences.edit().clear().commit()
    // After a clear, the first-launch flag is set to false rather than left to its true default.
    redeemFirstLaunch()
    // After a clear, the announcement flag is stored explicitly as false.
    enableMPAnnouncement(false)
  }

  fun setFBLogged() {
    preferences.edit().putBoolean(FB_LOGIN, true).apply()
  }

  fun setGoogleLogged() {
    preferences.edit().putBoolean(GOOGLE_LOGIN, true).apply()
  }

  fun getLastProcessingBox() : String = preferences.getString(LAST_PROCESSING_BOX, "")
      ?: ""

  /**
   * 0 is passed to FunnelUtils when no step was ever saved, and the result may be null.
   */
  fun getLastFunnelStep(): FunnelStep? =
      FunnelUtils.getFunnelStepFromInt(preferences.getInt(LAST_FUNNEL_STEP, 0))

  /**
   * Reads true until redeemFirstLaunch stores false.
   */
  fun firstLaunch(): Boolean = preferences.getBoolean(FIRST_LAUNCH_SHOWN, true)

  fun enableFirstLaunch() {
    preferences.edit().putBoolean(FIRST_LAUNCH_SHOWN, true).apply()
  }

  fun redeemFirstLaunch() {
    preferences.edit().putBoolean(FIRST_LAUNCH_SHOWN, false).apply()
  }

  /**
   * Reads true until disableRateUs is called.
   */
  fun shouldShowRateUs(): Boolean = preferences.getBoolean(SHOULD_SHOW_RATE_US, true)

  fun disableRateUs() {
    preferences.edit().putBoolean(SHOULD_SHOW_RATE_US, false).apply()
  }

  fun updateRateUsTimeout() {
    preferences.edit().putLong(LAST_RATE_US_TIMEOUT, System.currentTimeMillis()).apply()
  }

  // 30 days in milliseconds
  fun isRateUsTimeoutPassed() =
      System.currentTimeMillis() - getRateUsTimeout() >
          /**
           * 30 days × 86,400,000 ms a day. With no saved timeout the default 0 is used, so this is
           * true on any current clock.
           */
          2592000000L

  /**
   * Reads true when the flag was never written.
   */
  fun isFirstTimeAdded() = preferences.getBoolean(IS_FIRST_TIME_ADDED, true)

  /**
   * Reads false when the flag was never written.
   */
  fun isGetItSoonerShown() = preferences.getBoolean(IS_GET_IT_SOONER_SHOWN, false)

  fun setIsGetItSoonerShown(shown: Boolean) {
    preferences.edit()
        .putBoolean(IS_GET_IT_SOONER_SHOWN, shown)
        .apply()
  }

  fun wasTravelerTooltipShown() = preferences.getBoolean(TRAVELER_TOOLTIP_SHOWN, false)

  /**
   * Order sets precedence: the Facebook flag wins over Google, and either social flag wins over a
   * stored token. Email needs a non-empty access token.
   */
  fun getLoginType(): LoginType {
    return when {
      preferences.getBoolean(FB_LOGIN, false) -> LoginType.FACEBOOK
      preferences.getBoolean(GOOGLE_LOGIN, false) -> LoginType.GOOGLE
      preferences.contains(ACCESS_TOKEN) && getAccessToken().isNotEmpty() -> LoginType.EMAIL
      else -> LoginType.NONE
    }
  }

  private fun getRateUsTimeout() =
    preferences.getLong(LAST_RATE_US_TIMEOUT, 0)

  fun getAuthInfo(): AuthInfoEntity =
    AuthInfoEntity(
      accessToken = getAccessToken(),
      accessTokenExpiresAt = preferences.getString(ACCESS_TOKEN_EXPIRES_AT, null),
      refreshToken = preferences.getString(REFRESH_TOKEN, "") ?: "",
      refreshTokenExpiresAt = preferences.getString(REFRESH_TOKEN_EXPIRES_AT, null),
      loginType = getLoginType(),
      gcmToken = getFcmToken()
    )

  fun getAppSettingsInfo(): AppSettingsInfoEntity =
    AppSettingsInfoEntity(
      getRateUsTimeout(),
      shouldShowRateUs()
    )

  /**
   * Throws if FunnelUtils maps the stored int, or its default 0, to null.
   */
  fun getAppFlowInfo(): AppFlowInfoEntity =
    AppFlowInfoEntity(
      getLastProcessingBox(),
      getLastFunnelStep()!!,
      isFirstTimeAdded(),
      wasTravelerTooltipShown(),
      firstLaunch()
    )

  fun savePayPalToken(payPalToken: String) =
      preferences
          .edit()
          .putString(PAY_PAL_TOKEN, payPalToken)
          .apply()

  fun getPayPalToken(): String =
      preferences.getString(PAY_PAL_TOKEN, "") ?: ""

  fun shouldShowMPAnnouncement() =
      preferences.getBoolean(SHOW_MP_ANNOUNCEMENT, false)

  fun enableMPAnnouncement(enable: Boolean) =
      preferences
          .edit()
          .putBoolean(SHOW_MP_ANNOUNCEMENT, enable)
          .apply()

  fun setAdyenShopperDNAFingerprint(adyenShopperDNAFingerprint: String) =
      preferences
          .edit()
          .putString(ADYEN_SHOPPER_DNA_FINGERPRINT, adyenShopperDNAFingerprint)
          .apply()

  /**
   * A missing fingerprint is returned as an empty string.
   */
  fun getAdyenShopperDNAFingerprint(): String =
      preferences.getString(ADYEN_SHOPPER_DNA_FINGERPRINT, null) ?: ""

  fun updateAdyenShopperDNAFingerprintTimestamp() =
      preferences
          .edit()
          .putString(ADYEN_SHOPPER_DNA_FINGERPRINT_TIMESTAMP, DateTime.now().toString())
          .apply()

  /**
   * The timestamp is written with DateTime.toString() and parsed back with DateTime.parse. It
   * returns null when the timestamp was never recorded.
   */
  fun getAdyenShopperDNAFingerprintTimestamp(): DateTime? =
      preferences.getString(ADYEN_SHOPPER_DNA_FINGERPRINT_TIMESTAMP, null)
          ?.run { DateTime.parse(this) }

  open fun get(key: String, defaultValue: Boolean = false): Boolean = false
  open fun get(key: String, defaultValue: String): String = ""
  open fun get(key: String, defaultValue: Long): Long = 0L
}
