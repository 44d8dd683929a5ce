/*
 * Holds a mutable list of product ids that make up one set.
 */
package com.elbevia.app.data.entity.products.response

class DynamicProductSet(var productIds: MutableList<Long>)
