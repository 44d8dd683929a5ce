/*
 * Groups one ShopConfig per shop code, with Gson reading the www, au, ca and uk keys, and resolves
 * a shop code to its config.
 */
package com.elbevia.app.data.entity.configs

import com.google.gson.annotations.SerializedName

data class ShopConfigs(
   @SerializedName(value = "www") var default: ShopConfig,
   @SerializedName(value = "au") var australian: ShopConfig,
   @SerializedName(value = "ca") var canadian: ShopConfig,
   @SerializedName(value = "uk") var english: ShopConfig
) {

    fun getShopConfigForShopCode(shopCode: String) : ShopConfig {
        return when(shopCode) {
            "au" -> australian
            "ca" -> canadian
            "uk" -> english
            "www" -> default
            else -> return default
        }
    }
}
