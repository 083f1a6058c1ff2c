/*
 * Wraps the system accessibility manager to report whether accessibility and spoken-feedback
 * services are on, and to send announcements described by AnnouncementType. A dispatch does
 * nothing unless the manager is enabled. Otherwise it interrupts current speech for forced types
 * and moves accessibility focus for screen-open types. It then sends an announcement event whose
 * text is resolved against the held context.
 */
package com.velnemex.helper

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.velnemex.sparrow.utils.toString

class AccessibilityProvider(private val context: Context) : AccessibilityProviderContract {

    /**
     * Resolved on first use, so constructing the provider does not touch system services.
     */
    private val accessibilityManager by lazy {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    override fun isAccessibilityServiceEnabled() = accessibilityManager.isEnabled

    /**
     * True when at least one enabled service gives spoken feedback, such as a screen reader.
     */
    override fun isSpokenFeedbackEnabled(): Boolean {
        val enabledAccessibilityServiceList =
            accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_SPOKEN
            )
        return enabledAccessibilityServiceList.isNotEmpty()
    }

    /**
     * Dispatches an accessibility announcement.
     * @param type: The announcement type.
     */
    override fun dispatchEvent(type: AnnouncementType) = dispatchEventInternal(type)

    private fun dispatchEventInternal(type: AnnouncementType) {
        if (!accessibilityManager.isEnabled) return
        // If the accessibility manager is not enabled, there's no point in announcing the event.

        @Suppress("TooGenericExceptionCaught")
        try {
            if (type.isForced) {
                // Interrupt the current playing spoken feedback.
                accessibilityManager.interrupt()
            }
            // ScreenOpen is always forced, so speech has already been interrupted before focus
            // moves.
            if (type is AnnouncementType.ScreenOpen) {
                // Focus on the provided element.
                val focus = AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
                type.viewToFocus.performAccessibilityAction(focus, null)
            }

            // Dispatch the announcement.
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.contentDescription = type.text.toString(context)
            accessibilityManager.sendAccessibilityEvent(event)
        } catch (e: Exception) {
            // Any Exception raised while interrupting, focusing or sending is printed and not
            // rethrown to the caller.
            e.printStackTrace()
        }
    }
}
