/*
 * Mutable holder of the rate-us settings, whose toString prints both fields by name.
 */
package com.elbevia.app.data.entity.users

class AppSettingsInfo(var rateUsTimeout: Long,
                      var rateUsEnabled: Boolean) {
	override fun toString() = "AppSettingsInfo(rateUsTimeout=$rateUsTimeout, rateUsEnabled=$rateUsEnabled)"
}
