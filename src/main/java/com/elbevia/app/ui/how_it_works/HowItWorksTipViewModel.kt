/*
 * One tip's display data; only type and description are required, the rest default to null.
 */
package com.elbevia.app.ui.how_it_works

import android.net.Uri

data class HowItWorksTipViewModel(
    val type: HowItWorksTipType,
    val description: String,
    val image: Uri? = null,
    val title: String? = null,
    val highlightedPart: String? = null,
    val deepLink: String? = null
)
