/*
 * Registers notification channels with the platform, accepting any number in a single call.
 */
package com.velnemex.features.notification

interface NotificationChannelSubscriber {

	fun subscribe(vararg channels: NotificationChannel)
}
