/*
 * Base for request and response data, which carries the resource type string.
 */
package com.elbevia.ketone.entity

abstract class KetoneData(val type: String)
