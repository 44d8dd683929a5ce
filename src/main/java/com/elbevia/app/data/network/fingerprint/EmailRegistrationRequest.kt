/*
 * Email registration body. additionalData stays null unless StringUtil.isAllNotEmpty accepts both
 * the first and the last name. This is not a data class, so two bodies compare by identity.
 */
package com.elbevia.app.data.network.fingerprint

import com.elbevia.app.utils.StringUtil

class EmailRegistrationRequest(
        private val email: String,
        private val password: String,
        firstName: String?,
        lastName: String?
) {
        private var additionalData: AdditionalData? = null

        init {
                if (StringUtil.isAllNotEmpty(firstName, lastName)) {
                        additionalData = AdditionalData(User(firstName, lastName))
                }
        }
}
