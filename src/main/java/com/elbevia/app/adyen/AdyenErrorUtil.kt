/*
 * Turns a failed payment call's error body into the Adyen 3-D Secure 2 action and the payment
 * method id that the checkout needs to carry on. parseAdyenActionAndPaymentId walks the JSON to
 * the first error and its first challenge. createActionObject then builds a typed action from that
 * challenge's type field.
 */
package com.elbevia.app.adyen

import com.adyen.checkout.base.model.payments.response.Action
import com.adyen.checkout.base.model.payments.response.Threeds2ChallengeAction
import com.adyen.checkout.base.model.payments.response.Threeds2FingerprintAction
import com.elbevia.app.network.RetrofitException
import org.json.JSONException
import org.json.JSONObject

object AdyenErrorUtil {
    @JvmStatic
    fun parseAdyenActionAndPaymentId(
        retrofitException: RetrofitException
    ): Pair<Action, String> {
        val errorString = retrofitException.response.errorBody()?.string()
        val errorResponseObject = JSONObject(errorString)
        // Only index 0 of errors and challenge_data is read. Any missing key or empty array makes
        // org.json throw JSONException.
        val errors = errorResponseObject.getJSONObject("error").getJSONArray("errors")
        val first = errors.getJSONObject(0)
        val challenges = first.getJSONArray("challenge_data")
        val challenge = challenges.getJSONObject(0)
        val action = challenge.getJSONObject("action")

        return Pair(
            createActionObject(action),
            errors
                .getJSONObject(0)
                .getJSONArray("payment_method_id")
                .getString(0)
        )
    }

    @Throws(JSONException::class)
    private fun createActionObject(json: JSONObject): Action {
        // Both branches copy the same token and paymentData fields. Any other type value throws
        // IllegalArgumentException.
        return when (json.getString("type")) {
            "threeDS2Challenge" -> {
                Threeds2ChallengeAction().apply {
                    type = "threeDS2Challenge"
                    token = json.getString("token")
                    paymentData = json.getString("paymentData")
                }
            }
            "threeDS2Fingerprint" -> {
                Threeds2FingerprintAction().apply {
                    type = "threeDS2Fingerprint"
                    token = json.getString("token")
                    paymentData = json.getString("paymentData")
                }
            }
            else -> throw IllegalArgumentException("Unhandled Adyen Action Type!")
        }
    }
}
