/*
 * View extensions for screen readers: they add a labeled click action, mark a view as a heading,
 * and speak a delayed announcement only while a spoken-feedback service is enabled. The first two
 * each install a new accessibility delegate, so on any one view only the last call takes effect.
 */
package com.velnemex.sdk.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.annotation.StringRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

fun View.setAccessibilityClick(@StringRes id: Int) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // The label is read from the host's resources each time the node info is built.
            info.addAction(AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, host.resources.getText(id)))
        }
    })
}

fun View.setAccessibilityHeading() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isHeading = true
        }
    })
}

fun View.announceForAccessibilityWithDelay(@StringRes announceRes: Int, delaySeconds: Long) {
    if (isSpokenFeedbackEnabled()) {
        val runnable = Runnable {
            announceForAccessibility(context.getString(announceRes))
        }
        // Each call creates its own executor. Calling shutdown() right after schedule() still lets
        // the pending delayed task run, and the thread ends after it.
        val executor = Executors.newSingleThreadScheduledExecutor()
        executor.schedule(runnable, delaySeconds, TimeUnit.SECONDS)
        executor.shutdown()
    }
}

fun View.isSpokenFeedbackEnabled() : Boolean {
    val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val serviceInfo = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
    // Returns true when at least one enabled service gives spoken feedback.
    return !serviceInfo.isEmpty()
}
