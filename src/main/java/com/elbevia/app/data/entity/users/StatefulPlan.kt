/*
 * Contract for a plan's state flags and its optional next billing time.
 */
package com.elbevia.app.data.entity.users

import org.joda.time.DateTime

interface StatefulPlan {

    val isCancelled: Boolean

    val isPaused: Boolean

    val isSuspendedTimeout: Boolean

    val isSuspended: Boolean

    val nextBillDateTime: DateTime?

    val isActive: Boolean

}
