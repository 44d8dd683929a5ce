package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Metadata for customer answers.
 *
 * @param count The count.
 */
data class Meta(
        @SerializedName("count")
        private val count: Int
)
