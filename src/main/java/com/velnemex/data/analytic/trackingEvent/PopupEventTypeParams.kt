package com.velnemex.data.analytic.trackingEvent

/** Names that popup tracking events report. */
enum class PopupEventTypeParams(private val eventName: String) {
    CONFIRM_DISMISS("confirm_dismiss");

    fun getName(): String = eventName
}
