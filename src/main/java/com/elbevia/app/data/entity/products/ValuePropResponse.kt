/*
 * Holds optional image, headline and caption strings.
 */
package com.elbevia.app.data.entity.products

class ValuePropResponse(var image: String?, var headline: String?, var caption: String?)
