/*
 * An empty type whose instances carry no fields or data.
 */
package com.elbevia.app.shop.response

class Dimensions
