package com.elbevia.app.profile.model.recommendations

import com.google.gson.annotations.SerializedName

/**
 * A question option required for a recommendation.
 *
 * @param contentfulEntryId ID for the option in Contentful.
 * @param name Name of the option.
 * @param text Display text for the option.
 * @param isWriteIn Whether the option is a write-in.
 * @param mutuallyExclusive Whether the option is mutually exclusive.
 */
data class RequiredQuestionOption(
        @SerializedName("contentful_entry_id")
        val contentfulEntryId: String,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("is_write_in")
        private val isWriteIn: Boolean,
        @SerializedName("mutually_exclusive")
        private val mutuallyExclusive: Boolean
)
