/*
 * Holds an optional 3DS2 fingerprint and challenge result, which SerializedName writes under
 * dotted keys such as threeds2.fingerprint.
 */
package com.elbevia.app.data.redwood.entity.payment

import com.google.gson.annotations.SerializedName

data class PaymentMethodDetails(
        @SerializedName("threeds2.fingerprint")
        private var fingerprint: String? = null,

        @SerializedName("threeds2.challengeResult")
        private var challengeResult: String? = null
)
