/*
 * Keeps a session id and a last-activity time in a private preferences file, using delegated
 * properties.
 */
package com.elbevia.app.data.preferences

import android.content.Context

class HaloSessionPreferences(context: Context) : BasePreferences(
        context.getSharedPreferences(
                SESSION_PREFERENCES, Context.MODE_PRIVATE
        )
) {
    var haloSessionId: String by Delegate(KEY_HALO_SESSION_ID, "")

    /**
     * The 0L default makes reads and writes use the Long accessors. The property reads 0 until it
     * is first set.
     */
    var lastActivityTime: Long by Delegate(KEY_LAST_ACTIVITY_TIME, 0L)

    companion object {
        const val SESSION_PREFERENCES = "SESSION_PREFERENCES"
        const val KEY_HALO_SESSION_ID = "HALO_SESSION_ID"
        const val KEY_LAST_ACTIVITY_TIME = "LAST_ACTIVITY_TIME"
    }
}
