/*
 * Accessibility helpers that relabel a node action and send announcements and spoken-feedback
 * queries to the AccessibilityProviderContract fetched from the default Koin context.
 */
package com.velnemex.extension

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.velnemex.helper.AccessibilityProviderContract
import com.velnemex.helper.AnnouncementType
import org.koin.mp.KoinPlatformTools

fun AccessibilityNodeInfoCompat.setActionLabel(
    action: AccessibilityNodeInfoCompat.AccessibilityActionCompat,
    label: String
) {
    // Keeps only the action's id and adds an action with that id and the new spoken label.
    addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(action.id, label))
}

fun AnnouncementType.announce() {
    val accessibilityProvider by lazy {
        KoinPlatformTools.defaultContext().get().get<AccessibilityProviderContract>()
    }
    accessibilityProvider.dispatchEvent(this)
}

fun isSpokenFeedbackEnabled(): Boolean {
    val accessibilityProvider by lazy {
        KoinPlatformTools.defaultContext().get().get<AccessibilityProviderContract>()
    }
    return accessibilityProvider.isSpokenFeedbackEnabled()
}
