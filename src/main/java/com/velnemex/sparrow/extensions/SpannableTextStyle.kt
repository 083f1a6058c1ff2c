/*
 * Text style choices that onClick maps to Typeface styles for its StyleSpan.
 */
package com.velnemex.sparrow.extensions

enum class SpannableTextStyle {
        NORMAL,
        BOLD,
        ITALIC,
        BOLD_ITALIC
    }
