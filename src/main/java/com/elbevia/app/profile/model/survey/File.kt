/*
 * Describes the file behind a MasterImage: its URL, name, content type and nested Details, all
 * private and parsed by Gson.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class File(
        @SerializedName("url")
        private val url: String?,
        @SerializedName("details")
        private val details: Details?,
        @SerializedName("file_name")
        private val fileName: String?,
        @SerializedName("content_type")
        private val contentType: String?
)
