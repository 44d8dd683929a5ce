/*
 * Wraps a single customer, which may be null, so callers must handle its absence.
 */
package com.elbevia.app.data.redwood.entity.customer

class CustomerResponse(val customer: Customer?)
