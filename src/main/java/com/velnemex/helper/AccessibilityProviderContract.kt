package com.velnemex.helper

/**
 * Lets callers check and announce without depending on AccessibilityManager directly.
 */
interface AccessibilityProviderContract {
    fun isAccessibilityServiceEnabled(): Boolean
    fun isSpokenFeedbackEnabled(): Boolean

    /**
     * Dispatches an accessibility announcement.
     * @param type: The announcement type.
     */
    fun dispatchEvent(type: AnnouncementType)
}
