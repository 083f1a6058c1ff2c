/*
 * Enum of two interaction kinds, each holding the lowercase string sent to tracking.
 */
package com.velnemex.data.analytic.trackingEvent

enum class AccessMethod(val trackingName: String) {
	SWIPE("swipe"),
	CLICK("click")
}
