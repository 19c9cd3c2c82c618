// Stand-in for the components library's notification helpers.
package mozilla.components.support.base.ext

import androidx.core.app.NotificationManagerCompat

/** Whether notifications are on and none of the app's channels is blocked. */
fun NotificationManagerCompat.isNotificationChannelEnabled(): Boolean =
    areNotificationsEnabled() && notificationChannelsCompat.none { it.importance == NotificationManagerCompat.IMPORTANCE_NONE }
