/*
 * A description of a notification channel that does not depend on the platform, with a three-level
 * importance.
 */
package com.velnemex.ui.feature.application.notification

data class NotificationChannel(
    val id: String,
    val name: String,
    val description: String,
    val importance: Importance
) {
    enum class Importance {
        LOW,
        MEDIUM,
        HIGH
    }
}
