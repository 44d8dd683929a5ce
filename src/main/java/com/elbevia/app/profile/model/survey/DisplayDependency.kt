/*
 * Uses the same JSON keys as RequiredQuestionOption and is parsed by Gson, but exposes only the
 * nullable entry ID.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Booleans missing from the JSON stay false under Gson.
 */
data class DisplayDependency(
        @SerializedName("contentful_entry_id")
        val contentfulEntryId: String?,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("text")
        private val text: String?,
        @SerializedName("is_write_in")
        private val isWriteIn: Boolean,
        @SerializedName("mutually_exclusive")
        private val mutuallyExclusive: Boolean
)
