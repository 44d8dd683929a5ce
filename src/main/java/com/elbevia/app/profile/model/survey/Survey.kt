/*
 * Gson-mapped survey with its identifiers, shop code, question list and validity start, kept as a
 * raw String rather than a parsed date.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class Survey(
        @SerializedName("contentful_entry_id") val contentfulEntryId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("shop_code") val shopCode: String? = null,
        @SerializedName("questions") val questions: List<Question>? = null,
        @SerializedName("valid_starting") val validStarting: String? = null
)
