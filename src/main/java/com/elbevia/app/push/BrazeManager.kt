/*
 * Sets up Braze (the Appboy SDK) for the app. init sets the SDK log level, registers the lifecycle
 * listener and installs the deep-link navigator. registerUser then ties the SDK to a user id.
 */
package com.elbevia.app.push

import android.content.Context
import android.util.Log
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.support.AppboyLogger
import com.appboy.ui.AppboyNavigator
import com.elbevia.app.App

object BrazeManager {

    @JvmStatic
    fun init(app: App, inAppMessages: Boolean, pushMessages: Boolean) {
        // The build environment is fixed at build time; verbose logging only for dev.
        if("prod" == "dev")
            AppboyLogger.setLogLevel(Log.VERBOSE)
        else
            AppboyLogger.setLogLevel(Int.MAX_VALUE)

        // Passes both flags to the SDK lifecycle listener, which then receives callbacks for every
        // activity.
        app.registerActivityLifecycleCallbacks(
            AppboyLifecycleCallbackListener(
                inAppMessages,
                pushMessages
            )
        )
        AppboyNavigator.setAppboyNavigator(DeepLinkAppBoyNavigator())
    }

    @JvmStatic
    fun registerUser(appContext: Context, userId: String) {
        // Requests an immediate flush after switching user, instead of waiting for the SDK's own
        // send schedule.
        Appboy.getInstance(appContext).changeUser(userId)
        Appboy.getInstance(appContext).requestImmediateDataFlush()
    }
}
