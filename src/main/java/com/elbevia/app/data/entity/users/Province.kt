/*
 * Province record whose displayName is read by Gson from the display_name JSON key.
 */
package com.elbevia.app.data.entity.users

import com.google.gson.annotations.SerializedName

class Province(

    var iso: String,

    var abbreviation: String,

    var name: String,

    @SerializedName("display_name")
    var displayName: String

)
