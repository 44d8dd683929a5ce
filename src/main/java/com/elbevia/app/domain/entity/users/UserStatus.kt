/*
 * Guest or registered user state, each paired with a lowercase string form.
 */
package com.elbevia.app.domain.entity.users

enum class UserStatus(val status: String) {
    GUEST("guest"),
    REGISTERED("registered")
}
