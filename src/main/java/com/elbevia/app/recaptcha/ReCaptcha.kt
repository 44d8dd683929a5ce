/*
 * Wraps the SafetyNet reCAPTCHA check in an RxJava Single. A shop feature can bypass the check, a
 * successful check yields the token, and failures become ReCaptchaException subtypes.
 */
package com.elbevia.app.recaptcha

import android.app.Activity
import com.elbevia.app.shop.DSCShop
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetStatusCodes
import io.reactivex.rxjava3.core.Single

object ReCaptcha {

    @JvmStatic
    fun verifyWithReCaptcha(activity: Activity): Single<String> {
        // Nothing runs until subscription, and each subscriber triggers its own verification.
        return Single.create { subscriber ->
            if (DSCShop.hasFeature("FEATURE_BYPASS_RECAPTCHA")) {
                subscriber.onSuccess("");
            }

            else {
                SafetyNet.getClient(activity)
                    .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener(activity) { response ->
                        val recaptchaToken = response?.tokenResult
                        // A success that carries no token is reported as
                        // ReCaptchaTokenMissingException rather than as an empty result.
                        if (recaptchaToken != null) {
                            subscriber.onSuccess(recaptchaToken)
                        } else {
                            subscriber.onError(ReCaptchaTokenMissingException("ReCaptcha token is missing."))
                        }
                    }
                    .addOnFailureListener(activity) { e ->
                        val exception = if (e is ApiException)
                            mapToReCaptchaException(e)
                        else
                            ReCaptchaUnknownException(e)

                        subscriber.onError(exception)

                    }
            }
        }
    }

    /**
     * Maps status codes to specific subtypes, e.g. CommonStatusCodes.TIMEOUT gives
     * ReCaptchaTimeOutException. Unlisted codes become ReCaptchaUnknownException.
     */
    internal fun mapToReCaptchaException(e: ApiException): ReCaptchaException =
        when (e.statusCode) {
            CommonStatusCodes.TIMEOUT -> ReCaptchaTimeOutException(e)
            SafetyNetStatusCodes.RECAPTCHA_INVALID_PACKAGE_NAME -> ReCaptchaInvalidPackageNameException(e)
            SafetyNetStatusCodes.RECAPTCHA_INVALID_SITEKEY -> ReCaptchaInvalidSiteKey(e)
            SafetyNetStatusCodes.RECAPTCHA_INVALID_KEYTYPE -> ReCaptchaInvalidKeyType(e)
            else -> ReCaptchaUnknownException(e)
        }
}
