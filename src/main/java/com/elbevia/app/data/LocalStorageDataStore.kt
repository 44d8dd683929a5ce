/*
 * Reads the bundled shop_config.json asset and parses it with Gson into ShopConfigs. A Single
 * emits the result and does the work each time it is subscribed.
 */
package com.elbevia.app.data

import android.content.Context

import com.elbevia.app.data.entity.configs.ShopConfigs
import com.google.gson.Gson

import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.io.InputStream

class LocalStorageDataStore constructor(
    private val context: Context
) : LocalStorageDataStoreContract {
    override fun loadShippingFeeConfigFormAssets(): Single<ShopConfigs> =
        Single.create { emitter ->
            return@create try {
                val bufferedInputStream: InputStream = context.assets.open("shop_config.json")
                val size: Int = bufferedInputStream.available()
                val buffer = ByteArray(size)
                bufferedInputStream.read(buffer)
                bufferedInputStream.close()
                // The bytes are decoded with the platform default charset.
                val jsonString = String(buffer)
                emitter.onSuccess(
                    Gson().fromJson(
                        jsonString,
                        ShopConfigs::class.java
                    )
                )
            } catch (ex: IOException) {
                ex.printStackTrace()
                emitter.onError(ex)
            }
        }
}
