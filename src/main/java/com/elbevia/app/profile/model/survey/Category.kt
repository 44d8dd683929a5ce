/*
 * Describes a survey category that Gson parses from snake_case JSON keys, with its picture nested
 * as a MasterImage.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Only the slug, title and subtitle can be read outside the class.
 */
data class Category(
        @SerializedName("contentful_entry_id")
        private val contentfulEntryId: String?,
        @SerializedName("internal_name")
        private val internalName: String?,
        @SerializedName("slug")
        val slug: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("master_image")
        private val masterImage: MasterImage?
)
