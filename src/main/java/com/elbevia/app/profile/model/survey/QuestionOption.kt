/*
 * Gson-mapped option of a survey question; isWriteIn and mutuallyExclusive default to false, the
 * other fields to null.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionOption(
        @SerializedName("contentful_entry_id") val contentfulEntryId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("is_write_in") val isWriteIn: Boolean = false,
        @SerializedName("mutually_exclusive") val mutuallyExclusive: Boolean = false)
