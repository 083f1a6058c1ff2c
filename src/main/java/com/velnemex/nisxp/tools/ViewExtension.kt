/*
 * Sets a click listener that ignores clicks within debounceTime ms of the last accepted click.
 */
package com.velnemex.nisxp.tools

import android.os.SystemClock
import android.view.View

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener (object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()
            // Set only after accepted clicks, so ignored taps don't extend the window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}
