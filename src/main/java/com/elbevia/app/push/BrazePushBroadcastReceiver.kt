/*
 * Handles Braze push broadcasts by matching the intent action against package-prefixed names. Only
 * the notification-opened action does anything: it relaunches LaunchActivity with a deep link
 * taken from the intent.
 */
package com.elbevia.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elbevia.app.service.DeepLinkHandler
import com.elbevia.app.ui.activities.LaunchActivity
import timber.log.Timber

class BrazePushBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = context.packageName
        // Action names are built from the running package name, so they follow whatever
        // application id the app is installed under.
        val pushReceivedAction = packageName + ".intent.APPBOY_PUSH_RECEIVED"
        val notificationOpenedAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED"
        val pushDeletedAction = packageName + ".intent.APPBOY_PUSH_DELETED"

        val action = intent.action
        Timber.w("Received intent with action %s", action)
        // Received pushes, deleted pushes and any other action are only logged.
        when (action) {
            pushReceivedAction -> {
                Timber.w("Received push notification.")
            }
            notificationOpenedAction -> {
                onNotificationOpened(context, intent)
            }
            pushDeletedAction -> {
                Timber.w("Received push notification deleted intent.")
            }
            else -> {
                Timber.w("Ignoring intent with unsupported action %s", action)
            }
        }
    }

    private fun onNotificationOpened(
        context: Context,
        intent: Intent
    ) {
        val deepLink = intent.getStringExtra("uri")

        val bundle = intent.getBundleExtra("extra")
        val dscOpenUrl = bundle?.getString("dsc_open_url")

        DeepLinkHandler(context)

        // Prefers the "uri" extra, then "dsc_open_url" from the "extra" bundle, and otherwise
        // passes an empty link. For example, a null "uri" with "dsc_open_url" set yields that URL.
        val link = if (deepLink.isNullOrEmpty()) {
            if (dscOpenUrl.isNullOrEmpty()) {
                ""
            } else {
                dscOpenUrl
            }
        } else {
            deepLink
        }

        val launchIntent = Intent(context, LaunchActivity::class.java)
            .putExtra("is_from_push", true)
            .putExtra("deep_link", link)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        context.startActivity(launchIntent)
    }
}
