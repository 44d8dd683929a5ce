/*
 * Holds a named storefront page whose sections are looked up by identifier, returning the first
 * match or null.
 */
package com.elbevia.app.data.entity.storefront

class StorefrontPage(
        var name: String,
        var identifier: String,
        var sections: List<StorefrontPageSection>) {

    fun getSection(sectionId: String): StorefrontPageSection? = sections.find { it.identifier == sectionId }
}
