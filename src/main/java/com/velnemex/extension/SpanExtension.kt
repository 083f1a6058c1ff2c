/*
 * Makes a text range clickable so that a tap runs a callback, with an optional underline.
 */
package com.velnemex.extension

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun SpannableStringBuilder.setClickableSpan(
    start: Int,
    end: Int,
    action: () -> Unit,
    flag: Int = 0,
    underline: Boolean = false
) = setSpan(object : ClickableSpan() {
    override fun onClick(widget: View) = action.invoke()
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // This runs after super, so this flag replaces the link underline that super turns on.
        ds.isUnderlineText = underline
    }
}, start, end, flag)
