/*
 * An immutable holder for the texts and article slug shown by the brand module.
 */
package com.elbevia.app.dle.brand

class BrandModuleViewModel(val header : String, val body: String, val articleSlug: String)
