/*
 * Turns StringSource values into text against a Context and puts them on a TextView. toString
 * flattens any source into a plain String, recursing through nested sources. toCharSequence keeps
 * colors for the spannable kinds and falls back to toString for the rest. applyStringSource picks
 * between the two by kind.
 */
@file:JvmName("StringSourceKt")

package com.velnemex.sparrow.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

fun StringSource.toString(context: Context): String {
    return when (this) {
        is StringSource.String -> value
        is StringSource.Res -> {
            // Format args that are themselves sources are resolved first, so one source can nest
            // inside another; all other args pass through unchanged.
            val arrayOfArgs = formatArgs
                .map { arg -> if (arg is StringSource) arg.toString(context) else arg }
                .toTypedArray()
            context.getString(value, *arrayOfArgs)
        }
        is StringSource.ResPlurals -> {
            val arrayOfArgs = formatArgs.toTypedArray()
            // The quantity picks the plural form, and the args are passed exactly as given.
            context.resources.getQuantityString(value, quantity, *arrayOfArgs)
        }
        is StringSource.Concat -> values.joinToString(separator = separator) { it.toString(context) }
        is StringSource.SpannableString -> value.toString()
        is StringSource.SpannableStringRes -> buildString {
            // Parts are joined as plain strings, so any span colors are dropped here.
            val spannableStringBuilder = SpannableStringBuilder()
            values.forEach { data -> spannableStringBuilder.append(data.spanStringSource.toString(context)) }
            append(spannableStringBuilder.toString())
        }
    }
}

// Returns the spannable builder itself rather than its string form so that spans are kept.
fun StringSource.toCharSequence(context: Context): CharSequence {
    return when (this) {
        is StringSource.SpannableString -> value
        is StringSource.SpannableStringRes -> SpannableStringBuilder().also { spannableStringBuilder ->
            values.forEach { data ->
                val spanStringSource: StringSource = data.spanStringSource
                data.spanColor?.let { color ->
                    val span = ForegroundColorSpan(color)
                    // The start is taken before appending so the span covers only this part: if
                    // the builder holds "Hi " (length 3) and "Bob" is appended, the span runs from
                    // 3 to 6.
                    val nextStart = spannableStringBuilder.length

                    spannableStringBuilder.append(spanStringSource.toCharSequence(context))
                    spannableStringBuilder.setSpan(span, nextStart, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } ?: spannableStringBuilder.append(spanStringSource.toCharSequence(context))
            }
        }
        else -> toString(context)
    }
}

fun TextView.applyStringSource(stringSource: StringSource?) {
    when (stringSource) {
        is StringSource.String,
        is StringSource.Res,
        is StringSource.ResPlurals,
        is StringSource.Concat -> {
            val value = stringSource.toString(context)
            // Text is reassigned only when it differs, which avoids needless updates for identical
            // content.
            if (text.toString() != value) text = value
        }
        is StringSource.SpannableString -> text = stringSource.value
        is StringSource.SpannableStringRes -> text = stringSource.toCharSequence(context)
        // Null clears the view, again only when it isn't already empty.
        null -> if (text.toString() != "") text = ""
    }
}
