/*
 * Gives a brand slug its filter background and its list of filters.
 */
package com.elbevia.app.data.entity.products.response

import com.elbevia.app.data.entity.products.Filter

class FilterableBrandResponse(var slug: String, var filtersBackground: String, var filters: MutableList<Filter>)
