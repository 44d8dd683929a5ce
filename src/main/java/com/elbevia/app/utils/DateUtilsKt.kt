/*
 * Extension form of DateUtils.getShortDate with this date as the receiver.
 */
package com.elbevia.app.utils

import org.joda.time.DateTime

fun DateTime.getShortDate(): String {
    return DateUtils.getShortDate(this)
}
