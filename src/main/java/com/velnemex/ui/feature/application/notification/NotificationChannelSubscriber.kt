/*
 * Registers any number of notification channels in one call and hides how the platform does it.
 */
package com.velnemex.ui.feature.application.notification

interface NotificationChannelSubscriber {

    fun subscribe(vararg channels: NotificationChannel)
}
