/*
 * Wraps shop settings data, which may be null, under the shopSettings field.
 */
package com.elbevia.app.data.redwood.entity.customer

data class ShopSettings(
    val shopSettings: ShopSettingsData?
)
