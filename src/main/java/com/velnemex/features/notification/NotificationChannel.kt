/*
 * Platform-neutral notification channel: stable id, visible name, description and a two-level
 * importance.
 */
package com.velnemex.features.notification

data class NotificationChannel(
	val id: String,
	val name: String,
	val description: String,
	val importance: Importance
) {
	enum class Importance {
		LOW, MEDIUM
	}
}
