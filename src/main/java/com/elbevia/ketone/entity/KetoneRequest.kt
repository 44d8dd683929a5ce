/*
 * Top-level wrapper that places the payload under a data field.
 */
package com.elbevia.ketone.entity

internal class KetoneRequest(val data: KetoneData)
