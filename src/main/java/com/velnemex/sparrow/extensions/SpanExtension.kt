/*
 * Adds spans to a SpannableStringBuilder. The string helpers append the full text and then apply
 * one or more spans to the first occurrence of a substring. onClick searches text already in the
 * builder and adds a click span and a style span over the match.
 */
package com.velnemex.sparrow.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.toColor

fun SpannableStringBuilder.setSpanForString(
    fullString: String,
    subString: String,
    spanStyle: Any,
    flags: Int
) {
    setSpansForString(fullString, subString, listOf(spanStyle), flags)
}

/**
 * Same as setSpanForString, but it returns the builder for chaining.
 */
fun SpannableStringBuilder.create(
    fullString: String,
    subString: String,
    spanStyle: Any,
    flags: Int
) = setSpansForString(fullString, subString, listOf(spanStyle), flags)

fun SpannableStringBuilder.setSpansForString(
    fullString: String,
    subString: String,
    spanStyleList: List<Any>,
    flags: Int
) = apply {
    // Offsets are taken from fullString, so spans land on the right text only when the builder
    // starts empty. A missing substring gives -1, which setSpan rejects as out of range.
    val startIndex = fullString.indexOf(subString)
    this.append(fullString)
    spanStyleList.forEach { spanStyle ->
        setSpan(spanStyle, startIndex, startIndex + subString.length, flags)
    }
}

fun SpannableStringBuilder.onClick(
    subString: String,
    context: Context,
    color: ColorSource? = null,
    underlineText: Boolean = false,
    textStyle: SpannableTextStyle = SpannableTextStyle.NORMAL,
    flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    action: (view: View) -> Unit
) = apply {
    // Copies the builder's current text so it can be searched. The substring must already have
    // been appended, and only its first match is used.
    val charArray: CharArray = CharArray(this.length).apply {
        this@onClick.getChars(0, this@onClick.length, this, 0)
    }
    val startIndex = charArray.concatToString().indexOf(subString)
    this.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            action.invoke(widget)
        }

        // The base method is not called, so a null colour keeps the paint's current colour, and
        // underlining follows underlineText exactly.
        override fun updateDrawState(ds: TextPaint) = Unit.apply {
            color?.let { ds.color = it.toColor(context) }
            ds.isUnderlineText = underlineText
        }
    }, startIndex, startIndex + subString.length, flags)
    val typefaceStyle: Int = when (textStyle) {
        SpannableTextStyle.NORMAL -> Typeface.NORMAL
        SpannableTextStyle.BOLD -> Typeface.BOLD
        SpannableTextStyle.ITALIC -> Typeface.ITALIC
        SpannableTextStyle.BOLD_ITALIC -> Typeface.BOLD_ITALIC
    }
    this.setSpan(
        StyleSpan(typefaceStyle),
        startIndex,
        startIndex + subString.length,
        flags
    )
}
