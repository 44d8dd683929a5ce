/*
 * Exception with a fixed message plus an isLocal flag that the thrower sets.
 */
package com.elbevia.app.data.entity.products

class ProductNotFoundException(val isLocal: Boolean) : Exception("Product not found!")
