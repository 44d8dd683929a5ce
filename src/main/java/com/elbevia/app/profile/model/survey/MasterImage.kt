/*
 * Pairs a title with its File, as the image a Category carries.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class MasterImage(
        @SerializedName("title")
        private val title: String?,
        @SerializedName("file")
        private val file: File?
)
