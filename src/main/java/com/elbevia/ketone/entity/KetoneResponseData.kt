/*
 * Reply data whose type is given at construction, with a mutable id.
 */
package com.elbevia.ketone.entity

internal class KetoneResponseData(type: String, var id: String) : KetoneData(type)
