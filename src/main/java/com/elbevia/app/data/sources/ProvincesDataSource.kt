/*
 * Reads a country's province list from a bundled JSON asset and parses it with Gson, inside a
 * Single so the work runs only when subscribed.
 */
package com.elbevia.app.data.sources

import android.content.Context
import com.elbevia.app.data.entity.users.Province
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Single
import java.io.IOException

class ProvincesDataSource(
    val context: Context
) {
    fun loadProvinces(countryCode: String): Single<List<Province>> {
        return Single.create { emitter ->
            try {
                // The asset path is built from countryCode, so a code with no matching file throws
                // and ends in onError.
                val inputStream = context.assets.open("provinces/$countryCode.json")

                val size: Int = inputStream.available()

                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()

                val provinces = String(buffer, Charsets.UTF_8)

                // TypeToken keeps the generic List<Province> type so Gson builds Province
                // elements.
                val type = object : TypeToken<List<Province>>() {}.type
                emitter.onSuccess(Gson().fromJson<List<Province>>(provinces, type))

            } catch (e: IOException) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }
}
