/*
 * Holds the text, deep link and article slug for one brand module.
 */
package com.elbevia.app.data.entity.dle

class DLEBrandModuleItem(
    var header: String,
    var body: String,
    var deepLink: String,
    var articleSlug: String
)
