/*
 * Holds width and height read by Gson; missing values stay 0.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class Image(
        @SerializedName("width")
        private val width: Int,
        @SerializedName("height")
        private val height: Int)
