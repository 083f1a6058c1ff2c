/*
 * Attaches a click action to a range of spannable text.
 */
package com.velnemex.extensions

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun SpannableStringBuilder.setClickableSpan(start: Int, end: Int, action: () -> Unit, flag: Int = 0, underline: Boolean = false) {
     val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke()
        }

        // The superclass applies the link colour and an underline, then this line sets the
        // underline from the parameter, which is off by default.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
     }
    setSpan(clickableSpan, start, end, flag)
}
