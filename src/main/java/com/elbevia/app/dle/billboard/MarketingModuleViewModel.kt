/*
 * Immutable display data for the billboard. Strings are already defaulted to empty, while null
 * colors mean the view applies its own default.
 */
package com.elbevia.app.dle.billboard

class MarketingModuleViewModel(val header: String, val body: String,
                               val ctaLabel: String,
                               val ctaUrl: String,
                               val imageUri: String,
                               val headerTextColor: Int?,
                               val bodyTextColor: Int?,
                               val ctaLabelColor: Int?,
                               val ctaBackgroundColor: Int?)
