/*
 * Reply wrapper that holds the response data and compares by value as a data class.
 */
package com.elbevia.ketone.entity

internal data class KetoneResponse(var data: KetoneResponseData)
