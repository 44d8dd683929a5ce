/*
 * Reports whether notifications on a given channel can reach the user: the app-wide switch is
 * checked first, then, on Android O and later, that channel's importance.
 */
package com.elbevia.app.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // The app-wide switch overrides any channel setting, so a disabled app returns false
        // without looking up the channel.
        if (!notificationsEnabled) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // A channel that was never created, or any device below O, falls through to true.
            if (channel != null) {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }
        return true;
    }
}
