/*
 * Holds client details for Adyen: a device fingerprint, screen size, language, channel and time
 * zone offset, all set when the object is built.
 */
package com.elbevia.app.data.redwood.entity.adyen

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class AdyenClientInfo(
        private var deviceFingerprint: String,
        private var screenHeight: Int,
        private var screenWidth: Int
) {
    private val timeZoneOffset: Int

    @Suppress("unused")
    private var language = "en"

    @Suppress("unused")
    private var deviceChannel = "Android"

    init {
        // The offset is read once here and cut to whole hours toward zero, so +5:30 gives 5 and
        // -3:30 gives -3.
        timeZoneOffset = TimeUnit.MILLISECONDS.toHours(
                DateTimeZone.getDefault().getOffset(DateTime.now().millis).toLong()
        ).toInt()
    }
}
