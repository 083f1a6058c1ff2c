/*
 * Click listener that ignores taps arriving within debounceTime milliseconds of the previous
 * accepted tap.
 */
package com.velnemex.sparrow.utils

import android.os.SystemClock
import android.view.View

fun View.setOnClickListenerWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    // Each call keeps its own timestamp in the closure; it is stamped after action finishes, so a
    // slow action extends the blocked window.
    var lastClickTime: Long = 0
    this.setOnClickListener { v ->
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return@setOnClickListener
        action.invoke()
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
