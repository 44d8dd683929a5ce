/*
 * Login or register action, which Gson reads and writes as the lowercase names.
 */
package com.elbevia.app.domain.entity.users

import com.google.gson.annotations.SerializedName

enum class UserActionType {
    @SerializedName("login")
    LOGIN,
    @SerializedName("register")
    REGISTER
}
