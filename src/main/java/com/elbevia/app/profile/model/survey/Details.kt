/*
 * Holds a file's size and its optional Image dimensions, parsed from JSON by Gson.
 */
package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

data class Details(
        @SerializedName("size")
        private val size: Int,
        @SerializedName("image")
        private val image: Image?)
