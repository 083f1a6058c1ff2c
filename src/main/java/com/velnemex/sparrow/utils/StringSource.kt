/*
 * Describes text to show without resolving it yet: a literal, a string or plural resource with
 * arguments, a concatenation of other sources, or spannable text. Resolution into text happens
 * later against a Context, through the extension functions in StringSourceKt.
 */
package com.velnemex.sparrow.utils

import android.text.SpannableStringBuilder
import androidx.annotation.ColorInt
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed class StringSource {

    // Two sources are equal when they are of the same class.
    override fun equals(other: Any?): Boolean = this::class == other?.let { it::class }

    /**
     * Hashes by class only, matching the class-based equals so that equal sources hash alike.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }

    data class String(val value: kotlin.String) : StringSource()

    data class Res(@StringRes val value: Int, val formatArgs: List<Any> = emptyList()) : StringSource()

    data class ResPlurals(
        @PluralsRes val value: Int,
        val quantity: Int,
        val formatArgs: List<Any> = emptyList()
    ) : StringSource()

    data class Concat(
        val values: List<StringSource>,
        val separator: kotlin.String = ""
    ) : StringSource()

    data class SpannableString(val value: SpannableStringBuilder) : StringSource()

    /**
     * Each part may carry a color, which is applied as a span when the source is rendered as a
     * CharSequence.
     */
    data class SpannableStringRes(val values: List<SpannableResData> = emptyList()) : StringSource() {
        data class SpannableResData(
            val spanStringSource: StringSource,
            @ColorInt val spanColor: Int? = null,
        )
    }
}
