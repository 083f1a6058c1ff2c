package com.velnemex.sparrow.extensions.accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.velnemex.sparrow.utils.toString

fun View.accessibilityCompat(
    onInitializeNodeInfo: (host: View, info: AccessibilityNodeInfoCompat) -> Unit
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // Super runs first so the default node info is filled before the caller adds to or
            // overrides it.
            super.onInitializeAccessibilityNodeInfo(host, info)
            onInitializeNodeInfo(host, info)
        }
    })
}

fun AccessibilityNodeInfoCompat.setContentDescription(
    context: Context,
    label: Label,
    role: Role = Role.NoRole,
    value: Value = Value.NoValue,
    state: State = State.NoState
) {
    contentDescription = ContentDescription(label, role, value, state).toString(context)
}

/**
 * Sets the view's content description to the joined parts of contentDescription.
 */
fun View.setContentDescription(contentDescription: ContentDescription) {
    this.contentDescription = contentDescription.toString(context)
}

fun ContentDescription.toString(
    context: Context
): String? {
    // Joins the parts as "label, role, value, state", skipping any part whose source is null. For
    // example, label "Play" and role "Button" give "Play, Button".
    var description: String? = label.source.toString(context)
    role.source?.toString(context)?.let { description = "${description}, ${it}" }
    value.source?.toString(context)?.let { description = "${description}, ${it}" }
    state.source?.toString(context)?.let { description = "${description}, ${it}" }

    return description
}

/**
 * Moves the screen reader's focus to this view.
 */
fun View.requestAccessibilityFocus() {
    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
