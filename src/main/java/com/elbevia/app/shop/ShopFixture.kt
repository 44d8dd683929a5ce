/*
 * Maps a locale's country code to a shop key by inverting a JSON table of shops and their country
 * lists into a country-to-shop map once, when the object initialises.
 */
package com.elbevia.app.shop

import com.google.gson.Gson
import java.util.LinkedHashMap
import java.util.Locale

object ShopFixture {

    private val countryToShopMap = mutableMapOf<String, String>()

    init {
        val shopToCountryMap: Map<String, List<String>> =
                Gson().fromJson(
                        """
        {
  "www": [
    "US"
  ],
  "au": [
    "AU",
    "NZ"
  ],
  "ca": [
    "CA"
  ],
  "de": [
    "DE"
  ],
  "uk": [
    "GB"
  ]
}
        """.trimIndent(),
                        LinkedHashMap<String, List<String>>().javaClass)

        shopToCountryMap.entries.forEach { (key, value) ->
            value.forEach { countryToShopMap[it] = key }
        }
    }

    fun shop(locale: Locale): String {
        // An unknown country falls back to the US entry, so FR gives "www", while AU and NZ both
        // give "au".
        return countryToShopMap[locale.country] ?: countryToShopMap["US"] ?: "www"
    }
}
