/*
 * Registers the app's own notification channels with the system. Each channel is mapped to the
 * platform channel type, keeping its id, name, importance and description, and is then created
 * through NotificationManagerCompat.
 */
package com.velnemex.ui.feature.application.notification

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

class AndroidNotificationChannelSubscriber(val context: Context) : NotificationChannelSubscriber {

    override fun subscribe(vararg channels: NotificationChannel) {
        // The platform channel class exists only from API 26, so older devices get no channels at
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val convertedChannels: List<android.app.NotificationChannel> = channels.map {
                convertToAndroidChannel(it)
            }
            convertedChannels.map {
                create(it)
            }
        }
    }

    private fun convertToAndroidChannel(channel: NotificationChannel) =
        android.app.NotificationChannel(
            channel.id,
            channel.name,
            when (channel.importance) {
                NotificationChannel.Importance.LOW -> NotificationManagerCompat.IMPORTANCE_LOW
                // MEDIUM maps to the platform's default level.
                NotificationChannel.Importance.MEDIUM ->
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                NotificationChannel.Importance.HIGH -> NotificationManagerCompat.IMPORTANCE_HIGH
            }
        ).apply {
            description = channel.description
        }

    private fun create(channel: android.app.NotificationChannel) {
        // If a channel with this id already exists, only its name and description are updated. The
        // user's importance setting stays as it is.
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
