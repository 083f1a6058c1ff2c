package com.velnemex.extension

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.velnemex.helper.AccessibilityProviderContract
import com.velnemex.helper.AnnouncementType
import com.velnemex.sparrow.extensions.accessibility.ContentDescription
import com.velnemex.sparrow.extensions.accessibility.Label
import com.velnemex.sparrow.extensions.accessibility.Role
import com.velnemex.sparrow.extensions.accessibility.State
import com.velnemex.sparrow.extensions.accessibility.Value
import com.velnemex.sparrow.utils.toString
import org.koin.mp.KoinPlatformTools

fun View.accessibilityCompat(
    onInitializeNodeInfo: (host: View?, info: AccessibilityNodeInfoCompat?) -> Unit,
    performAccessibilityAction: ((host: View?, action: Int, args: Bundle?) -> Unit)? = null
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // Super runs first so the default node info is filled before the caller adds to or
            // overrides it.
            super.onInitializeAccessibilityNodeInfo(host, info)
            onInitializeNodeInfo(host, info)
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            // The callback only observes the action; the returned result always comes from the
            // default handling.
            performAccessibilityAction?.invoke(host, action, args)
            return super.performAccessibilityAction(host, action, args)
        }
    })
}

fun AccessibilityNodeInfoCompat.setActionLabel(
    action: AccessibilityNodeInfoCompat.AccessibilityActionCompat,
    label: String
) {
    addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(action.id, label))
}

fun AccessibilityNodeInfoCompat.setContentDescription(
    context: Context,
    label: Label,
    role: Role = Role.NoRole,
    value: Value = Value.NoValue,
    state: State = State.NoState
) {
    // Joins the parts as "label, role, value, state", skipping any part whose source is null. For
    // example, label "Play" and role "Button" give "Play, Button".
    var description: String? = label.source.toString(context)
    role.source?.toString(context)?.let { description = "${description}, ${it}" }
    value.source?.toString(context)?.let { description = "${description}, ${it}" }
    state.source?.toString(context)?.let { description = "${description}, ${it}" }
    contentDescription = description
}

fun ContentDescription.toString(
    context: Context
): String? {
    // Same joining as setContentDescription, but returned instead of set on a node.
    var description: String? = label.source.toString(context)
    role.source?.toString(context)?.let { description = "${description}, ${it}" }
    value.source?.toString(context)?.let { description = "${description}, ${it}" }
    state.source?.toString(context)?.let { description = "${description}, ${it}" }

    return description
}

fun AnnouncementType.announce() {
    // Resolved from the global Koin context on each call, so Koin must already be started.
    val accessibilityProvider by lazy {
        KoinPlatformTools.defaultContext().get().get<AccessibilityProviderContract>()
    }
    accessibilityProvider.dispatchEvent(this)
}

fun isSpokenFeedbackEnabled(): Boolean {
    // Looked up from the global Koin context each time; Koin must already be started.
    val accessibilityProvider by lazy {
        KoinPlatformTools.defaultContext().get().get<AccessibilityProviderContract>()
    }
    return accessibilityProvider.isSpokenFeedbackEnabled()
}
