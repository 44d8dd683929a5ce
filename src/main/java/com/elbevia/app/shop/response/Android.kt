/*
 * Holds two version strings that Gson fills from JSON under their serialized names; outside code
 * can only read them.
 */
package com.elbevia.app.shop.response

import com.google.gson.annotations.SerializedName

class Android {
  @SerializedName("oldest_allowed_version") var oldestAllowedVersion: String? = null
    private set
  @SerializedName("oldest_supported_version") var oldestSupportedVersion: String? = null
    private set
}
