/*
 * Registers platform-neutral channel descriptions with Android. Each channel is mapped to an
 * Android NotificationChannel, copying id, name and description and translating importance, then
 * created through NotificationManagerCompat.
 */
package com.velnemex.features.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class AndroidNotificationChannelSubscriber(val context: Context) :
	NotificationChannelSubscriber {

	override fun subscribe(vararg channels: NotificationChannel) {
		// Channels exist only from Android O onward; on older versions subscribe does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			channels.map { convertToAndroidChannel(it) }.forEach { create(it) }
		}
	}

	private fun convertToAndroidChannel(channel: NotificationChannel): android.app.NotificationChannel {
		// LOW maps to IMPORTANCE_LOW and MEDIUM to IMPORTANCE_DEFAULT; the when is exhaustive, so
		// adding an Importance value fails to compile until it is mapped here.
		val importance = when (channel.importance) {
			NotificationChannel.Importance.LOW -> NotificationManager.IMPORTANCE_LOW
			NotificationChannel.Importance.MEDIUM -> NotificationManager.IMPORTANCE_DEFAULT
		}
		return android.app.NotificationChannel(channel.id, channel.name, importance).apply {
			this.description = channel.description
		}
	}

	private fun create(channel: android.app.NotificationChannel) {
		NotificationManagerCompat.from(context).createNotificationChannel(channel)
	}
}
